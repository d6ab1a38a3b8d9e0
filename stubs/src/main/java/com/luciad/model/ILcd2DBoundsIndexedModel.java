// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

/**
 * A model whose objects can be looked up by their 2D bounds.
 */
public interface ILcd2DBoundsIndexedModel extends ILcdModel {
}
