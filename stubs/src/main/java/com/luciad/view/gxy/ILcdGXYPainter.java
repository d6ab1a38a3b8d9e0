// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.util.TLcdNoBoundsException;

import java.awt.Cursor;
import java.awt.Graphics;

/**
 * Paints one object at a time in a 2D view. The object is set with {@link #setObject}; the other
 * methods act on it.
 * <p>
 * The paint mode is a set of bits: 1 paints the body of the object, 2 its handles (the points
 * that can be edited), 4 the snap targets; 0x20 marks the object as selected. A mode without any
 * of the bits 1, 2 and 4 paints the body.
 */
public interface ILcdGXYPainter extends Cloneable {

  /**
   * Sets the object to paint.
   */
  void setObject(Object aObject);

  /**
   * Paints the object.
   *
   * @param aGraphics   the graphics to paint on
   * @param aMode       the paint mode
   * @param aGXYContext the view context: transformations, pen, layer
   */
  void paint(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext);

  /**
   * Computes the world bounds of the object as painted.
   *
   * @param aGraphics         the graphics
   * @param aMode             the paint mode
   * @param aGXYContext       the view context
   * @param a2DEditableBounds receives the bounds, in world coordinates
   * @throws TLcdNoBoundsException when the object has no bounds
   */
  void boundsSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, ILcd2DEditableBounds a2DEditableBounds) throws TLcdNoBoundsException;

  /**
   * Tells whether the object, as painted, covers the view location of the context
   * ({@link ILcdGXYContext#getX()}, {@link ILcdGXYContext#getY()}).
   */
  boolean isTouched(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext);

  /**
   * Returns the cursor to show while working with the object, or null for the default one.
   */
  Cursor getCursor(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext);

  /**
   * Tells whether the object offers something to snap to at the view location of the context.
   */
  boolean supportSnap(Graphics aGraphics, ILcdGXYContext aGXYContext);

  /**
   * Returns what can be snapped to at the view location of the context, or null.
   */
  Object snapTarget(Graphics aGraphics, ILcdGXYContext aGXYContext);

  /**
   * Returns a copy of this painter.
   */
  Object clone();
}
