/*
 * Produces the points of a route segment that runs along a border whose vertices are stored in the
 * previous leg as x, y, z triples, and feeds them to a PointSink in order. Precise mode projects
 * the previous and next leg positions onto their nearest border segments. It emits the first
 * projection, the border vertices lying between the two projections in walking order, and then the
 * second projection. Simple mode snaps both positions to their nearest vertices instead, and emits
 * the run of vertices between them after the start position. The mode, the segment search and the
 * ellipsoid are mutable settings, and every user of the singleton shares them.
 */
package com.luciad.internal.geoborder;

import com.luciad.ais.route.Leg;
import com.luciad.geodesy.Ellipsoid;
import com.luciad.geodesy.GeodesyUtil;
import com.luciad.geodesy.GeodeticDatum;
import com.luciad.geometry.cartesian.CartesianUtil;
import com.luciad.internal.util.logging.TraceLogging;
import com.luciad.shape.shape2D.EditablePoint;
import com.luciad.shape.shape2D.PointList;
import com.luciad.shape.shape2D.XYPoint;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

/**
 * This class provides methods for creating the points of a route segment that follows a geo border.
 * Call the {@link #appendGeoBorder(Leg, Leg, PointSink, PointList)} method
 * with the previous and the next {@link Leg} of a geo border leg to add the appropriate
 * points along the border.
 */
public class GeoBorderBuilder {
  /**
   * setClassTraceOn replaces this logger. Trace messages are built only when trace is enabled.
   */
  private static Logger sLogger = LoggerFactory.getLogger( GeoBorderBuilder.class.getName() );

  public static void setClassTraceOn( boolean aOn ) {
    sLogger = TraceLogging.setTraceOn( sLogger, aOn );
  }

  private static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Shared instance whose settings are mutable, so a change made through getInstance affects every
   * other caller of getInstance.
   */
  private static GeoBorderBuilder sInstance = new GeoBorderBuilder();

  public static GeoBorderBuilder getInstance() {
    return sInstance;
  }

  /**
   * Used for geodesic distances, projections and intersections. It defaults to the ellipsoid of a
   * default GeodeticDatum.
   */
  private Ellipsoid ellipsoid = new GeodeticDatum().getEllipsoid();
  private boolean advanced = true;
  /**
   * True picks the closest segment by planar distance and then projects geodesically onto it.
   * False picks the segment by geodesic distance.
   */
  private boolean closestByGeodesic = true;

  public GeoBorderBuilder() {
  }

  public void appendGeoBorder(Leg aPrevLeg, Leg aNextLeg, PointSink aPointSink, PointList aGeoBorder) {
    if ( advanced ) {
      appendGeoBorderPrecise( aPrevLeg, aNextLeg, aPointSink, aGeoBorder );
    } else {
      appendGeoBorderSimple( aPrevLeg, aNextLeg, aPointSink, aGeoBorder );
    }
  }

  /**
   * Both searches use aStartPoint's border. point1 and point2 first hold the segment found for the
   * start, and the search for the end overwrites them.
   */
  private void appendGeoBorderPrecise( Leg aStartPoint, Leg aEndPoint, PointSink pointSink, PointList aGeoBorder ) {
    Leg previousPoint = aStartPoint;
    double prevX = previousPoint.getX();
    double prevY = previousPoint.getY();
    double prevZ = previousPoint.getZ();
    XYPoint tempPoint = new XYPoint();
    XYPoint point1 = new XYPoint();
    XYPoint point2 = new XYPoint();

    if ( sLogger.isTraceEnabled() ) sLogger.trace( "Previous point: (" + prevX + ", " + prevY + ")" );

    // tempPoint gets the start's projection and point1 and point2 the ends of its segment. The
    // index is that segment's end vertex: 0 for a one-vertex border, -1 for no vertices.
    int previousIndex = closestByGeodesic ? findClosestIndexOnBorder( prevX, prevY, previousPoint, tempPoint, point1, point2 ) : findClosestIndexGeodesic( prevX, prevY, previousPoint, tempPoint, point1, point2 );
    if ( sLogger.isTraceEnabled() ) {
      sLogger.trace( "Index of closest to previous: " + previousIndex );
      sLogger.trace( "Closest to previous: (" + tempPoint.toString() + ")" );
    }

    // The start position is emitted if the found segment is degenerate (a one-vertex border gives
    // point1 equal to point2) or aGeoBorder is empty. It is also emitted if the line from the
    // start to aGeoBorder's last point does not cross that segment exactly once. With a null
    // aGeoBorder it is never emitted.
    if ( aGeoBorder != null ) {
      XYPoint intersection1 = new XYPoint();
      XYPoint intersection2 = new XYPoint();
      if ( point1.getX() == point2.getX() && point1.getY() == point2.getY() || aGeoBorder.getPointCount() == 0 ) {
        pointSink.addPoint( prevX, prevY, prevZ );
      } else if ( GeodesyUtil.intersectSegments( point1, point2, aStartPoint, aGeoBorder.getPoint( aGeoBorder.getPointCount() - 1 ), ellipsoid, 1.0, intersection1, intersection2 ) != 1 ) {
        if ( sLogger.isTraceEnabled() )
          sLogger.trace( "Adding point: " + prevX + " " + prevY );
        pointSink.addPoint( prevX, prevY, prevZ );
      }
    }

    XYPoint closestPoint = new XYPoint();

    double currX = aEndPoint.getX();
    double currY = aEndPoint.getY();
    if ( sLogger.isTraceEnabled() ) sLogger.trace( "Current point: (" + currX + ", " + currY + ")" );
    int currentIndex = closestByGeodesic ? findClosestIndexOnBorder( currX, currY, previousPoint, closestPoint,
                                                                     point1, point2 ) : findClosestIndexGeodesic( currX, currY,
                                                                                                                                             previousPoint, closestPoint, point1, point2 );
    if ( sLogger.isTraceEnabled() ) {
      sLogger.trace( "Index of closest to current: " + currentIndex );
      sLogger.trace( "Closest to current: (" + closestPoint.toString() + ")" );
    }
    // -1 comes only from a border with fewer than three parameters. The start position may already
    // have been emitted when this return drops the border.
    if ( currentIndex == -1 || previousIndex == -1 ) {
      sLogger.warn( "Unable to find closest point on GeoBorder (null?). Ignoring border." );
      return;
    }
    // Both projections fall on the same segment, so no vertex lies between them.
    if ( currentIndex == previousIndex ) {
      if ( sLogger.isTraceEnabled() )
        sLogger.trace( "Points connected by geoborder close to same point with index: " + currentIndex );
      pointSink.addPoint( tempPoint.getX(), tempPoint.getY(), tempPoint.getZ() );
      pointSink.addPoint( closestPoint.getX(), closestPoint.getY(), closestPoint.getZ() );
    } else {
      int step = 0, i0 = 0, i1 = 0, i = 0;
      // Segment k spans vertices k-1 and k. Forward example: indices 2 and 5 give step +1, i0 2
      // and i1 4, so vertices 2, 3 and 4 are emitted. Backward example: indices 5 and 2 give i0 4
      // and i1 2, emitting 4, 3 and 2.
      if ( currentIndex >= previousIndex ) {
        step = +1;
        i0 = Math.min( previousIndex, ( previousPoint.getParameterCount() / 2 - 1 ) );
        i1 = Math.max( currentIndex - 1, 0 );
      } else {
        step = -1;
        i0 = Math.max( previousIndex - 1, 0 );
        i1 = Math.min( currentIndex, ( previousPoint.getParameterCount() / 2 - 1 ) );
      }
      if ( sLogger.isTraceEnabled() )
        sLogger.trace( "Adding first point: " + tempPoint.toString() );
      double[] geoBorderdata = new double[previousPoint.getParameterCount()];
      previousPoint.setParameters( geoBorderdata );
      pointSink.addPoint( tempPoint.getX(), tempPoint.getY(), tempPoint.getZ() );
      // The bound includes i1 itself. Coordinates are narrowed to float precision before being
      // emitted.
      for ( i = i0; i != i1 + step; i += step ) {
        float x = (float) geoBorderdata[3 * i];
        float y = (float) geoBorderdata[3 * i + 1];
        float z = (float) geoBorderdata[3 * i + 2];
        if ( sLogger.isTraceEnabled() ) {
          sLogger.trace( "Adding middle point with index : " + i );
          sLogger.trace( "   Middle point: [" + x + "," + y + "," + z + "]" );
        }
        pointSink.addPoint( x, y, z );
      }
      pointSink.addPoint( closestPoint.getX(), closestPoint.getY(), closestPoint.getZ() );
      if ( sLogger.isTraceEnabled() )
        sLogger.trace( "Adding last point: " + closestPoint.toString() );
    }
  }

  /**
   * Checks each segment (vertex i-1 to vertex i) by planar distance, keeping the earliest segment
   * on ties. It then recomputes result as the geodesic closest point on the winning segment. For
   * vertices A, B, C it compares segments 1 (A-B) and 2 (B-C) and returns the winner's end index.
   * One vertex sets every output to the query point and returns 0; no vertex leaves the outputs
   * untouched and returns -1.
   */
  private int findClosestIndexOnBorder( double aX, double aY, Leg aPointSequence, EditablePoint result, EditablePoint point1,
                                        EditablePoint point2 ) {
    int index = -1;
    Ellipsoid ellipsoid = this.ellipsoid;
    int n = aPointSequence.getParameterCount() / 3;
    if ( n == 1 ) {
      result.move2D( aX, aY );
      point1.move2D( aX, aY );
      point2.move2D( aX, aY );
      return 0;
    } else if ( n > 1 ) {
      double[] data = new double[aPointSequence.getParameterCount()];
      aPointSequence.setParameters( data );
      XYPoint p0 = new XYPoint( data[0], data[1] );
      XYPoint p1 = new XYPoint( data[3], data[4] );
      XYPoint p = new XYPoint( aX, aY );
      XYPoint q = new XYPoint();
      double d = CartesianUtil.closestPointOnSegment( p0, p1, p, result );
      index = 1;
      for ( int i = 2; i < n; i++ ) {
        p0.move2D( p1 );
        p1.move2D( data[3 * i], data[3 * i + 1] );
        double d1 = CartesianUtil.closestPointOnSegment( p0, p1, p, q );
        if ( d1 < d ) {
          index = i;
          d = d1;
          result.move2D( q );
        }
      }
      p0.move2D( data[3 * ( index - 1 )], data[3 * ( index - 1 ) + 1] );
      p1.move2D( data[3 * ( index )], data[3 * ( index ) + 1] );
      // Replaces the planar projection kept during the scan with the geodesic one.
      GeodesyUtil.closestPointOnSegment( p0, p1, p, ellipsoid, 0, 0, result );
      point1.move2D( p0 );
      point2.move2D( p1 );
    }
    return index;
  }

  /**
   * Same scan as findClosestIndexOnBorder, but segments are compared by geodesic distance, so
   * result already holds the geodesic projection onto the winning segment.
   */
  private int findClosestIndexGeodesic( double aX, double aY, Leg aPointSequence, EditablePoint result, EditablePoint point1,
                                        EditablePoint point2 ) {
    int index = -1;
    Ellipsoid ellipsoid = this.ellipsoid;
    int n = aPointSequence.getParameterCount() / 3;
    if ( n == 1 ) {
      result.move2D( aX, aY );
      point1.move2D( aX, aY );
      point2.move2D( aX, aY );
      return 0;
    } else if ( n > 1 ) {
      double[] data = new double[aPointSequence.getParameterCount()];
      aPointSequence.setParameters( data );
      XYPoint p0 = new XYPoint( data[0], data[1] );
      XYPoint p1 = new XYPoint( data[3], data[4] );
      XYPoint p = new XYPoint( aX, aY );
      XYPoint q = new XYPoint();
      double d = GeodesyUtil.closestPointOnSegment( p0, p1, p, ellipsoid, 0, 0, result );
      index = 1;
      for ( int i = 2; i < n; i++ ) {
        p0.move2D( p1 );
        p1.move2D( data[3 * i], data[3 * i + 1] );
        double d1 = GeodesyUtil.closestPointOnSegment( p0, p1, p, ellipsoid, 0, 0, q );
        if ( d1 < d ) {
          index = i;
          d = d1;
          result.move2D( q );
        }
      }
      // p0 and p1 moved on during the scan, so they are reset to the winning segment before being
      // copied out.
      p0.move2D( data[3 * ( index - 1 )], data[3 * ( index - 1 ) + 1] );
      p1.move2D( data[3 * ( index )], data[3 * ( index ) + 1] );
      point1.move2D( p0 );
      point2.move2D( p1 );
    }
    return index;
  }

  /**
   * Always emits the start position first, then the nearest border vertices from the start's
   * vertex to the end's, both included. Example: nearest indices 3 and 1 emit vertices 3, 2 and 1.
   * If both positions snap to the same vertex, nothing more is added. The end position is never
   * emitted here.
   */
  private void appendGeoBorderSimple( Leg aPrevLeg, Leg aNextLeg, PointSink aPointSink, PointList aGeoBorder ) {
    Leg previousPoint = aPrevLeg;
    double prevX = previousPoint.getX();
    double prevY = previousPoint.getY();
    aPointSink.addPoint( prevX, prevY, previousPoint.getZ() );

    if ( sLogger.isTraceEnabled() ) sLogger.trace( "Previous point: (" + prevX + ", " + prevY + ")" );

    int previousIndex = findClosestIndex( prevX, prevY, previousPoint );

    double currX = aNextLeg.getX();
    double currY = aNextLeg.getY();
    if ( sLogger.isTraceEnabled() ) sLogger.trace( "Current point: (" + currX + ", " + currY + ")" );
    int currentIndex = findClosestIndex( currX, currY, previousPoint );
    if ( currentIndex == -1 || previousIndex == -1 ) {
      sLogger.warn( "Unable to find closest point on GeoBorder (null?). Ignoring border." );
      return;
    }
    if ( currentIndex == previousIndex ) {
      if ( sLogger.isTraceEnabled() )
        sLogger.trace( "Points connected by geoborder close to same point with index: " + currentIndex );
    } else {
      int step = 0;
      if ( currentIndex >= previousIndex ) {
        step = +1;
      } else {
        step = -1;
      }
      int i;
      double[] geoBorderdata = new double[previousPoint.getParameterCount()];
      previousPoint.setParameters( geoBorderdata );
      for ( i = previousIndex; i != currentIndex + step; i += step ) {
        float x = (float) geoBorderdata[3 * i];
        float y = (float) geoBorderdata[3 * i + 1];
        float z = (float) geoBorderdata[3 * i + 2];
        if ( sLogger.isTraceEnabled() ) {
          sLogger.trace( "Adding point with index : " + i );
          sLogger.trace( "   Middle point: [" + x + "," + y + "," + z + "]" );
        }
        aPointSink.addPoint( x, y, z );
      }
    }
  }

  /**
   * Returns the border vertex nearest to (aX, aY) by geodesic distance, the first one on ties, or
   * -1 for an empty parameter array.
   */
  private int findClosestIndex( double aX, double aY, Leg aPointSequence ) {
    int index = -1;
    Ellipsoid ellipsoid = this.ellipsoid;
    double[] data = new double[aPointSequence.getParameterCount()];
    aPointSequence.setParameters( data );
    if ( data.length > 0 ) {
      double d = ellipsoid.geodesicDistance( aX, aY, data[0], data[1] );
      index = 0;
      for ( int i = 1; i < ( data.length / 3 ); i++ ) {
        double d1 = ellipsoid.geodesicDistance( aX, aY, data[i * 3], data[i * 3 + 1] );
        if ( d1 < d ) {
          index = i;
          d = d1;
        }
      }
    }
    return index;
  }

  public Ellipsoid getEllipsoid() {
    return ellipsoid;
  }

  /**
   * Takes effect on the next append. On the shared instance it changes the results for all of its
   * users.
   */
  public void setEllipsoid( Ellipsoid ellipsoid ) {
    this.ellipsoid = ellipsoid;
  }

  public boolean getAdvanced() {
    return this.advanced;
  }

  public void setAdvanced( boolean advanced ) {
    this.advanced = advanced;
  }

  public boolean getClosestByGeodesic() {
    return this.closestByGeodesic;
  }

  public void setClosestByGeodesic( boolean closestByGeodesic ) {
    this.closestByGeodesic = closestByGeodesic;
  }
}
