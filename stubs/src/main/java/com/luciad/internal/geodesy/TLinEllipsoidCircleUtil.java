// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.geodesy;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;
import net.sf.geographiclib.GeodesicMask;

/**
 * Circles on an ellipsoid.
 */
public final class TLinEllipsoidCircleUtil {

  private TLinEllipsoidCircleUtil() {
  }

  /**
   * Finds the centre of the geodesic circle through three points: the point at equal geodesic
   * distance from all three. The spherical circumcentre is refined with Newton steps on the
   * differences of the distances.
   *
   * @param aP1 the first point on the circle
   * @param aP2 the second point on the circle
   * @param aP3 the third point on the circle
   * @param aEllipsoid the ellipsoid
   * @param aResultSFCT the point to move to the centre
   * @return the radius in metres
   * @throws IllegalArgumentException if two of the points coincide, so that no single circle passes
   *                                  through them (three points on one great circle have their centre
   *                                  at its pole)
   */
  public static double findCenter(ILcdPoint aP1, ILcdPoint aP2, ILcdPoint aP3, ILcdEllipsoid aEllipsoid,
                                  ILcd2DEditablePoint aResultSFCT) {
    ILcdPoint[] points = {aP1, aP2, aP3};
    double[][] unit = new double[3][];
    for (int i = 0; i < 3; i++) {
      double lon = Math.toRadians(points[i].getX());
      double lat = Math.toRadians(points[i].getY());
      unit[i] = new double[]{Math.cos(lat) * Math.cos(lon), Math.cos(lat) * Math.sin(lon), Math.sin(lat)};
    }
    double[] u = {unit[1][0] - unit[0][0], unit[1][1] - unit[0][1], unit[1][2] - unit[0][2]};
    double[] v = {unit[2][0] - unit[0][0], unit[2][1] - unit[0][1], unit[2][2] - unit[0][2]};
    double[] normal = {u[1] * v[2] - u[2] * v[1], u[2] * v[0] - u[0] * v[2], u[0] * v[1] - u[1] * v[0]};
    double length = Math.sqrt(normal[0] * normal[0] + normal[1] * normal[1] + normal[2] * normal[2]);
    double scale = Math.sqrt(u[0] * u[0] + u[1] * u[1] + u[2] * u[2]) * Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
    if (scale == 0 || length / scale < 1e-12) {
      throw new IllegalArgumentException("Two of the three points coincide; no single circle passes through them.");
    }
    double side = normal[0] * (unit[0][0] + unit[1][0] + unit[2][0])
                  + normal[1] * (unit[0][1] + unit[1][1] + unit[2][1])
                  + normal[2] * (unit[0][2] + unit[1][2] + unit[2][2]);
    if (side < 0) {
      normal[0] = -normal[0];
      normal[1] = -normal[1];
      normal[2] = -normal[2];
    }
    double lat = Math.toDegrees(Math.atan2(normal[2], Math.hypot(normal[0], normal[1])));
    double lon = Math.toDegrees(Math.atan2(normal[1], normal[0]));

    Geodesic geodesic = new Geodesic(aEllipsoid.getA(), aEllipsoid.getF());
    double[] distance = new double[3];
    double[] sin = new double[3];
    double[] cos = new double[3];
    for (int iteration = 0; iteration < 50; iteration++) {
      for (int i = 0; i < 3; i++) {
        GeodesicData data = geodesic.Inverse(lat, lon, points[i].getY(), points[i].getX(),
                                             GeodesicMask.DISTANCE | GeodesicMask.AZIMUTH);
        distance[i] = data.s12;
        sin[i] = Math.sin(Math.toRadians(data.azi1));
        cos[i] = Math.cos(Math.toRadians(data.azi1));
      }
      // Moving the centre by (east, north) changes distance i by -(sin, cos) of its azimuth.
      double j11 = sin[1] - sin[0];
      double j12 = cos[1] - cos[0];
      double j21 = sin[2] - sin[0];
      double j22 = cos[2] - cos[0];
      double r1 = distance[0] - distance[1];
      double r2 = distance[0] - distance[2];
      double determinant = j11 * j22 - j12 * j21;
      if (determinant == 0) {
        break;
      }
      double east = -(r1 * j22 - r2 * j12) / determinant;
      double north = -(j11 * r2 - j21 * r1) / determinant;
      double step = Math.hypot(east, north);
      GeodesicData moved = geodesic.Direct(lat, lon, Math.toDegrees(Math.atan2(east, north)), step,
                                           GeodesicMask.LATITUDE | GeodesicMask.LONGITUDE);
      lat = moved.lat2;
      lon = moved.lon2;
      if (step < 1e-7) {
        break;
      }
    }
    aResultSFCT.move2D(lon, lat);
    double radius = 0;
    for (int i = 0; i < 3; i++) {
      radius += geodesic.Inverse(lat, lon, points[i].getY(), points[i].getX(), GeodesicMask.DISTANCE).s12;
    }
    return radius / 3;
  }
}
