// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.shape.shape2D.TLcdLonLatPoint;

/**
 * A geodetic point: longitude (x) and latitude (y) in degrees, and height (z).
 */
public class TLcdLonLatHeightPoint extends TLcdLonLatPoint implements ILcd3DEditablePoint {

  /**
   * Creates a point at (0, 0, 0).
   */
  public TLcdLonLatHeightPoint() {
    this(0, 0, 0);
  }

  /**
   * Creates a point.
   *
   * @param aX the longitude in degrees
   * @param aY the latitude in degrees
   * @param aZ the height
   */
  public TLcdLonLatHeightPoint(double aX, double aY, double aZ) {
    super(aX, aY, aZ);
  }
}
