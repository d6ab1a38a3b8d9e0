// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;

/**
 * A point list whose points can be inserted, removed and moved in x and y.
 */
public interface ILcd2DEditablePointList extends ILcdPointList {

  /**
   * Inserts a point.
   *
   * @param aIndex the index the new point gets, from 0 to getPointCount()
   * @param aX the x of the new point
   * @param aY the y of the new point
   */
  void insert2DPoint(int aIndex, double aX, double aY);

  /**
   * Removes a point.
   *
   * @param aIndex the index of the point
   */
  void removePointAt(int aIndex);

  /**
   * Moves a point to the given x and y.
   *
   * @param aIndex the index of the point
   * @param aX the new x
   * @param aY the new y
   */
  void move2DPoint(int aIndex, double aX, double aY);

  /**
   * Shifts a point.
   *
   * @param aIndex the index of the point
   * @param aDeltaX the shift along x
   * @param aDeltaY the shift along y
   */
  void translate2DPoint(int aIndex, double aDeltaX, double aDeltaY);

  /**
   * Shifts all points.
   *
   * @param aDeltaX the shift along x
   * @param aDeltaY the shift along y
   */
  void translate2D(double aDeltaX, double aDeltaY);

  /**
   * Shifts all points so that the focus point comes to the x and y of the given point.
   *
   * @param aPoint the new focus location
   */
  default void move2D(ILcdPoint aPoint) {
    move2D(aPoint.getX(), aPoint.getY());
  }

  /**
   * Shifts all points so that the focus point comes to the given x and y.
   *
   * @param aX the new focus x
   * @param aY the new focus y
   */
  default void move2D(double aX, double aY) {
    ILcdPoint focus = getFocusPoint();
    translate2D(aX - focus.getX(), aY - focus.getY());
  }
}
