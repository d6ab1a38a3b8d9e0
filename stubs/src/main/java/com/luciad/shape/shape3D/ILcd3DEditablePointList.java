// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePointList;

/**
 * A point list whose points can be inserted and moved in 3D.
 */
public interface ILcd3DEditablePointList extends ILcd2DEditablePointList {

  /**
   * Inserts a point.
   *
   * @param aIndex the index the new point gets, from 0 to getPointCount()
   * @param aX the x of the new point
   * @param aY the y of the new point
   * @param aZ the z of the new point
   */
  void insert3DPoint(int aIndex, double aX, double aY, double aZ);

  /**
   * Moves a point to the given location.
   *
   * @param aIndex the index of the point
   * @param aX the new x
   * @param aY the new y
   * @param aZ the new z
   */
  void move3DPoint(int aIndex, double aX, double aY, double aZ);

  /**
   * Shifts a point.
   *
   * @param aIndex the index of the point
   * @param aDeltaX the shift along x
   * @param aDeltaY the shift along y
   * @param aDeltaZ the shift along z
   */
  void translate3DPoint(int aIndex, double aDeltaX, double aDeltaY, double aDeltaZ);

  /**
   * Shifts all points so that the focus point comes to the given point.
   *
   * @param aPoint the new focus location
   */
  default void move3D(ILcdPoint aPoint) {
    move3D(aPoint.getX(), aPoint.getY(), aPoint.getZ());
  }

  /**
   * Shifts all points so that the focus point comes to the given location.
   *
   * @param aX the new focus x
   * @param aY the new focus y
   * @param aZ the new focus z
   */
  default void move3D(double aX, double aY, double aZ) {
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
  void translate3D(double aDeltaX, double aDeltaY, double aDeltaZ);
}
