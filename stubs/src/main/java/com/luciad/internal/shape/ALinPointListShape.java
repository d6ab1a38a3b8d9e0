// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.TLcdLonLatHeightBounds;
import com.luciad.shape.shape3D.TLcdXYZBounds;
import com.luciad.util.ILcdCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the polyline, polygon and line classes: wraps an editable point list, caches the bounds
 * (until invalidateBounds or an edit) and offers an object cache that is emptied on every edit.
 * Containment comes from the ILcdPolyline / ILcdPolygon defaults of the concrete class, in the
 * plane of the coordinates (also for lon/lat shapes, which therefore need no ellipsoid).
 */
public abstract class ALinPointListShape implements ILcd2DEditablePointList, ILcdCache {

  private final boolean fLonLat;
  private ILcd2DEditablePointList fPointList;
  private ILcd3DEditableBounds fBounds;
  private Map<Object, Object> fCache;

  /**
   * Creates a shape over the given point list, which it keeps and edits. An empty
   * TLcd2DEditablePointList given to a lon/lat shape is set to create lon/lat points. The bounds
   * are lon/lat/height bounds for lon/lat shapes, XYZ bounds otherwise.
   *
   * @param aPointList the point list
   * @param aLonLat true for lon/lat shapes, false for XY(Z) shapes
   */
  protected ALinPointListShape(ILcd2DEditablePointList aPointList, boolean aLonLat) {
    fLonLat = aLonLat;
    fPointList = aPointList;
    if (aLonLat && aPointList instanceof TLcd2DEditablePointList && aPointList.getPointCount() == 0) {
      ((TLcd2DEditablePointList) aPointList).setPrototype(new TLcdLonLatPoint());
    }
  }

  /**
   * Returns the wrapped point list.
   *
   * @return the point list
   */
  protected ILcd2DEditablePointList getPointList() {
    return fPointList;
  }

  /**
   * Replaces the wrapped point list.
   *
   * @param aPointList the new point list
   */
  public void set2DEditablePointList(ILcd2DEditablePointList aPointList) {
    fPointList = aPointList;
    changed();
  }

  /**
   * Accepts the ellipsoid of a lon/lat shape; it is not used, as the shape works in the lon/lat
   * plane.
   *
   * @param aEllipsoid the ellipsoid
   */
  public void setEllipsoid(ILcdEllipsoid aEllipsoid) {
  }

  @Override
  public int getPointCount() {
    return fPointList.getPointCount();
  }

  @Override
  public ILcdPoint getPoint(int aIndex) throws IndexOutOfBoundsException {
    return fPointList.getPoint(aIndex);
  }

  @Override
  public void insert2DPoint(int aIndex, double aX, double aY) {
    fPointList.insert2DPoint(aIndex, aX, aY);
    changed();
  }

  @Override
  public void removePointAt(int aIndex) {
    fPointList.removePointAt(aIndex);
    changed();
  }

  @Override
  public void move2DPoint(int aIndex, double aX, double aY) {
    fPointList.move2DPoint(aIndex, aX, aY);
    changed();
  }

  @Override
  public void translate2DPoint(int aIndex, double aDeltaX, double aDeltaY) {
    fPointList.translate2DPoint(aIndex, aDeltaX, aDeltaY);
    changed();
  }

  @Override
  public void translate2D(double aDeltaX, double aDeltaY) {
    fPointList.translate2D(aDeltaX, aDeltaY);
    changed();
  }

  /**
   * Returns the bounds of the points; computed once and kept until the next edit or
   * invalidateBounds. For an empty list these are zero-size bounds at the origin.
   *
   * @return the bounds
   */
  @Override
  public ILcdBounds getBounds() {
    if (fBounds == null) {
      fBounds = TLinShapeUtil.boundsSFCT(this, fLonLat ? new TLcdLonLatHeightBounds() : new TLcdXYZBounds());
    }
    return fBounds;
  }

  /**
   * Forgets the computed bounds, for when the wrapped point list was changed directly.
   */
  public void invalidateBounds() {
    fBounds = null;
  }

  /**
   * Forgets the bounds and empties the cache; called after every edit.
   */
  protected void changed() {
    invalidateBounds();
    clearCache();
  }

  @Override
  public void insertIntoCache(Object aKey, Object aValue) {
    if (fCache == null) {
      fCache = new HashMap<Object, Object>();
    }
    fCache.put(aKey, aValue);
  }

  @Override
  public Object getCachedObject(Object aKey) {
    return fCache == null ? null : fCache.get(aKey);
  }

  @Override
  public Object removeCachedObject(Object aKey) {
    return fCache == null ? null : fCache.remove(aKey);
  }

  @Override
  public void clearCache() {
    fCache = null;
  }

  /**
   * Returns a copy with a clone of the point list and an empty cache.
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    try {
      ALinPointListShape clone = (ALinPointListShape) super.clone();
      clone.fPointList = (ILcd2DEditablePointList) fPointList.clone();
      clone.fBounds = null;
      clone.fCache = null;
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }
}
