// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.util.TLcdNoBoundsException;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints the content of one label of an object, as a {@link TLcdGXYStampLabelPainter} places it.
 * The graphics handed to {@link #paint} is translated so that the top-left corner of the label is
 * at (0, 0).
 */
public abstract class ALcdGXYLabelStamp {

  /**
   * Computes the size of the label.
   *
   * @param aGraphics      the graphics, used for measuring
   * @param aObject        the object whose label is measured
   * @param aLabelIndex    the index of the label of the object
   * @param aSubLabelIndex the index of the part of the label
   * @param aMode          the paint mode
   * @param aGXYContext    the view context, may be null
   * @param aDimensionSFCT receives the size in pixels
   * @throws TLcdNoBoundsException when the label has no size
   */
  public abstract void dimensionSFCT(Graphics aGraphics, Object aObject, int aLabelIndex, int aSubLabelIndex, int aMode,
                                     ILcdGXYContext aGXYContext, Dimension aDimensionSFCT) throws TLcdNoBoundsException;

  /**
   * Paints the label.
   *
   * @param aGraphics      the graphics to paint on
   * @param aObject        the object whose label is painted
   * @param aLabelIndex    the index of the label of the object
   * @param aSubLabelIndex the index of the part of the label
   * @param aMode          the paint mode; bit 0x20 means selected
   * @param aGXYContext    the view context, may be null
   * @param aX             the x coordinate of the top-left corner of the label
   * @param aY             the y coordinate of the top-left corner of the label
   * @param aRotation      the rotation of the label, in radians
   */
  public abstract void paint(Graphics aGraphics, Object aObject, int aLabelIndex, int aSubLabelIndex, int aMode,
                             ILcdGXYContext aGXYContext, int aX, int aY, double aRotation);
}
