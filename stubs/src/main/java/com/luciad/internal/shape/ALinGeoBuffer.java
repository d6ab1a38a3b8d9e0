// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdGeoBuffer;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdShape;

/**
 * Base of the geo buffer classes: holds the base shape, width and end cap style, and computes the
 * contour (through the subclass) once, until a setter or clearCache.
 */
public abstract class ALinGeoBuffer implements ILcdGeoBuffer {

  private ILcdShape fBaseShape;
  private double fWidth;
  private int fEndCapStyle = END_CAP_ROUND;
  private ILcdComplexPolygon fContour;

  /**
   * Creates a buffer.
   *
   * @param aBaseShape the base shape, may be null
   * @param aWidth the distance from the base shape to the contour
   */
  protected ALinGeoBuffer(ILcdShape aBaseShape, double aWidth) {
    fBaseShape = aBaseShape;
    fWidth = aWidth;
  }

  /**
   * Computes the contour of this buffer.
   *
   * @return the contour
   */
  protected abstract ILcdComplexPolygon computeContour();

  @Override
  public ILcdShape getBaseShape() {
    return fBaseShape;
  }

  @Override
  public double getWidth() {
    return fWidth;
  }

  /**
   * Sets the distance from the base shape to the contour.
   *
   * @param aWidth the width
   */
  public void setWidth(double aWidth) {
    fWidth = aWidth;
    clearCache();
  }

  @Override
  public int getEndCapStyle() {
    return fEndCapStyle;
  }

  /**
   * Sets the end cap style, END_CAP_ROUND or END_CAP_FLAT.
   *
   * @param aEndCapStyle the end cap style
   */
  public void setEndCapStyle(int aEndCapStyle) {
    fEndCapStyle = aEndCapStyle;
    clearCache();
  }

  /**
   * Forgets the computed contour, for when the base shape was changed.
   */
  public void clearCache() {
    fContour = null;
  }

  /**
   * Returns the contour, computing it when needed.
   *
   * @return the contour, or null without base shape
   */
  protected ILcdComplexPolygon getContour() {
    if (fContour == null && fBaseShape != null) {
      fContour = computeContour();
    }
    return fContour;
  }

  /**
   * Returns the bounds of the contour.
   *
   * @return the bounds, or null without base shape
   */
  @Override
  public ILcdBounds getBounds() {
    ILcdComplexPolygon contour = getContour();
    return contour == null ? null : contour.getBounds();
  }

  /**
   * Returns the focus point of the base shape.
   *
   * @return the focus point, or null without base shape
   */
  @Override
  public ILcdPoint getFocusPoint() {
    return fBaseShape == null ? null : fBaseShape.getFocusPoint();
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    ILcdComplexPolygon contour = getContour();
    return contour != null && contour.contains2D(aX, aY);
  }

  /**
   * Tells whether the contour contains the x and y, and z lies within the z range of the base shape.
   */
  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    if (!contains2D(aX, aY)) {
      return false;
    }
    ILcdBounds bounds = fBaseShape.getBounds();
    double minZ = bounds.getLocation().getZ();
    return aZ >= minZ && aZ <= minZ + bounds.getDepth();
  }

  /**
   * Returns a copy with a clone of the base shape.
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    try {
      ALinGeoBuffer clone = (ALinGeoBuffer) super.clone();
      clone.fBaseShape = fBaseShape == null ? null : (ILcdShape) fBaseShape.clone();
      clone.fContour = null;
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }
}
