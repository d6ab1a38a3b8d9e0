// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

/**
 * Paints the label of one object at a time in a 2D view; it can be cloned. Its implementations
 * are called directly here, so it declares nothing more.
 */
public interface ILcdGXYLabelPainter extends Cloneable {
}
