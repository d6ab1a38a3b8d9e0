package com.luciad.ais.geodesy;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geometry.cartesian.TLcdCartesian;
import com.luciad.shape.ILcdArc;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcdLonLatPoint;

/**
 * TLcdEllipsoidDistanceUtil computes distances along arcs on an ellipsoid.
 */
public class TLcdEllipsoidDistanceUtil {

  /**
   * Scratch points shared by every call on this instance. Each approximation overwrites them, so
   * one instance must not be used from several threads at once.
   */
  private ILcd2DEditablePoint previousPoint = new TLcdLonLatPoint();
  private ILcd2DEditablePoint currentPoint = new TLcdLonLatPoint();

  /**
   * Approximates the ellipsoidal distance along the arc in <b>meter</b>.
   * @param aArc the arc for which you want to determine the distance
   * @param aEllipsoid the ellipsoid to compute on
   * @return the ellipsoidal distance along the arc in <b>meter</b>
   */
  public double distanceAlongArcSegment(ILcdArc aArc, ILcdEllipsoid aEllipsoid) {
    return distanceAlongArcSegment(aArc.getCenter(),
                                   aArc.getA(),
                                   aArc.getB(),
                                   aArc.getRotAngle(),
                                   aArc.getStartAngle(),
                                   aArc.getArcAngle(),
                                   aEllipsoid);
  }

  /**
   * Approximates the ellipsoidal distance along the arc in <b>meter</b>.
   * @param aCenter the center of the arc
   * @param aA half the major axis of the arc
   * @param aB half the minor axis of the arc
   * @param aRotAngle the rotation of the arc relative to the East axis, counter-clockwise if positive, in <b>degrees</b>
   * @param aStartAngle the start of the arc segment, counter-clockwise if positive, in <b>degrees</b>
   * @param aArcAngle the angle of the arc segment, counter-clockwise if positive, in <b>degrees</b>
   * @param aEllipsoid the ellipsoid to compute on
   * @return the ellipsoidal distance along the arc in <b>meter</b>
   */
  public double distanceAlongArcSegment( ILcdPoint aCenter,
                                         double aA,
                                         double aB,
                                         double aRotAngle,
                                         double aStartAngle,
                                         double aArcAngle,
                                         ILcdEllipsoid aEllipsoid ) {

    // Starting at MAX_VALUE makes the first comparison fail, so at least two approximations always
    // run before the loop can stop.
    double dist = Double.MAX_VALUE;

    // Maximum change between two successive approximations.
    double tolerance = 0.5;
    // The subdivision count doubles from 32 (1<<5) to 65536 (1<<16). If two successive results
    // never agree within 0.5 m, the 65536-segment value is returned as it stands.
    for (int i=5; i<=16; i++) {
      double prev_dist = dist;

      dist = approximateArcLength(aCenter, aA, aB, aRotAngle, aStartAngle, aArcAngle, aEllipsoid, 1<<i);

      // Continue until the difference between prev_dist and dist is smaller than tolerance.
      if ( Math.abs(dist-prev_dist) <= tolerance ) {
        break;
      }
    }
    return dist;
  }

  private double approximateArcLength( ILcdPoint aCenter,
                                       double aA,
                                       double aB,
                                       double aRotAngle,
                                       double aStartAngle,
                                       double aArcAngle,
                                       ILcdEllipsoid aEllipsoid,
                                       int aNumberOfSubDivisions ) {
    double fraction = 0.0;
    // Converts the counter-clockwise-from-East start angle into an azimuth clockwise from North.
    // For example, a start angle of 0 gives azimuth 90, and a positive arc angle lowers the
    // azimuth as the fraction grows.
    double start_azimuth = 90 - aStartAngle;

    // Get the first point.
    double azimuth = start_azimuth - (fraction * aArcAngle);
    // 90 - azimuth turns the azimuth back into a counter-clockwise angle, and subtracting
    // aRotAngle gives the angle inside the unrotated ellipse. The ellipse radius at that angle is
    // used as the geodesic distance from the center.
    double distance = TLcdCartesian.ellipticalDistance2D(aA, aB, 90 - azimuth - aRotAngle);
    aEllipsoid.geodesicPointSFCT( aCenter, distance, azimuth, currentPoint );

    double total_distance = 0.0;
    // Sums geodesic chords between successive arc points. Geodesics are shortest paths, so the sum
    // never exceeds the arc length and approaches it as subdivisions grow.
    for ( int i=1; i<=aNumberOfSubDivisions; i++ ) {
      // Copies the point before currentPoint is overwritten with the next arc point.
      previousPoint.move2D( currentPoint );

      // Get the current point on the arc.
      fraction = (double)i/aNumberOfSubDivisions;
      azimuth = start_azimuth - (fraction * aArcAngle);
      distance = TLcdCartesian.ellipticalDistance2D(aA, aB, 90 - azimuth - aRotAngle);
      aEllipsoid.geodesicPointSFCT( aCenter, distance, azimuth, currentPoint );

      // Compute and add the distance traveled.
      double dist = aEllipsoid.geodesicDistance( previousPoint, currentPoint );
      total_distance += dist;
    }
    return total_distance;
  }

}
