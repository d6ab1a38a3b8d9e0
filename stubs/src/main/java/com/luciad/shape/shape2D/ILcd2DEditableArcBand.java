// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.shape.ILcdArcBand;
import com.luciad.shape.ILcdPoint;

/**
 * An arc band whose centre, radii and angles can be changed.
 */
public interface ILcd2DEditableArcBand extends ILcdArcBand {

  /**
   * Sets the inner radius.
   *
   * @param aMinRadius the inner radius
   */
  void setMinRadius(double aMinRadius);

  /**
   * Sets the outer radius.
   *
   * @param aMaxRadius the outer radius
   */
  void setMaxRadius(double aMaxRadius);

  /**
   * Sets the start angle, in degrees.
   *
   * @param aStartAngle the start angle
   */
  void setStartAngle(double aStartAngle);

  /**
   * Sets the angle swept, in degrees.
   *
   * @param aArcAngle the arc angle
   */
  void setArcAngle(double aArcAngle);

  /**
   * Moves a corner (see {@link ILcdArcBand#corner2DEditablePointSFCT}) to the given location: its
   * radius and angle change, the other corners' angle stays.
   *
   * @param aCorner the corner
   * @param aX      the x of the new location
   * @param aY      the y of the new location
   */
  void move2DCorner(int aCorner, double aX, double aY);

  /**
   * Moves the centre to the given point.
   *
   * @param aPoint the new centre
   */
  void move2D(ILcdPoint aPoint);

  /**
   * Moves the centre to the given location.
   *
   * @param aX the x
   * @param aY the y
   */
  void move2D(double aX, double aY);

  /**
   * Moves the centre by the given amounts.
   *
   * @param aDeltaX the x change
   * @param aDeltaY the y change
   */
  void translate2D(double aDeltaX, double aDeltaY);
}
