// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.geometry.ellipsoidal;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.geometry.cartesian.TLcdCartesian;
import com.luciad.internal.geodesy.ILinRealFunction;
import com.luciad.internal.geodesy.TLinRealFunctionUtil;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.TLcdLonLatArc;
import com.luciad.shape.shape2D.TLcdLonLatLine;
import com.luciad.shape.shape2D.TLcdLonLatPoint;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;
import net.sf.geographiclib.GeodesicMask;

import java.util.ArrayList;
import java.util.List;

/**
 * Intersections of shapes on an ellipsoid, within a tolerance: the larger of the absolute
 * tolerance (metres) and the relative tolerance times the size of the shapes.
 */
public class TLinEllipsoidalBasicBinaryTopology {

  private ILcdEllipsoid fEllipsoid = new TLcdEllipsoid();
  private Geodesic fGeodesic;
  private double fAbsoluteTolerance = 1e-3;
  private double fRelativeTolerance = 0;

  /**
   * Returns the ellipsoid the computations are done on.
   *
   * @return the ellipsoid
   */
  public ILcdEllipsoid getEllipsoid() {
    return fEllipsoid;
  }

  /**
   * Sets the ellipsoid the computations are done on.
   *
   * @param aEllipsoid the ellipsoid
   */
  public void setEllipsoid(ILcdEllipsoid aEllipsoid) {
    fEllipsoid = aEllipsoid;
    fGeodesic = null;
  }

  /**
   * Returns the absolute tolerance, in metres.
   *
   * @return the absolute tolerance
   */
  public double getAbsoluteTolerance() {
    return fAbsoluteTolerance;
  }

  /**
   * Sets the absolute tolerance, in metres.
   *
   * @param aAbsoluteTolerance the absolute tolerance
   */
  public void setAbsoluteTolerance(double aAbsoluteTolerance) {
    fAbsoluteTolerance = aAbsoluteTolerance;
  }

  /**
   * Returns the tolerance relative to the size of the shapes.
   *
   * @return the relative tolerance
   */
  public double getRelativeTolerance() {
    return fRelativeTolerance;
  }

  /**
   * Sets the tolerance relative to the size of the shapes.
   *
   * @param aRelativeTolerance the relative tolerance
   */
  public void setRelativeTolerance(double aRelativeTolerance) {
    fRelativeTolerance = aRelativeTolerance;
  }

  /**
   * Intersects a geodesic line segment with an elliptical arc. A point of the arc lies at the
   * elliptical radius of its angle from the centre, along the geodesic leaving the centre in that
   * direction (angles counter-clockwise from east, in degrees).
   *
   * @param aLine the line: its first two points
   * @param aArc the arc
   * @return the intersection points; empty when there are none
   */
  public ILcdPoint[] lineIntersection(TLcdLonLatLine aLine, TLcdLonLatArc aArc) {
    Geodesic geodesic = geodesic();
    ILcdPoint start = aLine.getPoint(0);
    ILcdPoint end = aLine.getPoint(1);
    ILcdPoint center = aArc.getCenter();
    double a = aArc.getA();
    double b = aArc.getB();
    double rotation = aArc.getRotAngle();
    double startAngle = aArc.getStartAngle();
    double arcAngle = aArc.getArcAngle();
    GeodesicData lineData = geodesic.Inverse(start.getY(), start.getX(), end.getY(), end.getX());
    double lineAzimuth = lineData.azi1;
    double length = lineData.s12;
    double tolerance = Math.max(Math.max(fAbsoluteTolerance, fRelativeTolerance * Math.max(length, Math.max(a, b))), 1e-6);

    double[] lonLat = new double[2];
    // Angle, in degrees, between the line and the direction from its start to the arc point at a
    // fraction of the arc: zero where the arc crosses the line ahead of the start point.
    ILinRealFunction side = aFraction -> {
      arcPoint(geodesic, center, a, b, rotation, startAngle + aFraction * arcAngle, lonLat);
      double azimuth = geodesic.Inverse(start.getY(), start.getX(), lonLat[1], lonLat[0], GeodesicMask.AZIMUTH).azi1;
      return Math.IEEEremainder(azimuth - lineAzimuth, 360.0);
    };

    List<double[]> found = new ArrayList<double[]>();
    int samples = Math.max(8, (int) Math.ceil(Math.abs(arcAngle) / 2.0));
    double fractionTolerance = Math.abs(arcAngle) == 0 || Math.max(a, b) == 0 ? 1e-12
                               : tolerance / 10 / (Math.toRadians(Math.abs(arcAngle)) * Math.max(a, b));
    double previousFraction = 0;
    double previousValue = side.eval(0);
    for (int i = 0; i <= samples; i++) {
      double fraction = (double) i / samples;
      double value = i == 0 ? previousValue : side.eval(fraction);
      double root = Double.NaN;
      if (value == 0) {
        root = fraction;
      } else if (i > 0 && previousValue != 0 && (previousValue < 0) != (value < 0)
                 && Math.abs(previousValue) < 90 && Math.abs(value) < 90) {
        root = TLinRealFunctionUtil.findZeroIn(side, previousFraction, fraction, fractionTolerance);
      }
      if (!Double.isNaN(root)) {
        arcPoint(geodesic, center, a, b, rotation, startAngle + root * arcAngle, lonLat);
        addIfOnSegment(geodesic, start, length, lonLat, tolerance, found);
      }
      previousFraction = fraction;
      previousValue = value;
    }

    // The side function is undefined at the start point itself: test it separately.
    double toStartDistance = geodesic.Inverse(center.getY(), center.getX(), start.getY(), start.getX()).s12;
    double toStartAngle = 90 - geodesic.Inverse(center.getY(), center.getX(), start.getY(), start.getX()).azi1;
    double swept = arcAngle >= 0 ? normalize360(toStartAngle - startAngle) : normalize360(startAngle - toStartAngle);
    if (swept <= Math.abs(arcAngle)
        && Math.abs(toStartDistance - TLcdCartesian.ellipticalDistance2D(a, b, toStartAngle - rotation)) <= tolerance) {
      addDistinct(new double[]{start.getX(), start.getY()}, geodesic, tolerance, found);
    }

    ILcdPoint[] result = new ILcdPoint[found.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = new TLcdLonLatPoint(found.get(i)[0], found.get(i)[1]);
    }
    return result;
  }

  private Geodesic geodesic() {
    if (fGeodesic == null) {
      fGeodesic = new Geodesic(fEllipsoid.getA(), fEllipsoid.getF());
    }
    return fGeodesic;
  }

  private static void arcPoint(Geodesic aGeodesic, ILcdPoint aCenter, double aA, double aB, double aRotation,
                               double aAngle, double[] aLonLatSFCT) {
    double distance = TLcdCartesian.ellipticalDistance2D(aA, aB, aAngle - aRotation);
    GeodesicData data = aGeodesic.Direct(aCenter.getY(), aCenter.getX(), 90 - aAngle, distance,
                                         GeodesicMask.LATITUDE | GeodesicMask.LONGITUDE);
    aLonLatSFCT[0] = data.lon2;
    aLonLatSFCT[1] = data.lat2;
  }

  private static void addIfOnSegment(Geodesic aGeodesic, ILcdPoint aStart, double aLength, double[] aLonLat,
                                     double aTolerance, List<double[]> aFoundSFCT) {
    double distance = aGeodesic.Inverse(aStart.getY(), aStart.getX(), aLonLat[1], aLonLat[0], GeodesicMask.DISTANCE).s12;
    if (distance <= aLength + aTolerance) {
      addDistinct(new double[]{aLonLat[0], aLonLat[1]}, aGeodesic, aTolerance, aFoundSFCT);
    }
  }

  private static void addDistinct(double[] aLonLat, Geodesic aGeodesic, double aTolerance, List<double[]> aFoundSFCT) {
    for (double[] other : aFoundSFCT) {
      if (aGeodesic.Inverse(other[1], other[0], aLonLat[1], aLonLat[0], GeodesicMask.DISTANCE).s12 <= aTolerance) {
        return;
      }
    }
    aFoundSFCT.add(aLonLat);
  }

  private static double normalize360(double aAngle) {
    double angle = aAngle % 360.0;
    return angle < 0 ? angle + 360.0 : angle;
  }
}
