package com.luciad.ais.geodesy;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.internal.geometry.ellipsoidal.TLinEllipsoidalBasicBinaryTopology;
import com.luciad.shape.ILcdArc;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcdLonLatArc;
import com.luciad.shape.shape2D.TLcdLonLatLine;
import com.luciad.shape.shape2D.TLcdLonLatPoint;

/**
 * Util class to calculate the intersection of geodesic lines with an arc segment.
 */
public class TLcdEllipsoidIntersectionUtil {

  /**
   * The topology, arc, line and scratch points are reused on every call. Each call overwrites
   * them, so an instance must not be shared between threads.
   */
  private final TLinEllipsoidalBasicBinaryTopology topology = new TLinEllipsoidalBasicBinaryTopology();

  private final TLcdLonLatArc arc = new TLcdLonLatArc();
  private final TLcdLonLatLine line = new TLcdLonLatLine( new TLcdLonLatPoint(), new TLcdLonLatPoint() );
  private final ILcd2DEditablePoint scratchPoint = new TLcdLonLatPoint();
  private final ILcd2DEditablePoint intersectionPoint1 = new TLcdLonLatPoint();
  private final ILcd2DEditablePoint intersectionPoint2 = new TLcdLonLatPoint();

  /**
   * Calculates the intersection points of a geodesic line and an arc segment on the ellipsoid and fills
   * the result points.
   *
   * @param aP1              first point on the line
   * @param aP2              second point on the line
   * @param aArc             arc
   * @param aEllipsoid       the ellipsoid
   * @param aRelativeTolerance the relative tolerance used for the intersection computation
   * @param aAbsoluteTolerance the absolute tolerance used for the intersection computation
   * @param aResultSFCT1       the first result point if there are any
   * @param aResultSFCT2       the second result point if there are any
   *
   * @return the number of intersection points found, or 0 if there are none
   */
  public int intersection2DGeodesicLineWithArcSegment( ILcdPoint aP1, ILcdPoint aP2, ILcdArc aArc,
                                                       ILcdEllipsoid aEllipsoid,
                                                       double aRelativeTolerance, double aAbsoluteTolerance,
                                                       ILcd2DEditablePoint aResultSFCT1, ILcd2DEditablePoint aResultSFCT2 ) {
    return intersection2DGeodesicLineWithArcSegment( aP1, aP2,
                                                     aArc.getCenter(),
                                                     aArc.getA(), aArc.getB(), aArc.getRotAngle(),
                                                     aArc.getStartAngle(), aArc.getArcAngle(), aEllipsoid,
                                                     aRelativeTolerance, aAbsoluteTolerance,
                                                     aResultSFCT1, aResultSFCT2 );
  }

  /**
   * Calculates the intersection points of a geodesic line and an arc segment on the ellipsoid and fills
   * the result points.
   *
   * @param aP1              first point on the line
   * @param aP2              second point on the line
   * @param aCenter          center point of the arc
   * @param aA               half the width of the ellipse bounding the arc
   * @param aB               half the height of the ellipse bounding the arc
   * @param aRotAngle        rotation angle of the arc, counter-clockwise if positive, in <b>degrees</b>
   * @param aStartAngle      start angle of arc segment, counter-clockwise if positive, in <b>degrees</b>
   * @param aArcAngle        the arc angle in <b>degrees</b> defining the segment length where positive is counter-clockwise and negative is clockwise
   * @param aEllipsoid       the ellipsoid
   * @param aRelativeTolerance the relative tolerance used for the intersection computation
   * @param aAbsoluteTolerance the absolute tolerance used for the intersection computation
   * @param aResultSFCT1       the first result point if there are any
   * @param aResultSFCT2       the second result point if there are any
   *
   * @return the number of intersection points found, or 0 if there are none
   */
  public final int intersection2DGeodesicLineWithArcSegment( ILcdPoint aP1, ILcdPoint aP2, ILcdPoint aCenter,
                                                             double aA, double aB, double aRotAngle,
                                                             double aStartAngle, double aArcAngle,
                                                             ILcdEllipsoid aEllipsoid,
                                                             double aRelativeTolerance, double aAbsoluteTolerance,
                                                             ILcd2DEditablePoint aResultSFCT1, ILcd2DEditablePoint aResultSFCT2 ) {

    // Use a shared ellipsoidal topology instance to reduce garbage
    if ( topology.getEllipsoid() != aEllipsoid ){
      // The ellipsoid is compared by reference, so an equal but distinct ellipsoid instance still
      // triggers setEllipsoid.
      topology.setEllipsoid( aEllipsoid );
    }
    // Settings persist on the shared topology between calls, so all three must be checked each
    // time. Otherwise a previous caller's tolerance would silently apply.
    if (topology.getRelativeTolerance() != aRelativeTolerance) {
      topology.setRelativeTolerance( aRelativeTolerance );
    }
    if (topology.getAbsoluteTolerance() != aAbsoluteTolerance) {
      topology.setAbsoluteTolerance( aAbsoluteTolerance );
    }

    // The arc is fully refilled each call, including its ellipsoid, so nothing from a previous
    // call leaks into the intersection.
    arc.move2D( aCenter );
    arc.setA( aA );
    arc.setB( aB );
    arc.setRotAngle( aRotAngle );
    arc.setStartAngle( aStartAngle );
    arc.setArcAngle( aArcAngle );
    arc.setEllipsoid( aEllipsoid );

    // Coordinates are copied rather than the points being stored, so later changes to aP1 or aP2
    // do not affect the shared line.
    line.move2DPoint( 0, aP1.getX(), aP1.getY() );
    line.move2DPoint( 1, aP2.getX(), aP2.getY() );
    line.setEllipsoid( aEllipsoid );

    // Results are copied into the caller's points below, so callers never hold the returned array.
    ILcdPoint[] result = topology.lineIntersection( line, arc );

    if ( result != null ) {

      // Only the first two intersections are copied out, while the return value stays
      // result.length.
      if (result.length>0) {
        aResultSFCT1.move2D(result[0]);
      }
      if (result.length>1) {
        aResultSFCT2.move2D(result[1]);
      }
      return result.length;
    }
    else {
      // A null result is reported as zero intersections, and both result points are left
      // unchanged. The same holds for an empty array.
      return 0;
    }
  }

  /**
   * Find the closest point position on an arc segment to the provided point (P1), following the (P1, aAzimuth) geodesic line.
   * Algorithm progress:
   * a. search for any 2D intersection point of the geodesic line with the circle supporting the arc segment
   * b. Keep closest solution by comparing the distance.
   *
   * @param aEllipsoid the ellipsoidal model used for the distance computations and intersection computation
   * @param aP1        the start point of the line
   * @param aAzimuth   the azimuth of the line
   * @param aCenter    the arc segment center point (the circle center)
   * @param aRadius    the arc segment radius in meters
   * @param aStartAngle the arc segment start angle
   * @param aArcAngle   the arc angle where positive is counter-clockwise and negative is clockwise
   * @param aResultSFCT the closest point on the arc segment following the specified line ( within computations
   *                   tolerance )
   * @return the azimuth in degrees from the arc center to the result point
   *
   * @throws IllegalArgumentException if no result was found
   */
  public double getClosestPointOnArcSegment( final ILcdEllipsoid aEllipsoid,
                                             final ILcdPoint aP1,
                                             final double aAzimuth,
                                             final ILcdPoint aCenter,
                                             final double aRadius,
                                             final double aStartAngle,
                                             final double aArcAngle,
                                             final ILcd2DEditablePoint aResultSFCT ) {

    // Compute the second point of the line far enough to
    // ensure the line is intersected with the circle, hence include the case of points aP1 outside of the circle.
    double max_distance = 1.05 * (aEllipsoid.geodesicDistance( aP1, aCenter ) + aRadius); // Distance to cover the worst case of a point aP1 sitting on the circle and the arc segment center on the opposite side as the intersection point.
    // Example: aP1 10 km from the center with a 5 km radius gives 1.05 × 15 km = 15.75 km for the
    // far end of the line. The call below makes the arc circular (aA = aB = aRadius, rotation 0)
    // with relative tolerance 0 and absolute tolerance 1.
    aEllipsoid.geodesicPointSFCT( aP1, max_distance, aAzimuth, scratchPoint );

    // a. search for any 2D intersection point of the geodesic line with the circle supporting the arc segment
    int n = intersection2DGeodesicLineWithArcSegment( aP1, scratchPoint, aCenter, aRadius, aRadius, 0, aStartAngle, aArcAngle, aEllipsoid, 0,
                                                      1, // any point from the circle
                                                      intersectionPoint1, intersectionPoint2 );

    // b. Keep closest solution
    if ( n == 2 ) {
      // Two intersection points on the circle: remember the closest one
      double dist1 = aEllipsoid.geodesicDistance( aP1, intersectionPoint1 );
      double dist2 = aEllipsoid.geodesicDistance( aP1, intersectionPoint2 );
      // The comparison is strict, so on equal distances intersectionPoint2 is chosen.
      if ( dist1 < dist2 ) {
        // The returned azimuth runs from the arc center to the chosen point, not from aP1.
        // 57.29577951308232 is 180/π, turning forwardAzimuth2D's radians into degrees.
        aResultSFCT.move2D( intersectionPoint1 );
        // The azimuth is computed from the center of the circle towards the result point
        return aEllipsoid.forwardAzimuth2D( aCenter, intersectionPoint1 ) * 57.29577951308232;
      }
      else {
        aResultSFCT.move2D( intersectionPoint2 );
        return aEllipsoid.forwardAzimuth2D( aCenter, intersectionPoint2 ) * 57.29577951308232;
      }
    }
    else if ( n == 1 ) {
      // Single intersection point
      aResultSFCT.move2D( intersectionPoint1 );
      // With a single hit there is nothing to compare, so it is returned without measuring its
      // distance from aP1.
      return aEllipsoid.forwardAzimuth2D( aCenter, intersectionPoint1 ) * 57.29577951308232;
    }
    else {
      // intersection was not found
      throw new IllegalArgumentException( "There is no intersection." );
    }

  }

}
