// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.geodesy;

/**
 * A geodetic datum: an ellipsoid placed relative to the Earth.
 */
public interface ILcdGeodeticDatum {

  /**
   * Returns the ellipsoid of this datum.
   *
   * @return the ellipsoid
   */
  ILcdEllipsoid getEllipsoid();
}
