// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

/**
 * A geometric shape: it has bounds, a focus point and can tell whether it contains a location.
 * Coordinates are those of the shape: lon/lat in degrees (and height) or XY(Z).
 */
public interface ILcdShape extends ILcdBounded, Cloneable {

  /**
   * Returns the focus point of this shape, a representative location.
   *
   * @return the focus point
   */
  ILcdPoint getFocusPoint();

  /**
   * Tells whether this shape contains the x and y of the given point.
   *
   * @param aPoint the point to test
   * @return true if the shape contains the point in 2D
   */
  default boolean contains2D(ILcdPoint aPoint) {
    return contains2D(aPoint.getX(), aPoint.getY());
  }

  /**
   * Tells whether this shape contains the given x/y location.
   *
   * @param aX the x (or longitude)
   * @param aY the y (or latitude)
   * @return true if the shape contains the location in 2D
   */
  boolean contains2D(double aX, double aY);

  /**
   * Tells whether this shape contains the given point in 3D.
   *
   * @param aPoint the point to test
   * @return true if the shape contains the point in 3D
   */
  default boolean contains3D(ILcdPoint aPoint) {
    return contains3D(aPoint.getX(), aPoint.getY(), aPoint.getZ());
  }

  /**
   * Tells whether this shape contains the given x/y/z location.
   *
   * @param aX the x (or longitude)
   * @param aY the y (or latitude)
   * @param aZ the z (or height)
   * @return true if the shape contains the location in 3D
   */
  boolean contains3D(double aX, double aY, double aZ);

  /**
   * Returns a copy of this shape; editing the copy leaves this shape alone.
   *
   * @return the copy
   */
  Object clone();
}
