// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import com.luciad.internal.shape.TLinShapeUtil;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;

/**
 * A complex polygon over an array of polygons: a location is inside when an odd number of the
 * polygons contain it (so later polygons inside the first one are holes).
 */
public class TLcdComplexPolygon implements ILcdComplexPolygon {

  private ILcdPolygon[] fPolygons;

  /**
   * Creates a complex polygon without polygons.
   */
  public TLcdComplexPolygon() {
    fPolygons = new ILcdPolygon[0];
  }

  /**
   * Creates a complex polygon over the given polygons (the array is copied, the polygons are not).
   *
   * @param aPolygons the polygons
   */
  public TLcdComplexPolygon(ILcdPolygon[] aPolygons) {
    setPolygon(aPolygons);
  }

  /**
   * Replaces the polygons (the array is copied, the polygons are not).
   *
   * @param aPolygons the polygons
   */
  public void setPolygon(ILcdPolygon[] aPolygons) {
    fPolygons = aPolygons.clone();
  }

  @Override
  public int getPolygonCount() {
    return fPolygons.length;
  }

  @Override
  public ILcdPolygon getPolygon(int aIndex) {
    return fPolygons[aIndex];
  }

  /**
   * Returns the total number of points of all polygons.
   *
   * @return the point count
   */
  @Override
  public int getPointCount() {
    int count = 0;
    for (ILcdPolygon polygon : fPolygons) {
      count += polygon.getPointCount();
    }
    return count;
  }

  /**
   * Returns a point, counting through the polygons in turn.
   *
   * @param aIndex the index over all points
   * @return the point
   */
  @Override
  public ILcdPoint getPoint(int aIndex) throws IndexOutOfBoundsException {
    int index = aIndex;
    for (ILcdPolygon polygon : fPolygons) {
      if (index >= 0 && index < polygon.getPointCount()) {
        return polygon.getPoint(index);
      }
      index -= polygon.getPointCount();
    }
    throw new IndexOutOfBoundsException("No point at index " + aIndex + " of " + getPointCount());
  }

  /**
   * Returns new bounds holding all polygons, or null without polygons.
   *
   * @return the bounds
   */
  @Override
  public ILcdBounds getBounds() {
    ILcd3DEditableBounds result = null;
    for (ILcdPolygon polygon : fPolygons) {
      if (result == null) {
        result = polygon.getBounds().cloneAs3DEditableBounds();
      } else {
        result.setTo3DUnion(polygon.getBounds());
      }
    }
    return result;
  }

  /**
   * Returns the centre of the bounds, or null without polygons.
   *
   * @return the focus point
   */
  @Override
  public ILcdPoint getFocusPoint() {
    ILcdBounds bounds = getBounds();
    return bounds == null ? null : TLinShapeUtil.centre(bounds);
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    boolean inside = false;
    for (ILcdPolygon polygon : fPolygons) {
      if (polygon.contains2D(aX, aY)) {
        inside = !inside;
      }
    }
    return inside;
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    ILcdBounds bounds = getBounds();
    if (bounds == null) {
      return false;
    }
    double minZ = bounds.getLocation().getZ();
    return aZ >= minZ && aZ <= minZ + bounds.getDepth() && contains2D(aX, aY);
  }

  /**
   * Returns a copy holding clones of the polygons.
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    try {
      TLcdComplexPolygon clone = (TLcdComplexPolygon) super.clone();
      clone.fPolygons = new ILcdPolygon[fPolygons.length];
      for (int i = 0; i < fPolygons.length; i++) {
        clone.fPolygons[i] = (ILcdPolygon) fPolygons[i].clone();
      }
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }
}
