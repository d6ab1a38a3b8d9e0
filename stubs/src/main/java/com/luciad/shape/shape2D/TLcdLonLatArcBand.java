// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.internal.shape.ALinArcBand;

/**
 * An arc band around a lon/lat centre on an ellipsoid (WGS84 by default). Radii are in metres;
 * a point at an angle lies along the geodesic with azimuth 90 degrees minus that angle.
 */
public class TLcdLonLatArcBand extends ALinArcBand {

  private ILcdEllipsoid fEllipsoid;

  /**
   * Creates an arc band at (0, 0) with zero radii and angles, on the default ellipsoid.
   */
  public TLcdLonLatArcBand() {
    this(new TLcdEllipsoid());
  }

  /**
   * Creates an arc band at (0, 0) with zero radii and angles, on the given ellipsoid.
   *
   * @param aEllipsoid the ellipsoid
   */
  public TLcdLonLatArcBand(ILcdEllipsoid aEllipsoid) {
    super(new TLcdLonLatPoint());
    fEllipsoid = aEllipsoid;
  }

  @Override
  protected void polarPointSFCT(double aRadius, double aAngle, ILcd2DEditablePoint aPointSFCT) {
    if (aRadius == 0) {
      aPointSFCT.move2D(getCenter());
      return;
    }
    fEllipsoid.geodesicPointSFCT(getCenter(), aRadius, 90.0 - aAngle, aPointSFCT);
  }

  @Override
  protected double distanceTo(double aX, double aY) {
    return fEllipsoid.geodesicDistance(getCenter().getX(), getCenter().getY(), aX, aY);
  }

  @Override
  protected double angleTo(double aX, double aY) {
    return 90.0 - Math.toDegrees(fEllipsoid.forwardAzimuth2D(getCenter(), new TLcdLonLatPoint(aX, aY)));
  }
}
