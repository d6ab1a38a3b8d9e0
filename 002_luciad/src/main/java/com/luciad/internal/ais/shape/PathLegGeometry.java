/*
 * Turns path legs into point sequences appended to the end of a caller's editable point list,
 * using geodesic computations on a supplied ellipsoid. Circle legs take their center from the
 * previous leg's position. Their radius comes either from a point on the circle or from a stored
 * value, and a ring of points is then added around that center. Border-following legs are
 * delegated to a shared border point builder, which feeds points through a consumer that appends
 * them to the same buffer. The other helpers order two points along their longer axis, find a
 * point on the perpendicular bisector of two positions near a center, and convert azimuths.
 */
package com.luciad.internal.ais.shape;

import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.ILcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

import java.util.Stack;

public class PathLegGeometry {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger( PathLegGeometry.class.getName() );

  public static void addSubpointLeg( ILcdGeoPathLeg aCurrentLeg,
                                     ILcdGeoPathLeg aSubpointListLeg,
                                     ILcd2DEditablePointList aBuffer,
                                     Stack aLegStack,
                                     ILcdEllipsoid aEllipsoid ) {
    PointListConsumer consumer = new PointListConsumer(aBuffer);
    GeoBorderPointBuilder geoBorderPointBuilder = GeoBorderPointBuilder.getInstance();
    // The builder is a shared instance, so its ellipsoid must be set before each append call.
    geoBorderPointBuilder.setEllipsoid(aEllipsoid);
    geoBorderPointBuilder.appendGeoBorderPoints(aSubpointListLeg, aCurrentLeg, consumer, aBuffer);
  }

  public static void addCircleThroughPoint( ILcdGeoPathLeg aCurrentLeg,
                                            ILcdGeoPathLeg aPreviousLeg,
                                            ILcd2DEditablePointList aBuffer,
                                            Stack aLegStack,
                                            ILcdEllipsoid aEllipsoid ) {

    ILcdGeoPathLeg circlePointLeg = aPreviousLeg;
    // The first two data values of the previous leg are read as the longitude and latitude of a
    // point on the circle.
    double[] data = new double[circlePointLeg.getDataLength()];
    circlePointLeg.getDataSFCT( data );
    TLcdLonLatPoint circleCenter = new TLcdLonLatPoint( circlePointLeg.getX(), circlePointLeg.getY() );
    TLcdLonLatPoint pointOnCircle = new TLcdLonLatPoint( data[0], data[1] );
    // The radius is the geodesic distance on the ellipsoid from the center to that point.
    double radius = aEllipsoid.geodesicDistance( circleCenter, pointOnCircle );
    addCirclePoints( aEllipsoid, circleCenter, radius, aBuffer );
  }

  public static void addCircleWithRadius( ILcdGeoPathLeg aCurrentLeg,
                                          ILcdGeoPathLeg aPreviousLeg,
                                          ILcd2DEditablePointList aBuffer,
                                          Stack aLegStack,
                                          ILcdEllipsoid aEllipsoid ) {

    ILcdGeoPathLeg circleRadiusLeg = aPreviousLeg;
    double[] data = new double[circleRadiusLeg.getDataLength()];
    circleRadiusLeg.getDataSFCT( data );
    TLcdLonLatPoint circleCenter = new TLcdLonLatPoint( circleRadiusLeg.getX(), circleRadiusLeg.getY() );
    // Here the first data value is used directly as the radius.
    addCirclePoints( aEllipsoid, circleCenter, data[0], aBuffer );
  }

  public static void addCirclePoints( ILcdEllipsoid aEllipsoid, ILcd2DEditablePoint aFirstPoint,
                                      double aRadius, ILcd2DEditablePointList aBuffer ) {
    // Azimuths run 0, 5, ..., 355 degrees, giving 72 points appended in order; one reused point
    // object receives each result before its coordinates are copied into the buffer.
    double step = 5.0;
    ILcd2DEditablePoint aSecondPoint = new TLcdLonLatPoint();
    for ( int i = 0; i < 360; i = (int) ( i + step ) ) {
      aEllipsoid.geodesicPointSFCT( aFirstPoint, aRadius, i, aSecondPoint );
      aBuffer.insert2DPoint( aBuffer.getPointCount(), aSecondPoint.getX(), aSecondPoint.getY() );
    }
  }

  public static boolean orderPointsByLongerAxis( ILcdPoint aFirstLeg, ILcdPoint aSecondLeg,
                                                 ILcd2DEditablePoint aFirstPointAfterSort,
                                                 ILcd2DEditablePoint aSecondPointAfterSort ) {
    // Compares along whichever axis spans more, and ties go to latitude. For (10, 1) and (4, 3),
    // diffLon 6 exceeds diffLat 2, so longitudes 10 and 4 are compared, the points are swapped and
    // false is returned.
    double diffLon = Math.abs( aFirstLeg.getX() - aSecondLeg.getX() );
    double diffLat = Math.abs( aFirstLeg.getY() - aSecondLeg.getY() );
    if ( diffLon > diffLat ) {
      return orderPointsByCoordinate( aFirstLeg.getX(), aSecondLeg.getX(), aFirstLeg, aSecondLeg, aFirstPointAfterSort, aSecondPointAfterSort );
    } else {
      return orderPointsByCoordinate( aFirstLeg.getY(), aSecondLeg.getY(), aFirstLeg, aSecondLeg, aFirstPointAfterSort, aSecondPointAfterSort );
    }
  }

  public static boolean orderPointsByCoordinate( double aFirstCoord, double aSecondCoord,
                                                 ILcdPoint aFirstLeg, ILcdPoint aSecondLeg,
                                                 ILcd2DEditablePoint aFirstPointAfterSort,
                                                 ILcd2DEditablePoint aSecondPointAfterSort ) {
    // Equal coordinates count as out of order, so the points are swapped and false is returned.
    boolean correctOrder = aFirstCoord < aSecondCoord;
    if ( correctOrder ) {
      aFirstPointAfterSort.move2D( aFirstLeg.getX(), aFirstLeg.getY() );
      aSecondPointAfterSort.move2D( aSecondLeg.getX(), aSecondLeg.getY() );
    } else {
      aFirstPointAfterSort.move2D( aSecondLeg.getX(), aSecondLeg.getY() );
      aSecondPointAfterSort.move2D( aFirstLeg.getX(), aFirstLeg.getY() );
    }
    return correctOrder;
  }

  public static void closestCircleIntersection( ILcdPoint aPreviousLegPosition, ILcdPoint aCurrentLegPosition,
                                                ILcdPoint aCurrentCenter, double aRadius, ILcd2DEditablePoint aResultSFCT,
                                                ILcdEllipsoid aEllipsoid ) {
    TLcdLonLatPoint point1 = new TLcdLonLatPoint();
    TLcdLonLatPoint point2 = new TLcdLonLatPoint();
    // Both circles use aRadius, so any intersection points lie on the perpendicular bisector of
    // the two positions.
    int intersectionCount = TLcdEllipsoidUtil.intersectionCircleCircle( aPreviousLegPosition, aRadius, aCurrentLegPosition,
                                                                        aRadius, aEllipsoid, point1, point2 );
    if ( intersectionCount == 2 ) {
      double distance1 = aEllipsoid.geodesicDistance( aCurrentCenter, point1 );
      double distance2 = aEllipsoid.geodesicDistance( aCurrentCenter, point2 );
      // Keeps the intersection nearer to aCurrentCenter; if both are equally far, aResultSFCT is
      // left unchanged.
      if ( distance2 > distance1 ) {
        aResultSFCT.move2D( point1 );
      } else if ( distance2 < distance1 ) {
        aResultSFCT.move2D( point2 );
      }
    } else if ( intersectionCount == 1 ) {
      aResultSFCT.move2D( point1 );
    } else {
      // With no intersections, falls back to projecting the center onto the perpendicular bisector
      // directly.
      closestPointOnPerpendicular( aPreviousLegPosition, aCurrentLegPosition, aCurrentCenter, aResultSFCT, aEllipsoid );
    }
  }

  public static void closestPointOnPerpendicular( ILcdPoint aPreviousLegPosition, ILcdPoint aCurrentLegPosition,
                                                  ILcdPoint aCurrentCenter, ILcd2DEditablePoint aResultSFCT,
                                                  ILcdEllipsoid aEllipsoid ) {
    TLcdLonLatPoint point1 = new TLcdLonLatPoint();
    TLcdLonLatPoint point2 = new TLcdLonLatPoint();
    TLcdLonLatPoint point3 = new TLcdLonLatPoint();
    TLcdLonLatPoint point4 = new TLcdLonLatPoint();
    // Build the perpendicular through the midpoint of both positions and project the center onto it
    aEllipsoid.geodesicPointSFCT( aPreviousLegPosition, aCurrentLegPosition, 0.5, point1 );
    // A point at 0.49 of the way lies just before the midpoint, so the azimuth from the midpoint
    // to it follows the geodesic back toward the previous position.
    aEllipsoid.geodesicPointSFCT( aPreviousLegPosition, aCurrentLegPosition, 0.49, point2 );
    double azimuthP1P2 = forwardAzimuthDegrees( aEllipsoid, point1, point2 );
    // The perpendicular is extended on each side of the midpoint by twice the distance from the
    // center to the previous position.
    double tempDistance = 2 * aEllipsoid.geodesicDistance( aCurrentCenter, aPreviousLegPosition );
    // Adding 90 and 270 degrees turns that azimuth into the two directions of the perpendicular.
    aEllipsoid.geodesicPointSFCT( point1, tempDistance, azimuthP1P2 + 90, point3 );
    aEllipsoid.geodesicPointSFCT( point1, tempDistance, azimuthP1P2 + 270, point4 );
    TLcdEllipsoidUtil.closestPointOnGeodesic( point3, point4, aCurrentCenter, aEllipsoid, 1e-10, 1, aResultSFCT );
  }

  public static double forwardAzimuthDegrees( ILcdEllipsoid aEllipsoid, ILcdPoint aFirstPoint, ILcdPoint aSecondPoint ) {
    // Converts the ellipsoid's azimuth from radians to degrees, so π/2 becomes 90.
    return ( aEllipsoid.forwardAzimuth2D( aFirstPoint, aSecondPoint ) ) * ( 180 / Math.PI );
  }

  public static double rhumblineAzimuth( ILcdEllipsoid aEllipsoid, ILcdPoint aFirstPoint, ILcdPoint aSecondPoint ) {
    // Unlike forwardAzimuthDegrees, returns the ellipsoid's value with no unit conversion.
    return aEllipsoid.rhumblineAzimuth2D( aFirstPoint, aSecondPoint );
  }

  private static class PointListConsumer implements PointConsumer {

    private ILcd2DEditablePointList pointList;

    public PointListConsumer( ILcd2DEditablePointList aPointList ) {
      pointList = aPointList;
    }

    @Override
    public void acceptPoint( double aLon, double aLat, double aHeight ) {
      // Appends longitude and latitude at the end of the list; the height is not stored.
      pointList.insert2DPoint( pointList.getPointCount(), aLon, aLat );
    }

  }

}
