// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import com.luciad.shape.shape2D.ILcd2DEditablePoint;

/**
 * A curve, parameterised from 0 (start point) to 1 (end point).
 */
public interface ILcdCurve extends ILcdShape {

  /**
   * Returns the first point of the curve.
   *
   * @return the start point
   */
  ILcdPoint getStartPoint();

  /**
   * Returns the last point of the curve.
   *
   * @return the end point
   */
  ILcdPoint getEndPoint();

  /**
   * Returns the length of the curve between two parameters.
   *
   * @param aParameter1 the start parameter, from 0 to 1
   * @param aParameter2 the end parameter, from 0 to 1
   * @return the length between them, in the length unit of the curve
   */
  double getLength2D(double aParameter1, double aParameter2);

  /**
   * Moves the given point to the location on the curve at the given parameter.
   *
   * @param aParameter the parameter, from 0 to 1
   * @param aPointSFCT the point to move (z is set too when it is a 3D point)
   */
  void computePointSFCT(double aParameter, ILcd2DEditablePoint aPointSFCT);
}
