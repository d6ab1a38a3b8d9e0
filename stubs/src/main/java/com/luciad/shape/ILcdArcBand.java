// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import com.luciad.shape.shape2D.ILcd2DEditablePoint;

/**
 * The part of a ring around a centre between two radii, swept from a start angle over an arc
 * angle. Angles are in degrees, counterclockwise from the x axis (east).
 */
public interface ILcdArcBand extends ILcdShape {

  /**
   * Returns the centre.
   *
   * @return the centre
   */
  ILcdPoint getCenter();

  /**
   * Returns the inner radius.
   *
   * @return the inner radius
   */
  double getMinRadius();

  /**
   * Returns the outer radius.
   *
   * @return the outer radius
   */
  double getMaxRadius();

  /**
   * Returns the start angle, in degrees.
   *
   * @return the start angle
   */
  double getStartAngle();

  /**
   * Returns the angle swept, in degrees; positive is counterclockwise.
   *
   * @return the arc angle
   */
  double getArcAngle();

  /**
   * Moves the given point to a corner: 0 inner radius at the start angle, 1 inner radius at the
   * end angle, 2 outer radius at the start angle, 3 outer radius at the end angle.
   *
   * @param aCorner    the corner
   * @param aPointSFCT receives the corner
   */
  void corner2DEditablePointSFCT(int aCorner, ILcd2DEditablePoint aPointSFCT);
}
