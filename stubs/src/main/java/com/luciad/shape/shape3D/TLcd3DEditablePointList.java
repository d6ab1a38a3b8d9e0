// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcd2DEditablePointList;

/**
 * A list of editable 3D points. New points are copies of a prototype point (an XYZ point; lon/lat/height
 * points in an empty list given to a lon/lat/height polyline or polygon).
 */
public class TLcd3DEditablePointList extends TLcd2DEditablePointList implements ILcd3DEditablePointList {

  /**
   * Creates an empty list of XYZ points.
   */
  public TLcd3DEditablePointList() {
    super(new TLcdXYZPoint());
  }

  @Override
  protected ILcd2DEditablePoint createPoint(double aX, double aY, double aZ) {
    ILcd3DEditablePoint point = getPrototype().cloneAs3DEditablePoint();
    point.move3D(aX, aY, aZ);
    return point;
  }

  private ILcd3DEditablePoint get3DEditablePoint(int aIndex) {
    return (ILcd3DEditablePoint) getEditablePoint(aIndex);
  }

  @Override
  public void insert3DPoint(int aIndex, double aX, double aY, double aZ) {
    insertPoint(aIndex, createPoint(aX, aY, aZ));
  }

  @Override
  public void move3DPoint(int aIndex, double aX, double aY, double aZ) {
    get3DEditablePoint(aIndex).move3D(aX, aY, aZ);
  }

  @Override
  public void translate3DPoint(int aIndex, double aDeltaX, double aDeltaY, double aDeltaZ) {
    get3DEditablePoint(aIndex).translate3D(aDeltaX, aDeltaY, aDeltaZ);
  }

  @Override
  public void translate3D(double aDeltaX, double aDeltaY, double aDeltaZ) {
    for (int i = 0; i < getPointCount(); i++) {
      get3DEditablePoint(i).translate3D(aDeltaX, aDeltaY, aDeltaZ);
    }
  }
}
