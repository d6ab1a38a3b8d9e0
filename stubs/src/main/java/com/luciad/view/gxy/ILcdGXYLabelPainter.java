// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import java.awt.Graphics;

/**
 * Paints the label of one object at a time in a 2D view.
 */
public interface ILcdGXYLabelPainter extends Cloneable {

  /**
   * Sets the object whose label is painted.
   */
  void setObject(Object aObject);

  /**
   * Paints the label of the object.
   *
   * @param aGraphics   the graphics to paint on
   * @param aMode       the paint mode; bit 0x20 means selected
   * @param aGXYContext the view context
   */
  void paintLabel(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext);

  /**
   * Returns a copy of this label painter.
   */
  Object clone();
}
