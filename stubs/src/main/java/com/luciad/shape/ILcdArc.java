// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

/**
 * A part of an ellipse: a centre, half axes a (along the rotated x axis) and b, a rotation, and a
 * start angle and arc angle. Angles are in degrees, counterclockwise from the x (east) axis; a
 * negative arc angle runs clockwise.
 */
public interface ILcdArc extends ILcdCurve {

  /**
   * Returns the centre of the ellipse.
   *
   * @return the centre
   */
  ILcdPoint getCenter();

  /**
   * Returns the half axis along the (rotated) x axis.
   *
   * @return a
   */
  double getA();

  /**
   * Returns the half axis along the (rotated) y axis.
   *
   * @return b
   */
  double getB();

  /**
   * Returns the rotation of the ellipse, in degrees counterclockwise.
   *
   * @return the rotation angle
   */
  double getRotAngle();

  /**
   * Returns the angle of the start point, in degrees counterclockwise from the a axis.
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
