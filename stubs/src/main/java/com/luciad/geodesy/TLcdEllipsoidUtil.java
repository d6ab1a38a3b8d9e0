// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.geodesy;

import com.luciad.internal.geodesy.ILinRealFunction;
import com.luciad.internal.geodesy.TLinRealFunctionUtil;
import com.luciad.internal.util.TLinGeoBufferUtil;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdGeoBuffer;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;
import net.sf.geographiclib.GeodesicLine;
import net.sf.geographiclib.GeodesicMask;
import net.sf.geographiclib.Gnomonic;
import net.sf.geographiclib.GnomonicData;

/**
 * Geometric constructions on an ellipsoid: closest points on and intersections of geodesics,
 * circle intersections and tangents, buffer contours.
 * <p>
 * Points are lon/lat in degrees, distances and tolerances in metres, azimuths in degrees. Lines
 * are intersected and projected on in a gnomonic projection centred at the current estimate of
 * the solution, which is moved until it converges (geodesics through the centre of a gnomonic
 * projection are straight lines, so the fixed point is exact).
 */
public final class TLcdEllipsoidUtil {

  private static final int MAX_ITERATIONS = 50;
  private static final double CONVERGED = 1e-7;
  private static final double BUFFER_TOLERANCE = 0.0005;

  private TLcdEllipsoidUtil() {
  }

  /**
   * Finds the point of the geodesic segment between two points that is closest to a point.
   * The solution is iterated until it no longer moves, so it is at least as accurate as the
   * tolerances ask.
   *
   * @param aP1 the start of the segment
   * @param aP2 the end of the segment
   * @param aPoint the point to project
   * @param aEllipsoid the ellipsoid
   * @param aRelativeTolerance the accepted error relative to the distance
   * @param aAbsoluteTolerance the accepted error in metres
   * @param aResultSFCT the point to move to the closest point of the segment
   * @return the geodesic distance from {@code aPoint} to the closest point, in metres
   */
  public static double closestPointOnGeodesic(ILcdPoint aP1, ILcdPoint aP2, ILcdPoint aPoint, ILcdEllipsoid aEllipsoid,
                                              double aRelativeTolerance, double aAbsoluteTolerance,
                                              ILcd2DEditablePoint aResultSFCT) {
    Geodesic geodesic = TLcdEllipsoid.geodesic(aEllipsoid);
    double[] foot = footOnGeodesic(geodesic, aP1.getX(), aP1.getY(), aP2.getX(), aP2.getY(), aPoint.getX(), aPoint.getY());
    double lon;
    double lat;
    if (foot == null || foot[2] <= 0) {
      lon = aP1.getX();
      lat = aP1.getY();
    } else if (foot[2] >= 1) {
      lon = aP2.getX();
      lat = aP2.getY();
    } else {
      lon = foot[0];
      lat = foot[1];
    }
    aResultSFCT.move2D(lon, lat);
    return aEllipsoid.geodesicDistance(aPoint.getX(), aPoint.getY(), lon, lat);
  }

  /**
   * Intersects the geodesic segment between the first two points with the geodesic segment between
   * the last two points.
   *
   * @param aP1 the start of the first segment
   * @param aP2 the end of the first segment
   * @param aP3 the start of the second segment
   * @param aP4 the end of the second segment
   * @param aEllipsoid the ellipsoid
   * @param aTolerance the distance in metres within which points count as lying on a segment
   * @param aResult1SFCT receives the meeting point, or the start of the common part
   * @param aResult2SFCT receives the end of the common part when the segments overlap
   * @return -1 if the segments do not meet, 0 if they meet only in an end point that they have in
   *         common, 1 if they meet elsewhere: in one point, or along a common part of non-zero
   *         length
   */
  public static int intersection2DLineSegments(ILcdPoint aP1, ILcdPoint aP2, ILcdPoint aP3, ILcdPoint aP4,
                                               ILcdEllipsoid aEllipsoid, double aTolerance,
                                               ILcd2DEditablePoint aResult1SFCT, ILcd2DEditablePoint aResult2SFCT) {
    Geodesic geodesic = TLcdEllipsoid.geodesic(aEllipsoid);
    double tolerance = Math.max(aTolerance, 1e-9);
    double length1 = aEllipsoid.geodesicDistance(aP1, aP2);
    double length2 = aEllipsoid.geodesicDistance(aP3, aP4);
    if (length1 <= tolerance || length2 <= tolerance) {
      // A segment that is a point meets the other one if it lies on it.
      ILcdPoint point = length1 <= tolerance ? aP1 : aP3;
      ILcdPoint start = length1 <= tolerance ? aP3 : aP1;
      ILcdPoint end = length1 <= tolerance ? aP4 : aP2;
      double distance = closestPointOnGeodesic(start, end, point, aEllipsoid, 0, tolerance, aResult2SFCT);
      if (distance <= tolerance) {
        aResult1SFCT.move2D(point);
        return isEndPoint(point, start, end, aEllipsoid, tolerance) ? 0 : 1;
      }
      return -1;
    }

    // Segments on one geodesic: intersect their along-track intervals.
    double[] foot3 = footOnGeodesic(geodesic, aP1.getX(), aP1.getY(), aP2.getX(), aP2.getY(), aP3.getX(), aP3.getY());
    double[] foot4 = footOnGeodesic(geodesic, aP1.getX(), aP1.getY(), aP2.getX(), aP2.getY(), aP4.getX(), aP4.getY());
    if (foot3 != null && foot4 != null
        && aEllipsoid.geodesicDistance(aP3.getX(), aP3.getY(), foot3[0], foot3[1]) <= tolerance
        && aEllipsoid.geodesicDistance(aP4.getX(), aP4.getY(), foot4[0], foot4[1]) <= tolerance) {
      double s3 = Math.copySign(aEllipsoid.geodesicDistance(aP1.getX(), aP1.getY(), foot3[0], foot3[1]), foot3[2]);
      double s4 = Math.copySign(aEllipsoid.geodesicDistance(aP1.getX(), aP1.getY(), foot4[0], foot4[1]), foot4[2]);
      double low = Math.max(0, Math.min(s3, s4));
      double high = Math.min(length1, Math.max(s3, s4));
      if (high - low > tolerance) {
        GeodesicLine line = geodesic.InverseLine(aP1.getY(), aP1.getX(), aP2.getY(), aP2.getX());
        movePosition(line, low, aResult1SFCT);
        movePosition(line, high, aResult2SFCT);
        return 1;
      }
      if (high - low >= -tolerance) {
        // Intervals on one line that touch do so in an end point of each.
        GeodesicLine line = geodesic.InverseLine(aP1.getY(), aP1.getX(), aP2.getY(), aP2.getX());
        movePosition(line, Math.max(0, Math.min(length1, (low + high) / 2)), aResult1SFCT);
        return 0;
      }
      return -1;
    }

    // Segments on two geodesics that share an end point meet only there.
    for (ILcdPoint end : new ILcdPoint[]{aP1, aP2}) {
      if (isEndPoint(end, aP3, aP4, aEllipsoid, tolerance)) {
        aResult1SFCT.move2D(end);
        return 0;
      }
    }
    double[] intersection = intersectGeodesics(geodesic, aP1, aP2, aP3, aP4);
    if (intersection == null) {
      return -1;
    }
    double lon = intersection[0];
    double lat = intersection[1];
    double excess1 = aEllipsoid.geodesicDistance(aP1.getX(), aP1.getY(), lon, lat)
                     + aEllipsoid.geodesicDistance(lon, lat, aP2.getX(), aP2.getY()) - length1;
    double excess2 = aEllipsoid.geodesicDistance(aP3.getX(), aP3.getY(), lon, lat)
                     + aEllipsoid.geodesicDistance(lon, lat, aP4.getX(), aP4.getY()) - length2;
    // Beyond an end point by d, the detour through the point is 2 d longer than the segment.
    if (excess1 <= 2 * tolerance && excess2 <= 2 * tolerance) {
      aResult1SFCT.move2D(lon, lat);
      return 1;
    }
    return -1;
  }

  private static boolean isEndPoint(ILcdPoint aPoint, ILcdPoint aStart, ILcdPoint aEnd, ILcdEllipsoid aEllipsoid, double aTolerance) {
    return aEllipsoid.geodesicDistance(aPoint, aStart) <= aTolerance || aEllipsoid.geodesicDistance(aPoint, aEnd) <= aTolerance;
  }

  /**
   * Intersects two geodesic circles (the points at a given geodesic distance from a centre).
   *
   * @param aCenter1 the centre of the first circle
   * @param aRadius1 the radius of the first circle, in metres
   * @param aCenter2 the centre of the second circle
   * @param aRadius2 the radius of the second circle, in metres
   * @param aEllipsoid the ellipsoid
   * @param aResult1SFCT receives the first intersection point
   * @param aResult2SFCT receives the second intersection point
   * @return the number of intersection points: 0, 1 (touching circles) or 2
   */
  public static int intersectionCircleCircle(ILcdPoint aCenter1, double aRadius1, ILcdPoint aCenter2, double aRadius2,
                                             ILcdEllipsoid aEllipsoid,
                                             ILcd2DEditablePoint aResult1SFCT, ILcd2DEditablePoint aResult2SFCT) {
    Geodesic geodesic = TLcdEllipsoid.geodesic(aEllipsoid);
    double distance = aEllipsoid.geodesicDistance(aCenter1, aCenter2);
    // Geodesic distance is a metric: farther apart than the radii allow, no point fits both.
    if (distance > aRadius1 + aRadius2 + 1e-6 || distance < Math.abs(aRadius1 - aRadius2) - 1e-6 || distance < 1e-9) {
      return 0;
    }
    // Distance from the second centre to the point of the first circle at an azimuth, minus the
    // second radius.
    ILinRealFunction residual = aAzimuth -> {
      GeodesicData point = direct(geodesic, aCenter1, aAzimuth, aRadius1);
      return geodesic.Inverse(aCenter2.getY(), aCenter2.getX(), point.lat2, point.lon2, GeodesicMask.DISTANCE).s12 - aRadius2;
    };
    int samples = 72;
    double step = 360.0 / samples;
    double[] roots = new double[2];
    int count = 0;
    double previous = residual.eval(0);
    double bestAngle = 0;
    double bestValue = Math.abs(previous);
    for (int i = 1; i <= samples && count < 2; i++) {
      double angle = i * step;
      double value = residual.eval(angle);
      if (Math.abs(value) < bestValue) {
        bestValue = Math.abs(value);
        bestAngle = angle;
      }
      if (previous == 0 || (previous < 0) != (value < 0) && value != 0) {
        double root = previous == 0 ? angle - step
                                    : TLinRealFunctionUtil.findZeroIn(residual, angle - step, angle, 1e-11);
        roots[count++] = root;
      }
      previous = value;
    }
    if (count == 0) {
      // Touching circles: no sign change, but the residual reaches zero at its extremum.
      double low = bestAngle - step;
      double high = bestAngle + step;
      for (int i = 0; i < 100 && high - low > 1e-11; i++) {
        double m1 = low + (high - low) / 3;
        double m2 = high - (high - low) / 3;
        if (Math.abs(residual.eval(m1)) < Math.abs(residual.eval(m2))) {
          high = m2;
        } else {
          low = m1;
        }
      }
      double angle = (low + high) / 2;
      if (Math.abs(residual.eval(angle)) > 1e-3) {
        return 0;
      }
      roots[count++] = angle;
    }
    GeodesicData point = direct(geodesic, aCenter1, roots[0], aRadius1);
    aResult1SFCT.move2D(point.lon2, point.lat2);
    if (count > 1) {
      point = direct(geodesic, aCenter1, roots[1], aRadius1);
      aResult2SFCT.move2D(point.lon2, point.lat2);
    }
    return count;
  }

  /**
   * Finds the point where a line from a point touches a circle. Travelling from the point to the
   * tangent point and on along the circle goes clockwise around the centre when
   * {@code aClockwise} is true, counter-clockwise otherwise.
   *
   * @param aPoint the point outside the circle
   * @param aCenter the centre of the circle
   * @param aRadius the radius of the circle, in metres
   * @param aClockwise the direction of travel around the circle
   * @param aEllipsoid the ellipsoid
   * @param aTolerance the accepted error in metres
   * @param aResultSFCT the point to move to the tangent point
   * @throws IllegalArgumentException if the point lies inside the circle or no tangent was found
   */
  public static void calculateCircleTangentLine(ILcdPoint aPoint, ILcdPoint aCenter, double aRadius, boolean aClockwise,
                                                ILcdEllipsoid aEllipsoid, double aTolerance,
                                                ILcd2DEditablePoint aResultSFCT) {
    Geodesic geodesic = TLcdEllipsoid.geodesic(aEllipsoid);
    double tolerance = aTolerance > 0 ? aTolerance : 1e-3;
    GeodesicData toPoint = geodesic.Inverse(aCenter.getY(), aCenter.getX(), aPoint.getY(), aPoint.getX());
    double distance = toPoint.s12;
    if (distance < aRadius - tolerance) {
      throw new IllegalArgumentException("The point lies inside the circle; there is no tangent line.");
    }
    if (distance <= aRadius + tolerance) {
      aResultSFCT.move2D(aPoint);
      return;
    }
    // Spherical first guess: the tangent point is off the bearing to the point by acos(tan r / tan d).
    double earthRadius = aEllipsoid.getA();
    double cosine = Math.tan(aRadius / earthRadius) / Math.tan(distance / earthRadius);
    double offset = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosine))));
    // Angle, in degrees, between the line from the tangent point candidate to the outer point and
    // the direction it must have to touch the circle there. candidate.azi2 is the outward radial
    // direction at the candidate. Travelling clockwise, the line arrives along radial + 90, so the
    // outer point lies at radial - 90 seen from there.
    ILinRealFunction residual = aAzimuth -> {
      GeodesicData candidate = direct(geodesic, aCenter, aAzimuth, aRadius);
      double azimuth = geodesic.Inverse(candidate.lat2, candidate.lon2, aPoint.getY(), aPoint.getX(),
                                        GeodesicMask.AZIMUTH).azi1;
      return Math.IEEEremainder(azimuth - (candidate.azi2 + (aClockwise ? -90 : 90)), 360.0);
    };
    double angle0 = toPoint.azi1 + (aClockwise ? offset : -offset);
    double angle1 = angle0 + 1e-3;
    double value0 = residual.eval(angle0);
    double value1 = residual.eval(angle1);
    double angleTolerance = Math.toDegrees(Math.min(tolerance, 1e-3) / aRadius);
    for (int i = 0; i < MAX_ITERATIONS && Math.abs(value0) > 1e-12; i++) {
      if (value1 == value0) {
        break;
      }
      double angle2 = angle1 - value1 * (angle1 - angle0) / (value1 - value0);
      angle0 = angle1;
      value0 = value1;
      angle1 = angle2;
      value1 = residual.eval(angle1);
      if (Math.abs(angle1 - angle0) < angleTolerance) {
        break;
      }
    }
    if (Double.isNaN(value1) || Math.abs(value1) > 1.0) {
      throw new IllegalArgumentException("Could not find a line from the point tangent to the circle.");
    }
    GeodesicData tangent = direct(geodesic, aCenter, angle1, aRadius);
    aResultSFCT.move2D(tangent.lon2, tangent.lat2);
  }

  /**
   * Computes the contour of a buffer on the ellipsoid.
   *
   * @param aGeoBuffer the buffer: its base shape, width and end cap style
   * @param aEllipsoid the ellipsoid
   * @return the contour: the outer ring first, then the holes
   * @see TLinGeoBufferUtil#getEllipsoidalBufferContour2D
   */
  public static ILcdComplexPolygon computeBufferContour2D(ILcdGeoBuffer aGeoBuffer, ILcdEllipsoid aEllipsoid) {
    return TLinGeoBufferUtil.getEllipsoidalBufferContour2D(aGeoBuffer, aEllipsoid, BUFFER_TOLERANCE);
  }

  // ---- geodesic line machinery shared with TLcdEllipsoid ----

  /**
   * Intersects the geodesic through aA1 and aB1 with the geodesic through aA2 and aB2.
   *
   * @return {lon, lat} of the intersection nearest to the four points, or null when the geodesics
   *         coincide, are parallel, or a pair of points coincides
   */
  static double[] intersectGeodesics(Geodesic aGeodesic, ILcdPoint aA1, ILcdPoint aB1, ILcdPoint aA2, ILcdPoint aB2) {
    double[] a1 = unit(aA1.getX(), aA1.getY());
    double[] b1 = unit(aB1.getX(), aB1.getY());
    double[] a2 = unit(aA2.getX(), aA2.getY());
    double[] b2 = unit(aB2.getX(), aB2.getY());
    double[] n1 = cross(a1, b1);
    double[] n2 = cross(a2, b2);
    double norm1 = norm(n1);
    double norm2 = norm(n2);
    if (norm1 < 1e-14 || norm2 < 1e-14) {
      return null;
    }
    double[] direction = cross(n1, n2);
    if (norm(direction) / (norm1 * norm2) < 1e-12) {
      return null;
    }
    double[] centroid = {a1[0] + b1[0] + a2[0] + b2[0], a1[1] + b1[1] + a2[1] + b2[1], a1[2] + b1[2] + a2[2] + b2[2]};
    if (dot(direction, centroid) < 0) {
      direction = new double[]{-direction[0], -direction[1], -direction[2]};
    }
    double lat0 = latitude(direction);
    double lon0 = longitude(direction);

    Gnomonic gnomonic = new Gnomonic(aGeodesic);
    for (int i = 0; i < MAX_ITERATIONS; i++) {
      GnomonicData pa1 = gnomonic.Forward(lat0, lon0, aA1.getY(), aA1.getX());
      GnomonicData pb1 = gnomonic.Forward(lat0, lon0, aB1.getY(), aB1.getX());
      GnomonicData pa2 = gnomonic.Forward(lat0, lon0, aA2.getY(), aA2.getX());
      GnomonicData pb2 = gnomonic.Forward(lat0, lon0, aB2.getY(), aB2.getX());
      if (Double.isNaN(pa1.x + pb1.x + pa2.x + pb2.x + pa1.y + pb1.y + pa2.y + pb2.y)) {
        // A point lies beyond the horizon of the projection; keep the estimate reached so far.
        break;
      }
      double dx1 = pb1.x - pa1.x;
      double dy1 = pb1.y - pa1.y;
      double dx2 = pb2.x - pa2.x;
      double dy2 = pb2.y - pa2.y;
      double denominator = dx1 * dy2 - dy1 * dx2;
      if (Math.abs(denominator) <= 1e-12 * Math.hypot(dx1, dy1) * Math.hypot(dx2, dy2)) {
        return null;
      }
      double t = ((pa2.x - pa1.x) * dy2 - (pa2.y - pa1.y) * dx2) / denominator;
      double x = pa1.x + t * dx1;
      double y = pa1.y + t * dy1;
      GnomonicData next = gnomonic.Reverse(lat0, lon0, x, y);
      if (Double.isNaN(next.lat) || Double.isNaN(next.lon)) {
        return null;
      }
      lat0 = next.lat;
      lon0 = next.lon;
      if (Math.hypot(x, y) < CONVERGED) {
        break;
      }
    }
    return new double[]{TLcdEllipsoid.normalizeLon(lon0), lat0};
  }

  /**
   * Finds the foot of the perpendicular from P on the (unbounded) geodesic through A and B.
   *
   * @return {lon, lat, t}, where t is below 0 before A, above 1 beyond B, and in between on the
   *         segment; null when A and B coincide
   */
  static double[] footOnGeodesic(Geodesic aGeodesic, double aLonA, double aLatA, double aLonB, double aLatB,
                                 double aLonP, double aLatP) {
    double[] a = unit(aLonA, aLatA);
    double[] b = unit(aLonB, aLatB);
    double[] p = unit(aLonP, aLatP);
    double[] normal = cross(a, b);
    double normalNorm = norm(normal);
    if (normalNorm < 1e-14) {
      return null;
    }
    double along = dot(p, normal) / (normalNorm * normalNorm);
    double[] foot = {p[0] - along * normal[0], p[1] - along * normal[1], p[2] - along * normal[2]};
    double lat0;
    double lon0;
    if (norm(foot) < 1e-12) {
      lat0 = aLatA;
      lon0 = aLonA;
    } else {
      lat0 = latitude(foot);
      lon0 = longitude(foot);
    }

    Gnomonic gnomonic = new Gnomonic(aGeodesic);
    double t = 0;
    for (int i = 0; i < MAX_ITERATIONS; i++) {
      GnomonicData pa = gnomonic.Forward(lat0, lon0, aLatA, aLonA);
      GnomonicData pb = gnomonic.Forward(lat0, lon0, aLatB, aLonB);
      GnomonicData pp = gnomonic.Forward(lat0, lon0, aLatP, aLonP);
      if (Double.isNaN(pa.x + pb.x + pp.x + pa.y + pb.y + pp.y)) {
        break;
      }
      double dx = pb.x - pa.x;
      double dy = pb.y - pa.y;
      double lengthSquared = dx * dx + dy * dy;
      if (lengthSquared == 0) {
        return null;
      }
      t = ((pp.x - pa.x) * dx + (pp.y - pa.y) * dy) / lengthSquared;
      double x = pa.x + t * dx;
      double y = pa.y + t * dy;
      GnomonicData next = gnomonic.Reverse(lat0, lon0, x, y);
      if (Double.isNaN(next.lat) || Double.isNaN(next.lon)) {
        break;
      }
      lat0 = next.lat;
      lon0 = next.lon;
      if (Math.hypot(x, y) < CONVERGED) {
        break;
      }
    }
    return new double[]{TLcdEllipsoid.normalizeLon(lon0), lat0, t};
  }

  private static void movePosition(GeodesicLine aLine, double aDistance, ILcd2DEditablePoint aResultSFCT) {
    GeodesicData data = aLine.Position(aDistance, GeodesicMask.LATITUDE | GeodesicMask.LONGITUDE);
    aResultSFCT.move2D(data.lon2, data.lat2);
  }

  private static GeodesicData direct(Geodesic aGeodesic, ILcdPoint aStart, double aAzimuth, double aDistance) {
    return aGeodesic.Direct(aStart.getY(), aStart.getX(), aAzimuth, aDistance,
                            GeodesicMask.LATITUDE | GeodesicMask.LONGITUDE | GeodesicMask.AZIMUTH);
  }

  private static double[] unit(double aLon, double aLat) {
    double lon = Math.toRadians(aLon);
    double lat = Math.toRadians(aLat);
    return new double[]{Math.cos(lat) * Math.cos(lon), Math.cos(lat) * Math.sin(lon), Math.sin(lat)};
  }

  private static double[] cross(double[] aU, double[] aV) {
    return new double[]{aU[1] * aV[2] - aU[2] * aV[1], aU[2] * aV[0] - aU[0] * aV[2], aU[0] * aV[1] - aU[1] * aV[0]};
  }

  private static double dot(double[] aU, double[] aV) {
    return aU[0] * aV[0] + aU[1] * aV[1] + aU[2] * aV[2];
  }

  private static double norm(double[] aU) {
    return Math.sqrt(dot(aU, aU));
  }

  private static double latitude(double[] aU) {
    return Math.toDegrees(Math.atan2(aU[2], Math.hypot(aU[0], aU[1])));
  }

  private static double longitude(double[] aU) {
    return Math.toDegrees(Math.atan2(aU[1], aU[0]));
  }
}
