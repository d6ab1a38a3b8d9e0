/*
 * Static helpers that append geodesic shapes to an editable point list and compute related
 * geometry on a given ellipsoid. Arcs go to the shared GeoBorderBuilder, which writes its output
 * through a PointSinkAdapter that appends each point to the list. Circles are sampled around a fix
 * point every 5 degrees of azimuth. Other helpers order two points along the axis where they
 * differ most. They also find where a path meets a distance envelope, falling back to a
 * perpendicular projection when the envelope circles do not intersect.
 */
package com.luciad.internal.geoborder;

import com.luciad.ais.route.Leg;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.LonLatPoint;
import com.luciad.shape.shape2D.EditablePoint;
import com.luciad.shape.shape2D.EditablePointList;

import java.util.Stack;

public class GeodesicShapes {

  private static com.luciad.util.logging.Logger sLogger = com.luciad.util.logging.LoggerFactory.getLogger( GeodesicShapes.class.getName() );

  public static void appendArc( Leg aPreviousLeg, Leg aLeg, EditablePointList aPointList, Stack aAltitudes, com.luciad.geodesy.Ellipsoid aEllipsoid ) {
    PointSinkAdapter aPointSink = new PointSinkAdapter(aPointList);
    GeoBorderBuilder builder = GeoBorderBuilder.getInstance();
    // The builder comes from getInstance, so its ellipsoid is set on every call before
    // appendGeoBorder, and the previous caller's ellipsoid is never reused.
    builder.setEllipsoid( aEllipsoid );
    builder.appendGeoBorder( aLeg, aPreviousLeg, aPointSink, aPointList );
  }

  public static void appendRangeCircle( Leg aPreviousLeg, Leg aLeg, EditablePointList aPointList, Stack aAltitudes, com.luciad.geodesy.Ellipsoid aEllipsoid ) {
    // The array is sized from the leg's parameter count and handed to setParameters. The first two
    // entries are then read as a lon/lat point, and the radius is that point's distance from the
    // fix.
    double[] parameters = new double[ aLeg.getParameterCount() ];
    aLeg.setParameters( parameters );
    LonLatPoint aFixPoint = new LonLatPoint( aLeg.getX(), aLeg.getY() );
    double radius = aEllipsoid.distance( aFixPoint, new LonLatPoint( parameters[0], parameters[1] ) );
    appendCirclePoints( aEllipsoid, aFixPoint, radius, aPointList );
  }

  public static void appendRadiusCircle( Leg aPreviousLeg, Leg aLeg, EditablePointList aPointList, Stack aAltitudes, com.luciad.geodesy.Ellipsoid aEllipsoid ) {
    double[] parameters = new double[ aLeg.getParameterCount() ];
    aLeg.setParameters( parameters );
    LonLatPoint aFixPoint = new LonLatPoint( aLeg.getX(), aLeg.getY() );
    // Here the first parameter is taken directly as the radius, in the same distance units that
    // pointAtAzimuth expects.
    double radius = parameters[0];
    appendCirclePoints( aEllipsoid, aFixPoint, radius, aPointList );
  }

  public static void appendCirclePoints( com.luciad.geodesy.Ellipsoid aEllipsoid, EditablePoint aFixPoint, double aRadius, EditablePointList aPointList ) {
    double stepDeg = 5.0;
    // One scratch point is reused for every sample, which works because only its x and y values
    // are copied into the list.
    EditablePoint aStep = new LonLatPoint();
    // The compound assignment adds the double step to the int counter, so azimuths run 0, 5, …,
    // 355. That gives 72 points, and 360 is not repeated.
    for ( int i = 0; i < 360; i += stepDeg ) {
      aEllipsoid.pointAtAzimuth( aFixPoint, aRadius, i, aStep );
      aPointList.insert2DPoint( aPointList.getPointCount(), aStep.getX(), aStep.getY() );
    }
  }

  public static boolean moveByDominantAxis( ShapePoint aPoint, ShapePoint aAltitudePoint, EditablePoint outP1, EditablePoint outP2 ) {
    // Ties go to the y axis. For example, (0,0) against (3,1) has dx 3 greater than dy 1, so the x
    // coordinates are compared.
    boolean dirX = ( Math.abs( aPoint.getX() - aAltitudePoint.getX() ) > Math.abs( aPoint.getY() - aAltitudePoint.getY() ) );
    boolean result;
    if ( dirX ) {
      double x1 = aPoint.getX();
      double x2 = aAltitudePoint.getX();
      result = moveOrdered( x1, x2, aPoint, aAltitudePoint, outP1, outP2 );
    }
    else {
      double y1 = aPoint.getY();
      double y2 = aAltitudePoint.getY();
      result = moveOrdered( y1, y2, aPoint, aAltitudePoint, outP1, outP2 );
    }
    return result;
  }

  public static boolean moveOrdered( double x1, double x2, ShapePoint point1, ShapePoint point2, EditablePoint minPoint, EditablePoint maxPoint ) {
    // Returns true when the first point has the smaller coordinate. Equal coordinates take the
    // else branch, so point2 becomes the min point.
    boolean orderedA = x1 < x2;
    if ( orderedA ) {
      minPoint.move2D( point1.getX(), point1.getY() );
      maxPoint.move2D( point2.getX(), point2.getY() );
    }
    else {
      minPoint.move2D( point2.getX(), point2.getY() );
      maxPoint.move2D( point1.getX(), point1.getY() );
    }
    return orderedA;
  }

  public static void moveToIntersection( ShapePoint pointPathP1, ShapePoint pointPathP2, ShapePoint envPoint1, double aEnv, EditablePoint aIntersectionPoint, com.luciad.geodesy.Ellipsoid aEllipsoid ) {
    LonLatPoint outP1 = new LonLatPoint();
    LonLatPoint outP2 = new LonLatPoint();
    // The candidates are where circles of radius aEnv around both path points cross.
    int numSolutions = com.luciad.geodesy.GeodesyCalculations.circleIntersections( pointPathP1, aEnv, pointPathP2, aEnv, aEllipsoid, outP1, outP2 );

    // With two crossings, the one nearer envPoint1 is chosen.
    if ( numSolutions == 2 ) {
      double dist1 = aEllipsoid.distance( envPoint1, outP1 );
      double dist2 = aEllipsoid.distance( envPoint1, outP2 );

      if ( dist2 > dist1 ) {
        aIntersectionPoint.move2D( outP1 );
      }
      else if ( dist2 < dist1 ) {
        aIntersectionPoint.move2D( outP2 );
      }
    }
    else if ( numSolutions == 1 ) {
      aIntersectionPoint.move2D( outP1 );
    }
    else {
      // With no crossings, the result is instead the point nearest envPoint1 on a geodesic
      // perpendicular to the path at its midpoint.
      moveToPerpendicularPoint( pointPathP1, pointPathP2, envPoint1, aIntersectionPoint, aEllipsoid );
    }
  }

  public static void moveToPerpendicularPoint( ShapePoint pointPathP1, ShapePoint pointPathP2, ShapePoint envPoint1, EditablePoint aIntersectionPoint, com.luciad.geodesy.Ellipsoid aEllipsoid ) {
    LonLatPoint middlePosition = new LonLatPoint();
    LonLatPoint outMiddle1 = new LonLatPoint();
    LonLatPoint outLimit1 = new LonLatPoint();
    LonLatPoint outLimit2 = new LonLatPoint();

    aEllipsoid.pointAtFraction( pointPathP1, pointPathP2, 0.5, middlePosition );
    // The point at 0.49 lies just before the midpoint, so the azimuth from the midpoint toward it
    // points back along the path toward pointPathP1.
    aEllipsoid.pointAtFraction( pointPathP1, pointPathP2, 0.49, outMiddle1 );

    double azim = getAzimuthDegrees( aEllipsoid, middlePosition, outMiddle1 );
    // The perpendicular extends this far on each side of the midpoint, which is twice the distance
    // from envPoint1 to pointPathP1.
    double maxD = 2.0 * aEllipsoid.distance( envPoint1, pointPathP1 );

    // Adding 90 and 270 degrees to the path azimuth gives the two opposite perpendicular
    // directions.
    aEllipsoid.pointAtAzimuth( middlePosition, maxD, azim + 90, outLimit1 );
    aEllipsoid.pointAtAzimuth( middlePosition, maxD, azim + 270, outLimit2 );

    // Get the intersection point
    com.luciad.geodesy.GeodesyCalculations.closestPointOnGeodesic( outLimit1, outLimit2, envPoint1, aEllipsoid, 0.0000000001, 1.0, aIntersectionPoint );
  }

  /**
   * Returns degrees so that callers such as moveToPerpendicularPoint can add 90 or 270 directly.
   */
  public static double getAzimuthDegrees( com.luciad.geodesy.Ellipsoid aEllipsoid, ShapePoint aP1, ShapePoint aP2 ) {
    // forward azimuth in radians, converted to degrees
    return ( aEllipsoid.forwardAzimuth( aP1, aP2 ) * 57.29577951308232 );
  }

  public static double getGeodesicDistance( com.luciad.geodesy.Ellipsoid aEllipsoid, ShapePoint aP1, ShapePoint aP2 ) {
    return aEllipsoid.geodesicDistance( aP1, aP2 );
  }

  public static double getRhumblineAzimuth( com.luciad.geodesy.Ellipsoid aEllipsoid, ShapePoint aP1, ShapePoint aP2 ) {
    // The ellipsoid's value as is, without the degree conversion of getAzimuthDegrees.
    return aEllipsoid.rhumblineAzimuth2D( aP1, aP2 );
  }
}
