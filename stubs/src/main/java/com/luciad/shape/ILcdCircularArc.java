// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

/**
 * A part of a circle. Angles are in degrees, counterclockwise from the x (east) axis; a negative
 * arc angle runs clockwise.
 */
public interface ILcdCircularArc extends ILcdCurve {

  /**
   * Returns the centre of the circle.
   *
   * @return the centre
   */
  ILcdPoint getCenter();

  /**
   * Returns the radius.
   *
   * @return the radius
   */
  double getRadius();

  /**
   * Returns the angle of the start point, in degrees.
   *
   * @return the start angle
   */
  double getStartAngle();

  /**
   * Returns the angle swept by the arc, in degrees; positive is counterclockwise.
   *
   * @return the arc angle
   */
  double getArcAngle();
}
