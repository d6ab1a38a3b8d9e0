// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * A point with x, y and z coordinates (lon, lat in degrees and height for geodetic points).
 */
public interface ILcdPoint extends ILcdShape {

  /**
   * Returns the x coordinate (longitude for geodetic points).
   *
   * @return the x coordinate
   */
  double getX();

  /**
   * Returns the y coordinate (latitude for geodetic points).
   *
   * @return the y coordinate
   */
  double getY();

  /**
   * Returns the z coordinate (height); 0 for 2D points.
   *
   * @return the z coordinate
   */
  double getZ();

  /**
   * Returns a new editable 2D point of the same kind at the x and y of this point.
   *
   * @return the copy
   */
  ILcd2DEditablePoint cloneAs2DEditablePoint();

  /**
   * Returns a new editable 3D point of the same kind at the x, y and z of this point.
   *
   * @return the copy
   */
  ILcd3DEditablePoint cloneAs3DEditablePoint();

  /**
   * Returns the cosine of x, taken in degrees.
   *
   * @return cos(x)
   */
  default double getCosX() {
    return Math.cos(Math.toRadians(getX()));
  }

  /**
   * Returns the cosine of y, taken in degrees.
   *
   * @return cos(y)
   */
  default double getCosY() {
    return Math.cos(Math.toRadians(getY()));
  }

  /**
   * Returns the sine of x, taken in degrees.
   *
   * @return sin(x)
   */
  default double getSinX() {
    return Math.sin(Math.toRadians(getX()));
  }

  /**
   * Returns the sine of y, taken in degrees.
   *
   * @return sin(y)
   */
  default double getSinY() {
    return Math.sin(Math.toRadians(getY()));
  }

  /**
   * Returns the tangent of x, taken in degrees.
   *
   * @return tan(x)
   */
  default double getTanX() {
    return Math.tan(Math.toRadians(getX()));
  }

  /**
   * Returns the tangent of y, taken in degrees.
   *
   * @return tan(y)
   */
  default double getTanY() {
    return Math.tan(Math.toRadians(getY()));
  }
}
