// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

/**
 * Edits one object at a time in a 2D view. Only handed to painters here; nothing edits.
 */
public interface ILcdGXYEditor {
}
