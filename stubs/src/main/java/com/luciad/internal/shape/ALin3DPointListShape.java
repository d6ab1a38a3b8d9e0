// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.ILcd3DEditablePointList;

/**
 * Base of the 3D polyline and polygon classes: adds the 3D edits of the wrapped 3D point list.
 */
public abstract class ALin3DPointListShape extends ALinPointListShape {

  /**
   * Creates a shape over the given 3D point list, which it keeps and edits.
   *
   * @param aPointList the point list
   * @param aEllipsoid the ellipsoid, null for XYZ shapes
   */
  protected ALin3DPointListShape(ILcd3DEditablePointList aPointList, ILcdEllipsoid aEllipsoid) {
    super(aPointList, aEllipsoid);
  }

  private ILcd3DEditablePointList getPointList3D() {
    return (ILcd3DEditablePointList) getPointList();
  }

  /**
   * Inserts a point.
   *
   * @param aIndex the index of the new point
   * @param aX the x
   * @param aY the y
   * @param aZ the z
   */
  public void insert3DPoint(int aIndex, double aX, double aY, double aZ) {
    getPointList3D().insert3DPoint(aIndex, aX, aY, aZ);
    changed();
  }

  /**
   * Moves a point.
   *
   * @param aIndex the index of the point
   * @param aX the new x
   * @param aY the new y
   * @param aZ the new z
   */
  public void move3DPoint(int aIndex, double aX, double aY, double aZ) {
    getPointList3D().move3DPoint(aIndex, aX, aY, aZ);
    changed();
  }

  /**
   * Shifts a point.
   *
   * @param aIndex the index of the point
   * @param aDeltaX the shift along x
   * @param aDeltaY the shift along y
   * @param aDeltaZ the shift along z
   */
  public void translate3DPoint(int aIndex, double aDeltaX, double aDeltaY, double aDeltaZ) {
    getPointList3D().translate3DPoint(aIndex, aDeltaX, aDeltaY, aDeltaZ);
    changed();
  }

  /**
   * Shifts all points so that the focus point comes to the given point.
   *
   * @param aPoint the new focus location
   */
  public void move3D(ILcdPoint aPoint) {
    move3D(aPoint.getX(), aPoint.getY(), aPoint.getZ());
  }

  /**
   * Shifts all points so that the focus point comes to the given location.
   *
   * @param aX the new focus x
   * @param aY the new focus y
   * @param aZ the new focus z
   */
  public void move3D(double aX, double aY, double aZ) {
    ILcdPoint focus = getFocusPoint();
    translate3D(aX - focus.getX(), aY - focus.getY(), aZ - focus.getZ());
  }

  /**
   * Shifts all points.
   *
   * @param aDeltaX the shift along x
   * @param aDeltaY the shift along y
   * @param aDeltaZ the shift along z
   */
  public void translate3D(double aDeltaX, double aDeltaY, double aDeltaZ) {
    getPointList3D().translate3D(aDeltaX, aDeltaY, aDeltaZ);
    changed();
  }
}
