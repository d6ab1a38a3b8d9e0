// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import java.awt.Graphics;

/**
 * Sets up a graphics (colour, stroke, paint) for painting an object.
 */
public interface ILcdGXYPainterStyle {

  /**
   * Sets up the graphics for painting the given object in the given mode.
   *
   * @param aGraphics   the graphics to set up
   * @param aObject     the object about to be painted
   * @param aMode       the paint mode; bit 0x20 means selected
   * @param aGXYContext the view context
   */
  void setupGraphics(Graphics aGraphics, Object aObject, int aMode, ILcdGXYContext aGXYContext);
}
