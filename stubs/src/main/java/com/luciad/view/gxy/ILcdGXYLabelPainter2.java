// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

/**
 * A label painter for objects with several labels, each with sublabels and several possible
 * locations. Its implementations are called directly here, so it declares nothing.
 */
public interface ILcdGXYLabelPainter2 extends ILcdGXYLabelPainter {
}
