// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.shape.ILcdPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of editable points. New points are copies of a prototype point: the first point given to
 * the constructor, or an XY point.
 */
public class TLcd2DEditablePointList implements ILcd2DEditablePointList {

  private List<ILcd2DEditablePoint> fPoints = new ArrayList<ILcd2DEditablePoint>();
  private ILcd2DEditablePoint fPrototype;

  /**
   * Creates an empty list of XY points.
   */
  public TLcd2DEditablePointList() {
    this(new TLcdXYPoint());
  }

  /**
   * Creates a list holding the given points.
   *
   * @param aPoints the points
   * @param aClonePoints true to hold clones of the points, false to hold the points themselves
   */
  public TLcd2DEditablePointList(ILcd2DEditablePoint[] aPoints, boolean aClonePoints) {
    this(aPoints.length > 0 ? aPoints[0] : new TLcdXYPoint());
    for (ILcd2DEditablePoint point : aPoints) {
      fPoints.add(aClonePoints ? (ILcd2DEditablePoint) point.clone() : point);
    }
  }

  /**
   * Creates an empty list whose new points are copies of the given point.
   *
   * @param aPrototype the prototype point
   */
  protected TLcd2DEditablePointList(ILcd2DEditablePoint aPrototype) {
    fPrototype = aPrototype;
  }

  /**
   * Returns the prototype point.
   *
   * @return the prototype
   */
  protected ILcd2DEditablePoint getPrototype() {
    return fPrototype;
  }

  /**
   * Sets the prototype point; the lon/lat shapes set a lon/lat prototype on the empty lists they
   * are given.
   *
   * @param aPrototype the prototype
   */
  public void setPrototype(ILcd2DEditablePoint aPrototype) {
    fPrototype = aPrototype;
  }

  /**
   * Returns a new point, of the kind of the prototype, at the given location.
   *
   * @param aX the x
   * @param aY the y
   * @param aZ the z, ignored for 2D points
   * @return the new point
   */
  protected ILcd2DEditablePoint createPoint(double aX, double aY, double aZ) {
    ILcd2DEditablePoint point = fPrototype.cloneAs2DEditablePoint();
    point.move2D(aX, aY);
    return point;
  }

  /**
   * Returns the editable point at the given index.
   *
   * @param aIndex the index
   * @return the point itself
   */
  protected ILcd2DEditablePoint getEditablePoint(int aIndex) {
    return fPoints.get(aIndex);
  }

  /**
   * Inserts a point object.
   *
   * @param aIndex the index
   * @param aPoint the point
   */
  protected void insertPoint(int aIndex, ILcd2DEditablePoint aPoint) {
    fPoints.add(aIndex, aPoint);
  }

  @Override
  public int getPointCount() {
    return fPoints.size();
  }

  @Override
  public ILcdPoint getPoint(int aIndex) throws IndexOutOfBoundsException {
    return fPoints.get(aIndex);
  }

  @Override
  public void insert2DPoint(int aIndex, double aX, double aY) {
    insertPoint(aIndex, createPoint(aX, aY, 0));
  }

  @Override
  public void removePointAt(int aIndex) {
    fPoints.remove(aIndex);
  }

  @Override
  public void move2DPoint(int aIndex, double aX, double aY) {
    fPoints.get(aIndex).move2D(aX, aY);
  }

  @Override
  public void translate2DPoint(int aIndex, double aDeltaX, double aDeltaY) {
    fPoints.get(aIndex).translate2D(aDeltaX, aDeltaY);
  }

  @Override
  public void translate2D(double aDeltaX, double aDeltaY) {
    for (ILcd2DEditablePoint point : fPoints) {
      point.translate2D(aDeltaX, aDeltaY);
    }
  }

  /**
   * Returns a copy holding clones of the points.
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    try {
      TLcd2DEditablePointList clone = (TLcd2DEditablePointList) super.clone();
      clone.fPoints = new ArrayList<ILcd2DEditablePoint>(fPoints.size());
      for (ILcd2DEditablePoint point : fPoints) {
        clone.fPoints.add((ILcd2DEditablePoint) point.clone());
      }
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }
}
