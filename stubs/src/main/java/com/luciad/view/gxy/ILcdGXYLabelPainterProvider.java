// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

/**
 * Gives the label painter for an object.
 */
public interface ILcdGXYLabelPainterProvider {

  /**
   * Returns a label painter set to the given object, or null when the object has no labels.
   *
   * @param aObject the object
   * @return the label painter
   */
  ILcdGXYLabelPainter getGXYLabelPainter(Object aObject);
}
