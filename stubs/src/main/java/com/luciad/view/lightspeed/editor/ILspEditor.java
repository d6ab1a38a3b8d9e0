// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.editor;

/**
 * Edits the objects of a layer. Only handed to layer builders here.
 */
public interface ILspEditor {
}
