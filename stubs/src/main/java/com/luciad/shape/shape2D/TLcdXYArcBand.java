// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.internal.shape.ALinArcBand;

/**
 * An arc band in the Cartesian plane.
 */
public class TLcdXYArcBand extends ALinArcBand {

  /**
   * Creates an arc band at (0, 0) with zero radii and angles.
   */
  public TLcdXYArcBand() {
    super(new TLcdXYPoint());
  }

  @Override
  protected void polarPointSFCT(double aRadius, double aAngle, ILcd2DEditablePoint aPointSFCT) {
    double angle = Math.toRadians(aAngle);
    aPointSFCT.move2D(getCenter().getX() + aRadius * Math.cos(angle), getCenter().getY() + aRadius * Math.sin(angle));
  }

  @Override
  protected double distanceTo(double aX, double aY) {
    return Math.hypot(aX - getCenter().getX(), aY - getCenter().getY());
  }

  @Override
  protected double angleTo(double aX, double aY) {
    return Math.toDegrees(Math.atan2(aY - getCenter().getY(), aX - getCenter().getX()));
  }
}
