// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.internal.shape.TLinShapeUtil;
import com.luciad.shape.ILcdBounded;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdShape;
import com.luciad.util.TLcdNoBoundsException;
import com.luciad.util.TLcdOutOfBoundsException;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.beans.PropertyChangeListener;

/**
 * Base class for painters: keeps the object to paint, and gives defaults for the anchor point,
 * cursor and snapping. A painter is its own painter provider. Painter settings change without
 * events here, so no property change listeners are kept.
 */
public abstract class ALcdGXYPainter implements ILcdGXYPainter, ILcdGXYPainterProvider {

  private Object fObject;

  @Override
  public void setObject(Object aObject) {
    fObject = aObject;
  }

  /**
   * Returns the object to paint.
   */
  public Object getObject() {
    return fObject;
  }

  /**
   * Sets the given object on this painter and returns this painter, or null when this painter
   * rejects the object.
   */
  @Override
  public ILcdGXYPainter getGXYPainter(Object aObject) {
    try {
      setObject(aObject);
      return this;
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  /**
   * Computes the view location at which the label of the object is attached: the view location of
   * its focus point, or of the centre of its bounds.
   *
   * @param aGraphics   the graphics
   * @param aMode       the paint mode
   * @param aGXYContext the view context
   * @param aPointSFCT  receives the view location
   * @throws TLcdNoBoundsException when the object has no view location
   */
  public void anchorPointSFCT(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext, Point aPointSFCT) throws TLcdNoBoundsException {
    objectAnchorSFCT(getObject(), aGXYContext, aPointSFCT);
  }

  /**
   * Computes the view location of the focus point of an object, or of the centre of its bounds.
   */
  static void objectAnchorSFCT(Object aObject, ILcdGXYContext aGXYContext, Point aPointSFCT) throws TLcdNoBoundsException {
    ILcdPoint point = null;
    if (aObject instanceof ILcdPoint) {
      point = (ILcdPoint) aObject;
    } else if (aObject instanceof ILcdShape) {
      point = ((ILcdShape) aObject).getFocusPoint();
    }
    if (point == null && aObject instanceof ILcdBounded) {
      ILcdBounds bounds = ((ILcdBounded) aObject).getBounds();
      point = bounds == null ? null : TLinShapeUtil.centre(bounds);
    }
    if (point == null) {
      throw new TLcdNoBoundsException("No anchor point for " + aObject);
    }
    ILcdGXYPen pen = aGXYContext.getGXYPen();
    try {
      pen.moveTo(point, aGXYContext.getModelXYWorldTransformation(), aGXYContext.getGXYViewXYWorldTransformation());
    } catch (TLcdOutOfBoundsException e) {
      throw new TLcdNoBoundsException("No view location for " + aObject);
    }
    aPointSFCT.setLocation(pen.getX(), pen.getY());
  }

  /**
   * Returns null: the view's default cursor.
   */
  @Override
  public Cursor getCursor(Graphics aGraphics, int aMode, ILcdGXYContext aGXYContext) {
    return null;
  }

  /**
   * Tells whether {@link #snapTarget} gives something to snap to.
   */
  @Override
  public boolean supportSnap(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    return snapTarget(aGraphics, aGXYContext) != null;
  }

  /**
   * Returns null: this painter offers nothing to snap to.
   */
  @Override
  public Object snapTarget(Graphics aGraphics, ILcdGXYContext aGXYContext) {
    return null;
  }

  /**
   * Registers a listener for changes of the painter settings; not kept, as none are fired.
   */
  public void addPropertyChangeListener(PropertyChangeListener aListener) {
  }

  /**
   * Removes a listener registered with {@link #addPropertyChangeListener}.
   */
  public void removePropertyChangeListener(PropertyChangeListener aListener) {
  }

  /**
   * Returns a copy of this painter, with the same object and settings.
   */
  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e);
    }
  }
}
