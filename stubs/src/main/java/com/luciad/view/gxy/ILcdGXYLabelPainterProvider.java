// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

/**
 * Gives the label painter for an object. Its implementations are called directly here, so it
 * declares nothing.
 */
public interface ILcdGXYLabelPainterProvider {
}
