// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.geodesy;

import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;

/**
 * An ellipsoid of revolution with geodesic and rhumb line computations.
 * <p>
 * Points are read as lon/lat in degrees ({@code getX()} is the longitude, {@code getY()} the
 * latitude), distances are in metres. Azimuths passed in are in degrees, clockwise from north.
 * {@link #forwardAzimuth2D} returns radians, {@link #rhumblineAzimuth2D} returns degrees, as the
 * callers expect. Result points are moved with {@code move2D}, so their height is kept.
 */
public interface ILcdEllipsoid {

  /**
   * Returns the semi-major axis, in metres.
   *
   * @return the equatorial radius
   */
  double getA();

  /**
   * Returns the flattening (a - b) / a.
   *
   * @return the flattening
   */
  double getF();

  /**
   * Returns the length of the geodesic between two points.
   *
   * @param aP1 the first point, lon/lat in degrees
   * @param aP2 the second point, lon/lat in degrees
   * @return the geodesic distance in metres
   */
  double geodesicDistance(ILcdPoint aP1, ILcdPoint aP2);

  /**
   * Returns the length of the geodesic between two points given by their coordinates.
   *
   * @param aLon1 the longitude of the first point, in degrees
   * @param aLat1 the latitude of the first point, in degrees
   * @param aLon2 the longitude of the second point, in degrees
   * @param aLat2 the latitude of the second point, in degrees
   * @return the geodesic distance in metres
   */
  double geodesicDistance(double aLon1, double aLat1, double aLon2, double aLat2);

  /**
   * Returns the forward azimuth of the geodesic from the first to the second point.
   *
   * @param aP1 the start point
   * @param aP2 the end point
   * @return the azimuth at the start point, in <b>radians</b>, clockwise from north, in [0, 2&pi;)
   */
  double forwardAzimuth2D(ILcdPoint aP1, ILcdPoint aP2);

  /**
   * Computes the point at a distance along the geodesic that leaves a point with an azimuth.
   *
   * @param aStart the start point
   * @param aDistance the distance in metres (may be negative)
   * @param aAzimuth the azimuth at the start point, in degrees clockwise from north
   * @param aResultSFCT the point to move to the result
   */
  void geodesicPointSFCT(ILcdPoint aStart, double aDistance, double aAzimuth, ILcd2DEditablePoint aResultSFCT);

  /**
   * Computes the point at a fraction of the geodesic between two points.
   *
   * @param aP1 the start point (fraction 0)
   * @param aP2 the end point (fraction 1)
   * @param aFraction the fraction of the geodesic length, measured from the start point
   * @param aResultSFCT the point to move to the result
   */
  void geodesicPointSFCT(ILcdPoint aP1, ILcdPoint aP2, double aFraction, ILcd2DEditablePoint aResultSFCT);

  /**
   * Computes the intersection of the geodesic through the first two points with the geodesic
   * through the last two points. The geodesics are not limited to the segments; the intersection
   * nearest to the segments is returned.
   *
   * @param aP1 a point on the first geodesic
   * @param aP2 another point on the first geodesic
   * @param aP3 a point on the second geodesic
   * @param aP4 another point on the second geodesic
   * @param aResultSFCT the point to move to the intersection
   * @throws IllegalArgumentException if the geodesics do not intersect in a single point
   */
  void intersection2DLSSFCT(ILcdPoint aP1, ILcdPoint aP2, ILcdPoint aP3, ILcdPoint aP4, ILcd2DEditablePoint aResultSFCT);

  /**
   * Returns the constant azimuth of the rhumb line from the first to the second point.
   *
   * @param aP1 the start point
   * @param aP2 the end point
   * @return the azimuth in <b>degrees</b>, clockwise from north, in [0, 360)
   */
  double rhumblineAzimuth2D(ILcdPoint aP1, ILcdPoint aP2);

  /**
   * Returns the length of the (shortest) rhumb line between two points.
   *
   * @param aP1 the start point
   * @param aP2 the end point
   * @return the distance in metres
   */
  double rhumblineDistance(ILcdPoint aP1, ILcdPoint aP2);

  /**
   * Computes the point at a distance along the rhumb line that leaves a point with an azimuth.
   *
   * @param aStart the start point
   * @param aDistance the distance in metres
   * @param aAzimuth the constant azimuth, in degrees clockwise from north, as
   *                 {@link #rhumblineAzimuth2D} returns it
   * @param aResultSFCT the point to move to the result
   */
  void rhumblinePointSFCT(ILcdPoint aStart, double aDistance, double aAzimuth, ILcd2DEditablePoint aResultSFCT);
}
