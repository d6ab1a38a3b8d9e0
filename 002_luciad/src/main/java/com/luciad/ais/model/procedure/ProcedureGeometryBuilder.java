package com.luciad.ais.model.procedure;

import com.luciad.ais.geodesy.TLcdEllipsoidIntersectionUtil;
import com.luciad.ais.geodesy.TLcdEllipsoidRoundUtil;
import com.luciad.ais.geodesy.TLcdForwardAzimuthUtil;
import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegTurnDirectionType;
import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.model.ILcdModelReference;
import com.luciad.reference.ILcdGeoReference;
import com.luciad.reference.ILcdGeodeticReference;
import com.luciad.reference.TLcdGeodeticReference;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.transformation.TLcdGeoReference2GeoReference;
import com.luciad.util.TLcdOutOfBoundsException;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * This class is used to construct the various elements that make up the geometry of an
 * Instrument Procedure.
 * <p/>
 * The geometry is constructed by means of call backs to an instance of the {@link ILcdProcedureGeometryHandler}
 * interface.
 * <p/>
 *
 * @see TLcdProcedureGeometryBuilder
 * @see ILcdProcedureGeometryHandler
 *
 */
class ProcedureGeometryBuilder {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger( ProcedureGeometryBuilder.class.getName() );

  /**
   * Severity codes for logProcedureMessage: DEBUG goes to trace, WARNING to warn, and anything
   * else to error.
   */
  static final int DEBUG = 0;

  static final int WARNING = 1;

  static final int FAIL = 2;

  /**
   * Length of the search line along the target course in intersectCourseLine. A leg crossing
   * farther than this from the turn exit is not found.
   */
  private static final int maxLineLength = 50000;

  private static final double defaultResolutionAngle = 5;

  private ILcdEllipsoid fEllipsoid = new TLcdEllipsoid();

  private TLcdEllipsoidRoundUtil roundUtil = new TLcdEllipsoidRoundUtil();

  private TLcdEllipsoidIntersectionUtil intersectionUtil = new TLcdEllipsoidIntersectionUtil();

  private ILcdGeoReference sourceReference;

  private ILcdGeoReference geodeticReference;

  private ILcdGeoReference targetReference;

  private TLcdGeoReference2GeoReference sourceToGeodeticTransform;

  private TLcdGeoReference2GeoReference geodeticToTargetTransform;

  private ILcdProcedure procedure = null;

  private ILcdProcedureLeg procedureLeg = null;

  /**
   * Degrees per arc chord in generateArc, which divides by this value, so it must be nonzero.
   */
  private double discretizationResolutionAngle = 5;

  /**
   * Minimum course change for a turn to be considered a real turn. Smaller turns are
   * considered to be noise (perhaps because of floating point roundoff errors) and
   * are ignored.
   */
  static final double minimumCourseChange = 4;

  /**
   * A course change of more than 150 degrees is considered to be too sharp for turning around.
   */
  static final double sharpTurnThreshold = 180 - 150;

  /**
   * The delta for determining floating point equalities.
   */
  static final double EPSILON = 10;

  /**
   * Scratch points reused across calls. pointPoolIndex is the next free slot.
   */
  private ILcd3DEditablePoint[] pointPool;
  private int pointPoolIndex;

  /**
   * Sets the source ReferencedCoordinateSystem, i.e. the coordinate system used for the ILcdProcedurePoints
   * specifying the procedure. The coordinates will be transformed to the target ReferencedCoordinateSystem.
   *
   * @param aSource the source reference
   * @param aTarget the target reference
   */
  void setCoordinateSystems( ILcdGeoReference aSource, ILcdGeoReference aTarget ) {
    sourceReference = aSource;
    targetReference = aTarget;
    // A geodetic source is preferred over a geodetic target. When neither is geodetic, a default
    // geodetic reference is used for all ellipsoid math.
    if ( sourceReference instanceof ILcdGeodeticReference ) {
      geodeticReference = sourceReference;
    } else if ( targetReference instanceof ILcdGeodeticReference ) {
      geodeticReference = targetReference;
    } else {
      geodeticReference = new TLcdGeodeticReference();
    }

    // A null transform means points are copied as they are; both transform methods test for null.
    if ( geodeticReference.equals( sourceReference ) ) {
      sourceToGeodeticTransform = null;
    } else {
      sourceToGeodeticTransform = new TLcdGeoReference2GeoReference( sourceReference, geodeticReference );
    }

    if ( geodeticReference.equals( targetReference ) ) {
      geodeticToTargetTransform = null;
    } else {
      geodeticToTargetTransform = new TLcdGeoReference2GeoReference( geodeticReference, targetReference );
    }

    // The ellipsoid follows the chosen geodetic reference, replacing any value set earlier through
    // setEllipsoid.
    fEllipsoid = geodeticReference.getGeodeticDatum().getEllipsoid();
    // The pool is rebuilt because its point type depends on the target reference. This also resets
    // the pool index.
    initPointPool();
  }

   /**
   * Sets the angle used in discretization of the geometry.
   * @param aAngle the angle used in discretization of the geometry.
   */
  void setDiscretizationResolutionAngle( double aAngle ) {
    discretizationResolutionAngle = aAngle;
  }

  /**
   * Returns the angle used in discretization of the geometry.
   * @return the angle used in discretization of the geometry.
   */
  public double getDiscretizationResolutionAngle() {
    return discretizationResolutionAngle;
  }

  /**
   * On a failed transformation the source coordinates are copied unchanged, so the result is then
   * not geodetic. The failure shows only in the log.
   */
  void transformToGeodetic( ILcdPoint aSource, ILcd3DEditablePoint aResultSFCT ) {
    if ( sourceToGeodeticTransform != null ) {
      try {
        sourceToGeodeticTransform.sourcePoint2destinationSFCT( aSource, aResultSFCT );
      } catch ( TLcdOutOfBoundsException e ) {
        // the transformation was not possible; just return the source point
        logProcedureMessage( FAIL, "Can't transform point: " + e.getMessage() );
        aResultSFCT.move3D( aSource );
      }
    } else {
      aResultSFCT.move3D( aSource );
    }
  }

  ILcd3DEditablePoint createGeodeticPoint( ILcdPoint aSource ) {
    ILcd3DEditablePoint point = nextPoint();
    transformToGeodetic( aSource, point );
    return point;
  }

  /**
   * Every point handed to the handler passes through here into a pool point of the target type.
   */
  void transformToTarget( ILcdPoint aSource, ILcd3DEditablePoint aResultSFCT ) {
    if ( geodeticToTargetTransform != null ) {
      try {
        geodeticToTargetTransform.sourcePoint2destinationSFCT( aSource, aResultSFCT );
      } catch ( TLcdOutOfBoundsException e ) {
        // the transformation was not possible; just return the source point
        logProcedureMessage( FAIL, "Can't transform point: " + e.getMessage() );
        aResultSFCT.move3D( aSource );
      }
    } else {
      aResultSFCT.move3D( aSource );
    }
  }

  ILcdEllipsoid getEllipsoid() {
    return fEllipsoid;
  }

  void handlePoint( ILcdPoint aPoint,
                    TLcdProcedureGeometryType aType,
                    TLcdAircraftState aState,
                    ILcdProcedureGeometryHandler aHandler ) {
    // With an invalid state nothing is emitted and no pool point is taken.
    if ( ! aState.isStateValid() ) {
      return;
    }
    ILcd3DEditablePoint point = nextPoint();
    transformToTarget( aPoint, point );
    aHandler.handlePoint( point, aType );
  }

  void handleLine( ILcdPoint aStartPoint,
                   ILcdPoint aEndPoint,
                   TLcdProcedureGeometryType aType,
                   TLcdAircraftState aState,
                   ILcdProcedureGeometryHandler aHandler ) {
    if ( ! aState.isStateValid() ) {
      return;
    }
    ILcd3DEditablePoint p1 = nextPoint();
    ILcd3DEditablePoint p2 = nextPoint();
    transformToTarget( aStartPoint, p1 );
    transformToTarget( aEndPoint, p2 );

    aHandler.handleLine( p1, p2, aType );
  }

  /**
   * Emits an arc as num_segs chords between beginAngleArc and endAngleArc. The angles follow the
   * arc-angle convention, as callers pass forwardAzimuth2ArcAngle and forwardAzimuthDelta2ArcDelta
   * results. Returns the last point in geodetic coordinates as a pool point. For an invalid state
   * it returns null and the handler gets no calls.
   */
  public ILcdPoint generateArc( ILcdPoint aCentre,
                                double aRadius,
                                double aStartAngle,
                                double aArcAngle,
                                double aStartHeight,
                                double aEndHeight,
                                TLcdProcedureGeometryType aType,
                                TLcdAircraftState aState,
                                ILcdProcedureGeometryHandler aHandler ) {
    if ( ! aState.isStateValid() ) {
      return null;
    }
    ILcd3DEditablePoint startPoint = nextPoint();
    ILcd3DEditablePoint endPoint = nextPoint();
    ILcd3DEditablePoint startLinePoint = nextPoint();
    ILcd3DEditablePoint endLinePoint = nextPoint();

    // At least two chords are always drawn. Example: 90 degrees at resolution 5 gives 18 segments
    // of 5 degrees. 7 degrees gives round(1.4) = 1, raised to 2 segments of 3.5 degrees. A
    // negative aArcAngle gives a negative delta_a, so the sweep direction is kept.
    int num_segs = Math.max( ( int ) Math.round( Math.abs( aArcAngle / discretizationResolutionAngle ) ), 2 );
    double delta_a = aArcAngle / num_segs;

    double azimuth = TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( aStartAngle );
    fEllipsoid.geodesicPointSFCT( aCentre, aRadius, azimuth, startPoint );

    aHandler.beginAngleArc( aCentre, aRadius, aStartAngle, aArcAngle, aStartHeight, aEndHeight, aType );
    for ( int segment = 1; segment <= num_segs; segment++ ) {
      azimuth = TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( aStartAngle + segment * delta_a );
      fEllipsoid.geodesicPointSFCT( aCentre, aRadius, azimuth, endPoint );
      // The chord ends are transformed into separate pool points so that startPoint and endPoint
      // stay geodetic for the next step.
      transformToTarget( startPoint, startLinePoint );
      transformToTarget( endPoint, endLinePoint );
      aHandler.handleArcSegment( startLinePoint, endLinePoint, segment, num_segs, aType );
      // The end of this chord becomes the start of the next, so adjacent chords share a vertex.
      startPoint.move3D( endPoint );
    }
    aHandler.endAngleArc();
    return endPoint;
  }

  static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  /**
   * Replaces the shared static logger, so the change affects every builder.
   */
  static void setClassTraceOn( boolean aClassTraceOn ) {
    sLogger = TLinFilteredLogger.setClassTraceOn( sLogger, aClassTraceOn );
  }

  private void initPointPool() {
    // Initialize a pool with a bunch of points, which will be used as temporary storage.
    // This avoids creating and discarding points all the time.
    pointPool = new ILcd3DEditablePoint[200];
    for ( int i = 0; i < pointPool.length; ++i ) {
      if ( targetReference != null &&
           targetReference instanceof ILcdModelReference ) {
        // Pool points are created by the target model reference so that transformToTarget can
        // write target coordinates into them. The constructor runs before any reference is set, so
        // it gets lon/lat/height points.
        pointPool[i] = ( ILcd3DEditablePoint ) ( ( ILcdModelReference ) targetReference ).makeModelPoint();
      } else {
        pointPool[i] = new TLcdLonLatHeightPoint();
      }
    }
    pointPoolIndex = 0;
  }

  ProcedureGeometryBuilder() {
    initPointPool();
  }

  void setEllipsoid( ILcdEllipsoid aEllipsoid ) {
    fEllipsoid = aEllipsoid;
  }

  /**
   * Each call takes the next of the 200 pooled points. After 200 calls without resetPointPool, the
   * array access throws ArrayIndexOutOfBoundsException. A returned point still belongs to the pool
   * and is overwritten once the pool is reset and its slot is handed out again.
   */
  ILcd3DEditablePoint nextPoint() {
    return pointPool[pointPoolIndex++];
  }

  /**
   * Makes every pooled point reusable. Any point handed out earlier, including points passed to
   * the handler or returned by generateArc, may be overwritten after this.
   */
  void resetPointPool() {
    pointPoolIndex = 0;
  }

  /**
   * The centre lies abeam at aRadius: right of the course (course + 90) for a clockwise turn, left
   * otherwise. Example: course 0 clockwise puts it due east.
   */
  void computeTurnCentre( ILcdPoint aPosition,
                          double aRadius,
                          double aCurrentCourse,
                          boolean aClockwise,
                          ILcd3DEditablePoint aTurnArcCentreSFCT ) {
    if ( aClockwise ) {
      fEllipsoid.geodesicPointSFCT( aPosition, aRadius, aCurrentCourse + 90, aTurnArcCentreSFCT );
    } else {
      fEllipsoid.geodesicPointSFCT( aPosition, aRadius, aCurrentCourse - 90, aTurnArcCentreSFCT );
    }
  }

  /**
   * Every turn in this class uses the aircraft's minimum turn radius.
   */
  double getTurnRadius( TLcdAircraftState aState ) {
    double radius = aState.getAircraftPerformanceSettings().getMinimumTurnRadius();
    return radius;
  }

  double getCourseBetween( ILcdPoint aP1,
                           ILcdPoint aP2 ) {
    // Forward azimuth from aP1 to aP2, converted from radians to degrees.
    return fEllipsoid.forwardAzimuth2D( aP1, aP2 ) * 57.29577951308232d;
  }

  void flyDirectTo( TLcdAircraftState aStateSFCT,
                    ILcdPoint aDestination,
                    ILcdProcedureGeometryHandler aHandler,
                    boolean aIsConnector ) {

    if ( aStateSFCT.isStateValid() ) {
      // Calculate new course toward destination
      if ( fEllipsoid.geodesicDistance( aStateSFCT.getCurrentPosition(), aDestination ) > 1 ) {
        aStateSFCT.setCurrentCourse( getCourseBetween( aStateSFCT.getCurrentPosition(), aDestination ) );
      }
      // Plot line segment to new position
      handleLine( aStateSFCT.getCurrentPosition(), aDestination,
                  aIsConnector ? TLcdProcedureGeometryType.CONNECTOR : TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );
    } else {
      ILcd3DEditablePoint errorPoint = nextPoint();
      transformToTarget( aDestination, errorPoint );
      aHandler.handlePoint( errorPoint, TLcdProcedureGeometryType.ERROR );
      logProcedureMessage( WARNING, "Teleported plane to valid position." );
    }
    // Move to new position
    aStateSFCT.setCurrentPosition( aDestination );
  }

  void flyTo( TLcdAircraftState aStateSFCT,
              ILcdPoint aDestination,
              ILcdProcedureGeometryHandler aHandler ) {
    flyDirectTo( aStateSFCT, aDestination, aHandler, false );
  }

  /**
   * Computes the turn, intercept, and recovery based on a fly-by turn to a subsequent line segment.
   * The geometry is generated if aCreateGeometry is true.
   * <p/>
   * Returns true if the resulting turn is ok (isn't too sharp).
   */
  private boolean tryFlyBy( TLcdAircraftState aStateSFCT,
                            ILcdPoint aP1,
                            ILcdPoint aP2,
                            ILcdPoint aFlyOverStartPos,
                            double aRadius,
                            boolean aCreateGeometry,
                            ILcdProcedureGeometryHandler aHandler ) {
    // With aCreateGeometry false this only tests the turn and leaves aStateSFCT untouched, but it
    // still takes four pool points.
    double radius = aRadius;

    // Compute normal course
    double course = getCourseBetween( aP1, aP2 );

    // Find turn start and end points and the center point.
    ILcd3DEditablePoint turn_start = nextPoint();
    ILcd3DEditablePoint turn_end = nextPoint();
    ILcd3DEditablePoint centre = nextPoint();

    roundUtil.findCenterPoint( aStateSFCT.getCurrentPosition(), aP1, aP2, radius, fEllipsoid, 1.0, centre );

    ILcd3DEditablePoint ext_line = nextPoint();
    fEllipsoid.geodesicPointSFCT( aP1, radius * 10, course, ext_line ); // add fudge factor, since leg may be short.
    // turn_start is the point on the inbound segment closest to the centre. turn_end is the point
    // on the outbound course closest to the centre.
    TLcdEllipsoidUtil.closestPointOnGeodesic( aStateSFCT.getCurrentPosition(), aP1, centre, fEllipsoid, 0.0, 1.0, turn_start );
    TLcdEllipsoidUtil.closestPointOnGeodesic( aP1, ext_line, centre, fEllipsoid, 0.0, 1.0, turn_end );

    boolean clockwise = TLcdForwardAzimuthUtil.isForwardAzimuthClockwise( aStateSFCT.getCurrentCourse(), course );
    double startAngle = getCourseBetween( centre, turn_start );
    double endAngle = getCourseBetween( centre, turn_end );

    // Sanity checks
    double fixDistance = fEllipsoid.geodesicDistance( aFlyOverStartPos, aP2 );
    // The turn is rejected when it would end farther from aFlyOverStartPos than aP2 is, that is,
    // past the fix.
    double endDistance = fEllipsoid.geodesicDistance( aFlyOverStartPos, turn_end );
    if ( fixDistance < endDistance )
      return false;

    if ( aCreateGeometry ) {
      // Create a graphic object if the caller wants:
      handlePoint( turn_start, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
      handlePoint( turn_end, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
      handlePoint( centre, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
      // Draw line to begin point and turn
      handleLine( aStateSFCT.getCurrentPosition(), turn_start, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );
      generateArc( centre,
                      radius,
                      TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( startAngle ),
                      TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( startAngle, endAngle, clockwise ),
                      0, 0, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );
      // Move along turn path
      aStateSFCT.setCurrentPosition( turn_end );
      // Only the generating call moves the state, to the turn exit on the outbound course.
      aStateSFCT.setCurrentCourse( course );
    }
    return true;
  }


  /**
   * Construct procedure geometry to turn from the current position to a target course. The turn is done
   * as a fly-by using a shortest path intercept to the target.
   * <p/>
   * Preconditions:
   * <ul>
   * <li> aStateSFCT contains the present position and a valid course.
   * </ul>
   * Postconditions:
   * <ul>
   * <li> aStateSFCT.position represents the end of the most recent segment.
   * </ul>
   */
  void turnToIntercept( TLcdAircraftState aStateSFCT,
                        ILcdPoint aTargetFix,
                        double aTargetCourse,
                        boolean aClockwise,
                        ILcdProcedureGeometryHandler aHandler ) {

    // Compute first turn center.
    double startRadius = getTurnRadius( aStateSFCT );
    // The recovery turn uses the same radius as the first turn.
    double recoveryRadius = startRadius;

    ILcd3DEditablePoint firstCenterPoint = nextPoint();
    computeTurnCentre( aStateSFCT.getCurrentPosition(), startRadius, aStateSFCT.getCurrentCourse(), aClockwise, firstCenterPoint );

    // Starting point of the first turn, as an angle w.r.t. the center turn center.
    ILcd3DEditablePoint firstArcStartPoint = nextPoint();
    // Starting point of the turn is the current position.
    firstArcStartPoint.move2D( aStateSFCT.getCurrentPosition() );
    // The bearing from the turn centre to the aircraft, where the first arc starts.
    double arc1StartAngle = getCourseBetween( firstCenterPoint, firstArcStartPoint );


    // We're going to turn onto a course that is alpha degrees away from our track.
    double alpha = TLcdForwardAzimuthUtil.normalizeForwardAzimuth( aTargetCourse - aStateSFCT.getCurrentCourse() );
    // Example: current course 0 and target 300 give alpha 300, reduced to 60. Target 100 gives
    // alpha 100 and is left as is.
    if ( alpha > 180 ) {
      // we're taking the long route; go the other way around.
      alpha = 360 - alpha;
    }

    // We're going to intercept at half the course change angle, but not more than 50 degrees.
    double interceptAngle = Math.min( alpha / 2, 50 );

    // So. Following an arc until we're 'alpha + interceptAngle' degrees around. After this, the aircraft
    // is turning till it points in the direction of the new course.
    double arcDelta = alpha + interceptAngle;
    // Example: turning from 0 to 100 gives alpha 100, interceptAngle 50 and arcDelta 150. The arc
    // then ends on course 150, the target plus the intercept angle.
    double arc1EndAngle = arc1StartAngle + ( aClockwise ? arcDelta : -arcDelta );
    // The tangent course at the end of the arc is the bearing from the centre plus 90 for
    // clockwise, minus 90 otherwise.
    double courseAfterArc1 = TLcdForwardAzimuthUtil.normalizeForwardAzimuth( arc1EndAngle + ( aClockwise ? 90 : -90 ) );

    // Compute the position at which the first turn ends.
    ILcd3DEditablePoint arc1EndPoint = nextPoint();
    fEllipsoid.geodesicPointSFCT( firstCenterPoint, startRadius, arc1EndAngle, arc1EndPoint );

    // Compute intercept point by intersecting a line following the plane after the first turn with
    // the required track.
    ILcd3DEditablePoint interceptPoint = nextPoint();
    ILcd3DEditablePoint tmpPoint = nextPoint();
    // A probe of 100000 units along the course after the arc. An intercept farther away is not
    // found, and the fallback turn is used instead.
    fEllipsoid.geodesicPointSFCT( arc1EndPoint, 100000.0, courseAfterArc1, tmpPoint );
    ILcd3DEditablePoint tmpPoint2 = nextPoint();
    // The intersection is with the segment from the start position to the fix, not with the course
    // line beyond the fix.
    int intersections = TLcdEllipsoidUtil.intersection2DLineSegments( arc1EndPoint, tmpPoint, firstArcStartPoint, aTargetFix, fEllipsoid, 1.0, interceptPoint, tmpPoint2 );

    // Save end position, in case the flyby turn/recover fails and we have to use the normal turn
    // guidance logic.
    ILcd3DEditablePoint curPosition = nextPoint();
    curPosition.move2D( aStateSFCT.getCurrentPosition() );
    // The course is saved along with the position so the fallback turn starts from the original
    // state.
    double savedCourse = aStateSFCT.getCurrentCourse();

    // Set state to continue after intercept. This allows us to check the flyby turn in tryFlyBy.
    aStateSFCT.setCurrentCourse( courseAfterArc1 );
    // The state is moved to the end of the first arc only so that tryFlyBy checks the recovery
    // from there. The else branch restores it.
    aStateSFCT.setCurrentPosition( arc1EndPoint );

    // The first call builds no geometry, so a failed check can still fall back without anything
    // having been emitted.
    if ( intersections > 0 && tryFlyBy( aStateSFCT, interceptPoint, aTargetFix, curPosition, recoveryRadius, false, aHandler ) ) {
      // Flyby intercept is good. Create line and arc.

      handlePoint( firstCenterPoint, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
      handlePoint( firstArcStartPoint, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
      handlePoint( arc1EndPoint, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );

      handlePoint( interceptPoint, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );

      // Draw turn at the start
      generateArc( firstCenterPoint, startRadius,
                   TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( arc1StartAngle ),
                   TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( arc1StartAngle, arc1EndAngle, aClockwise ),
                   0, 0, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );

      // The same fly-by, now emitting geometry and moving the state to the end of the recovery
      // turn. It takes fresh pool points.
      tryFlyBy( aStateSFCT, interceptPoint, aTargetFix, curPosition, recoveryRadius, true, aHandler );
    } else {
      // Flyby calculation failed; generate normal turn and fly-over sequence.


      // Restore position and course saved above.
      aStateSFCT.setCurrentPosition( curPosition );
      aStateSFCT.setCurrentCourse( savedCourse );

      turnToCourse( aStateSFCT, aTargetCourse, aClockwise, aHandler );
    }

  }

  void turnAroundToCourse( TLcdAircraftState aStateSFCT,
                           double aTargetCourse,
                           boolean aClockwise,
                           ILcdProcedureGeometryHandler aHandler,
                           boolean aIsConnector ) {
    double radius = getTurnRadius( aStateSFCT );

    // Determine course change
    double courseChange = TLcdForwardAzimuthUtil.getForwardAzimuthDelta(
        aStateSFCT.getCurrentCourse(), TLcdForwardAzimuthUtil.normalizeForwardAzimuth( aTargetCourse + 180 ) );

    // Check value
    if ( courseChange < sharpTurnThreshold ) {
      // This is reached when the target course is within 30 degrees of the reverse of the current
      // course, e.g. current 0 and target 180. A full ERROR circle is drawn ahead of the aircraft
      // and only the course is set. The position does not move.
      ILcd3DEditablePoint errorCenter = nextPoint();
      fEllipsoid.geodesicPointSFCT( aStateSFCT.getCurrentPosition(), radius, aStateSFCT.getCurrentCourse(), errorCenter );
      generateArc( errorCenter, radius, 0, 360, 0, 0, TLcdProcedureGeometryType.ERROR, aStateSFCT, aHandler );
      logProcedureMessage( FAIL, "Turn is too sharp." );

      aStateSFCT.setCurrentCourse( aTargetCourse );
      return;
    }

    ILcd3DEditablePoint outgoing = nextPoint();
    ILcd3DEditablePoint incoming = nextPoint();
    ILcd3DEditablePoint center = nextPoint();
    ILcd3DEditablePoint begin = nextPoint();
    ILcd3DEditablePoint end = nextPoint();

    // Form circle
    fEllipsoid.geodesicPointSFCT( aStateSFCT.getCurrentPosition(), 10000.0, aStateSFCT.getCurrentCourse(), outgoing );
    // Two rays of 10000 units from the current position, one along the current course and one
    // along the reverse of the target course. The turn circle is fitted between them.
    fEllipsoid.geodesicPointSFCT( aStateSFCT.getCurrentPosition(), 10000.0,
                                  TLcdForwardAzimuthUtil.normalizeForwardAzimuth( aTargetCourse + 180 ), incoming );
    roundUtil.findCenterPoint( incoming, aStateSFCT.getCurrentPosition(), outgoing, radius, fEllipsoid, 1.0, center );

    // Draw connecting lines
    TLcdEllipsoidUtil.closestPointOnGeodesic( aStateSFCT.getCurrentPosition(), outgoing, center, fEllipsoid, 0.0, 1.0, begin );
    TLcdEllipsoidUtil.closestPointOnGeodesic( aStateSFCT.getCurrentPosition(), incoming, center, fEllipsoid, 0.0, 1.0, end );
    handleLine( aStateSFCT.getCurrentPosition(), begin,
                aIsConnector ? TLcdProcedureGeometryType.CONNECTOR : TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );

    // Draw Arc
    double beginAngle = getCourseBetween( center, begin );
    double endAngle = getCourseBetween( center, end );

    // The arc is swept opposite to aClockwise.
    generateArc( center, radius,
                 TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( beginAngle ),
                 TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( beginAngle, endAngle, !aClockwise ),
                 0, 0, aIsConnector ? TLcdProcedureGeometryType.CONNECTOR : TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );

    // The return line ends at the current position, so the turn starts and ends at the same point.
    // Only the course changes.
    handleLine( end, aStateSFCT.getCurrentPosition(),
                aIsConnector ? TLcdProcedureGeometryType.CONNECTOR : TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );

    handlePoint( begin, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
    handlePoint( end, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );

    aStateSFCT.setCurrentCourse( aTargetCourse );
  }

  void turnToCourse( TLcdAircraftState aStateSFCT,
                     double aTargetCourse,
                     boolean aClockwise,
                     ILcdProcedureGeometryHandler aHandler ) {

    turnAroundToCourse( aStateSFCT, aTargetCourse, aClockwise, aHandler, true );
  }

  /**
   * Construct procedure geometry for the plane to fly over the current position and then head for
   * the target fix. Negligible course changes are ignored.
   * <p/>
   * Preconditions: aStateSFCT contains the present position and a valid course.
   * <p/>
   * Postconditions: aStateSFCT reflects the state after filling the procedure.
   */
  void flyOverOntoLine( TLcdAircraftState aStateSFCT,
                        ILcdPoint aTargetFix,
                        TLcdProcedureLegTurnDirectionType aTurnDirection,
                        ILcdProcedureGeometryHandler aHandler ) {

    // Compute target direction
    double targetCourse = getCourseBetween( aStateSFCT.getCurrentPosition(), aTargetFix );

    // Determine turn direction
    boolean clockwise = TLcdForwardAzimuthUtil.isForwardAzimuthClockwise( aStateSFCT.getCurrentCourse(), targetCourse );
    double courseChange = TLcdForwardAzimuthUtil.getForwardAzimuthDelta( aStateSFCT.getCurrentCourse(), targetCourse );

    // check for direct-to turn
    if ( courseChange < minimumCourseChange ) {
      // A negligible change only sets the course. No geometry is emitted and the position is kept.
      aStateSFCT.setCurrentCourse( targetCourse );
      return;
    }


    // If turn is a traverse turn then overwrite clockwise with the turn direction.
    boolean td_override = false;
    boolean td_clockwise = clockwise;
    // Any other direction, including null, keeps the shortest-turn direction.
    if ( aTurnDirection != null ) {
      if ( aTurnDirection == TLcdProcedureLegTurnDirectionType.LEFT ) {
        td_override = true;
        td_clockwise = false;
      } else if ( aTurnDirection == TLcdProcedureLegTurnDirectionType.RIGHT ) {
        td_override = true;
        td_clockwise = true;
      }
    }
    // The intercept turn is used when the turn direction matches that of the geodetic
    // overfly turn or when there is no turn direction specification.
    if ( td_override && td_clockwise != clockwise ) {
      // A forced direction opposite to the shortest turn uses turnToCourse. Otherwise the
      // intercept construction is used.
      turnToCourse( aStateSFCT, targetCourse, clockwise, aHandler );
    } else {
      turnToIntercept( aStateSFCT, aTargetFix, targetCourse, clockwise, aHandler );
    }

  }

  /**
   * Fly in such a way to intercept the line P1-P2 while flying to P2.
   */
  void flyByOntoLine( TLcdAircraftState aStateSFCT,
                      ILcdPoint aP1,
                      ILcdPoint aP2,
                      ILcdProcedureGeometryHandler aHandler ) {
    final double radius = getTurnRadius( aStateSFCT );
    flyByWithRadius( aStateSFCT, aP1, aP2, radius, aHandler, true );
  }

  void flyByWithRadius( TLcdAircraftState aStateSFCT,
                        ILcdPoint aP1,
                        ILcdPoint aP2,
                        double aRadius,
                        ILcdProcedureGeometryHandler aHandler,
                        boolean aIsConnector ) {
    double radius = aRadius;

    // Compute course to destination
    double course = getCourseBetween( aP1, aP2 );

    double courseChange = TLcdForwardAzimuthUtil.getForwardAzimuthDelta( aStateSFCT.getCurrentCourse(), course );
    if ( courseChange < minimumCourseChange ) {
      if ( sLogger.isTraceEnabled() ) {
        logProcedureMessage( WARNING, "Flyby: turn is negligible -- ignoring it." );
      }

      aStateSFCT.setCurrentCourse( course );
      // A negligible turn becomes a straight NORMAL line to aP1, and the state moves there.
      handleLine( aStateSFCT.getCurrentPosition(), aP1, TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );
      aStateSFCT.setCurrentPosition( aP1 );
      return;
    }

    // Find turn start and end points and the center point.
    ILcd3DEditablePoint turn_start = nextPoint();
    ILcd3DEditablePoint turn_end = nextPoint();
    ILcd3DEditablePoint centre = nextPoint();
    try {
      roundUtil.findCenterPoint( aStateSFCT.getCurrentPosition(), aP1, aP2, radius, fEllipsoid, 1.0, centre );
    } catch ( IllegalArgumentException ex ) {
      // The turn radius cannot be fitted in the available space.
      // Do a flyover instead.
      logProcedureMessage( WARNING, "Can't calculate turn center for flyby; doing a flyover instead." );
      // The fallback flies straight to aP1 and then does a fly-over to aP2 with either turn
      // direction.
      flyDirectTo( aStateSFCT, aP1, aHandler, false );
      flyOverOntoLine( aStateSFCT, aP2, TLcdProcedureLegTurnDirectionType.EITHER, aHandler );
      return;
    }

    ILcd3DEditablePoint ext_line = nextPoint();
    fEllipsoid.geodesicPointSFCT( aP1, radius * 10, course, ext_line ); // add fudge factor, since leg may be short.

    TLcdEllipsoidUtil.closestPointOnGeodesic( aStateSFCT.getCurrentPosition(), aP1, centre, fEllipsoid, 0.0, 1.0, turn_start );
    double d_closest = TLcdEllipsoidUtil.closestPointOnGeodesic( aP1, ext_line, centre, fEllipsoid, 0.0, 1.0, turn_end );

    boolean clockwise = TLcdForwardAzimuthUtil.isForwardAzimuthClockwise( aStateSFCT.getCurrentCourse(), course );
    double startAngle = getCourseBetween( centre, turn_start );
    double endAngle = getCourseBetween( centre, turn_end );

    // Sanity checks
    double d_fix = fEllipsoid.geodesicDistance( aP1, aP2 );
    double d_end = fEllipsoid.geodesicDistance( aP1, turn_end );
    // turn_end lying more than EPSILON beyond aP2's distance from aP1 means the arc would pass
    // aP2. The fly-over is then forced to turn opposite to the fly-by direction.
    if ( d_end > d_fix + EPSILON ) {
      if ( sLogger.isTraceEnabled() ) {
        logProcedureMessage( WARNING, "Flyby: turn is too sharp, doing a flyover instead (1)." );
      }
      // The arc traverses the point P2. This means we have to interrupt it;
      // this is a flyover/turn-on-a-line situation.
      flyDirectTo( aStateSFCT, aP1, aHandler, false );
      flyOverOntoLine( aStateSFCT, aP2, clockwise ? TLcdProcedureLegTurnDirectionType.LEFT : TLcdProcedureLegTurnDirectionType.RIGHT, aHandler );
      return;
    } else if ( d_closest < radius - EPSILON ) {
      // Flying towards the turn point along the turn line will hit the turn circle instead of the line.
      // This means we can't use the turn circle without interrupting it, we need a flyover.
      if ( sLogger.isTraceEnabled() ) {
        logProcedureMessage( WARNING, "Flyby: turn is too sharp, doing a flyover instead (2)." );
      }

      // Compute the start of the turn.
      computeTurnCentre( turn_start, radius, aStateSFCT.getCurrentCourse(), clockwise, centre );
      startAngle = getCourseBetween( centre, turn_start );

      ILcd3DEditablePoint res1 = nextPoint();
      ILcd3DEditablePoint res2 = nextPoint();

      // Intersect line with the remainder of the turn.
      int num_i = intersectionUtil.intersection2DGeodesicLineWithArcSegment(
          aP2, aP1, centre, radius, radius, 0,
          TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( startAngle ),
          TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( startAngle, endAngle, clockwise ),
          fEllipsoid, 0.0, 1.0, res1, res2 );

      // Only a single crossing is used. No crossing, or two, falls back to a plain fly-over.
      if ( num_i == 1 ) {
        // We are lucky; we have an intersection.
        // in that case, draw the arc from the start point to the intersection.
        endAngle = getCourseBetween( centre, res1 );

        // Draw line to begin point and turn
        handleLine( aStateSFCT.getCurrentPosition(), turn_start, TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );

        generateArc( centre, radius,
                        TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( startAngle ),
                        TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( startAngle, endAngle, clockwise ),
                        0, 0, aIsConnector ? TLcdProcedureGeometryType.CONNECTOR : TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );

        // Move along turn path
        aStateSFCT.setCurrentPosition( res1 );
        // The new course is the arc tangent at res1. It is not normalized here.
        aStateSFCT.setCurrentCourse( clockwise ? endAngle + 90 : endAngle - 90 );
        flyOverOntoLine( aStateSFCT, aP2, TLcdProcedureLegTurnDirectionType.EITHER, aHandler );
      } else {
        // We cannot set up intercept. resort to simple flyover.
        flyDirectTo( aStateSFCT, aP1, aHandler, false );
        flyOverOntoLine( aStateSFCT, aP2, TLcdProcedureLegTurnDirectionType.EITHER, aHandler );
      }
      return;
    }

    // Create a graphic object if the caller wants:

    handlePoint( turn_start, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
    handlePoint( turn_end, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
    handlePoint( centre, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );

    // Draw line to begin point and turn
    handleLine( aStateSFCT.getCurrentPosition(), turn_start, TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );

    generateArc( centre,
                    radius,
                    TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( startAngle ),
                    TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( startAngle, endAngle, clockwise ),
                    0, 0, aIsConnector ? TLcdProcedureGeometryType.CONNECTOR : TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );

    // Move along turn path
    aStateSFCT.setCurrentPosition( turn_end );
    aStateSFCT.setCurrentCourse( course );
  }

  /**
   * The tangent is the bearing from aPoint to aEndPoint plus 90. Both bearings are taken relative
   * to it and their halves are compared. Example: a bearing of 0 gives tangent 90 and fa_p2 270.
   * An incoming course of 0 becomes 270 and gives true. An incoming course of 180 becomes 90 and
   * gives false. So the result is true when the course is within 90 degrees of the bearing from
   * aPoint to aEndPoint.
   */
  private boolean isOnSameSide( TLcdAircraftState aState,
                                ILcdPoint aEndPoint,
                                ILcdPoint aPoint ) {
    double fa_p2 = getCourseBetween( aPoint, aEndPoint );
    double fa_tangent = TLcdForwardAzimuthUtil.normalizeForwardAzimuth( fa_p2 + 90 );
    double fa_incoming = aState.getCurrentCourse();
    fa_p2 = TLcdForwardAzimuthUtil.normalizeForwardAzimuth( fa_p2 - fa_tangent );
    fa_incoming = TLcdForwardAzimuthUtil.normalizeForwardAzimuth( fa_incoming - fa_tangent );

    if ( ( fa_p2 >= 180 && fa_incoming >= 180 ) ||
         ( fa_p2 < 180 && fa_incoming < 180 ) )
      return true;
    return false;
  }

  private boolean isWithinRadius( ILcdPoint aPoint,
                                  ILcdPoint aCenter,
                                  double aRadius ) {
    // The test is strict, so a point exactly at aRadius counts as outside.
    return fEllipsoid.geodesicDistance( aPoint, aCenter ) < aRadius;
  }

  void flyByOntoArc( TLcdAircraftState aStateSFCT,
                     ILcdPoint aTerminator,
                     ILcdPoint aCenter,
                     double aRadius,
                     boolean aClockwise,
                     ILcdProcedureGeometryHandler aHandler ) {
    // inside is true when the course is within 90 degrees of the bearing from aCenter to
    // aTerminator. That case flips the turn direction.
    boolean inside = isOnSameSide( aStateSFCT, aTerminator, aCenter );
    if ( inside )
      aClockwise = !aClockwise;

    double radius = getTurnRadius( aStateSFCT );

    // aStateSFCT.currentPosition is the start position of the 'line'
    // aTerminator is the end point of the line
    ILcd3DEditablePoint end;
    ILcd3DEditablePoint start;
    ILcd3DEditablePoint centre;
    double a_start;
    double a_end;

    double a_inbound = aStateSFCT.getCurrentCourse();
    centre = nextPoint();
    try {
      double maxDistance = fEllipsoid.geodesicDistance( aStateSFCT.getCurrentPosition(), aCenter );
      // The first attempt bounds the search by the distance to the arc centre. On any exception it
      // retries without that bound. If the retry also fails, an ERROR line is drawn to
      // aTerminator.
      roundUtil.findCenterPoint( aStateSFCT.getCurrentPosition(), a_inbound, aClockwise, aCenter, aRadius, radius, fEllipsoid, 0.0, !inside, maxDistance, centre );
    } catch ( Exception ex ) {
      try {
        roundUtil.findCenterPoint( aStateSFCT.getCurrentPosition(), a_inbound, aClockwise, aCenter, aRadius, radius, fEllipsoid, 0.0, !inside, centre );
      } catch ( Exception ex2 ) {
        // the route cannot be generated; draw an error line to the terminator instead
        logProcedureMessage( FAIL, ex2.getMessage() );
        // Only the position changes on failure. The course keeps its inbound value, as it also
        // does on success.
        handleLine( aStateSFCT.getCurrentPosition(), aTerminator, TLcdProcedureGeometryType.ERROR, aStateSFCT, aHandler );
        // set the final position
        aStateSFCT.setCurrentPosition( aTerminator );
        return;
      }
    }

    a_start = TLcdForwardAzimuthUtil.normalizeForwardAzimuth( aClockwise ? a_inbound + 90 : a_inbound - 90 );
    // The arc ends where the two circles meet, on the line between the centres. Its direction
    // depends on inside.
    a_end = inside ? getCourseBetween( aCenter, centre ) : getCourseBetween( centre, aCenter );

    start = nextPoint();
    end = nextPoint();

    fEllipsoid.geodesicPointSFCT( centre, radius, a_start, start );
    fEllipsoid.geodesicPointSFCT( centre, radius, a_end, end );

    // Draw line to begin point and turn
    handleLine( aStateSFCT.getCurrentPosition(), start, TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );

    generateArc( centre, radius,
                    TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( a_start ),
                    TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( a_start, a_end, !aClockwise ),
                    0, 0, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );

    // Move along turn path
    aStateSFCT.setCurrentPosition( end );

  }

  void flyOverOntoArc( TLcdAircraftState aStateSFCT,
                       ILcdPoint aTerminator,
                       ILcdPoint aCenter,
                       double aRadius,
                       boolean aClockwise,
                       ILcdProcedureGeometryHandler aHandler ) {
    double radius = getTurnRadius( aStateSFCT );

    ILcd3DEditablePoint start;

    ILcd3DEditablePoint c1;
    ILcd3DEditablePoint end;
    ILcd3DEditablePoint inflection;
    ILcd3DEditablePoint c2;

    // aStateSFCT.currentPosition is the start position of the 'line'
    // aTerminator is the end point of the line

    // -- Classify the shape we're dealing with.

    double a_inbound = aStateSFCT.getCurrentCourse();

    // movingAway uses the same test as inside in flyByOntoArc.
    boolean movingAway = isOnSameSide( aStateSFCT, aTerminator, aCenter );
    boolean turnInside = isWithinRadius( aTerminator, aCenter, aRadius + radius );

    // Neither moving away nor within aRadius plus the turn radius of the arc centre: one turn
    // takes the aircraft from the current track onto the arc.
    if ( !movingAway && !turnInside ) {
      // throwing in a turn first.
      aClockwise = !aClockwise;
      c1 = nextPoint();
      try {
        roundUtil.findCenterPoint( aStateSFCT.getCurrentPosition(), a_inbound, !aClockwise, aCenter, aRadius, radius, fEllipsoid, 1.0, true, c1 );
      } catch ( IllegalArgumentException ex ) {
        // circle fit failure
        logProcedureMessage( FAIL, ex.getMessage() );
        handleLine( aStateSFCT.getCurrentPosition(), aTerminator, TLcdProcedureGeometryType.ERROR, aStateSFCT, aHandler );
        //set final position
        aStateSFCT.setCurrentPosition( aTerminator );
        return;
      }

      start = nextPoint();
      try {
        roundUtil.findTangentialThroughPoint( aStateSFCT.getCurrentPosition(), c1, radius, aClockwise, fEllipsoid, 1, start );
      } catch ( IllegalArgumentException ex ) {
        // tangent line failure
        logProcedureMessage( FAIL, ex.getMessage() );
        handleLine( aStateSFCT.getCurrentPosition(), aTerminator, TLcdProcedureGeometryType.ERROR, aStateSFCT, aHandler );
        //set final position
        aStateSFCT.setCurrentPosition( aTerminator );
        return;
      }

      end = nextPoint();
      // end lies on c1's circle, on the line from c1 toward the arc centre.
      fEllipsoid.geodesicPointSFCT( c1, radius, getCourseBetween( c1, aCenter ), end );

      handlePoint( c1, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
      // The full turn circle around c1 is drawn as decoration only.
      generateArc( c1, radius, 0, 360, 0, 0, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
      handleLine( aStateSFCT.getCurrentPosition(), start, TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );

      double startAngle = getCourseBetween( c1, start );
      double endAngle = getCourseBetween( c1, end );
      generateArc( c1, radius,
                      TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( startAngle ),
                      TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( startAngle, endAngle, aClockwise ),
                      0, 0, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );

      // Move along turn path
      aStateSFCT.setCurrentPosition( end );

      return;
    } else {
      // Single turn.
      if ( !movingAway )
        aClockwise = !aClockwise;
      // Otherwise an S-turn is built: c1 from the track to the inflection point, then c2 from
      // there onto the arc.
      c1 = nextPoint();

      try {
        roundUtil.findCenterPoint( aStateSFCT.getCurrentPosition(), a_inbound, !aClockwise, aCenter, aRadius, radius, fEllipsoid, 1.0, movingAway, c1 );
      } catch ( IllegalArgumentException ex ) {
        // circle fit failure
        logProcedureMessage( FAIL, ex.getMessage() );
        handleLine( aStateSFCT.getCurrentPosition(), aTerminator, TLcdProcedureGeometryType.ERROR, aStateSFCT, aHandler );
        //set final position
        aStateSFCT.setCurrentPosition( aTerminator );
        return;
      }

      start = nextPoint();
      try {
        roundUtil.findTangentialThroughPoint( aStateSFCT.getCurrentPosition(), c1, radius, aClockwise, fEllipsoid, 1, start );
      } catch ( IllegalArgumentException ex ) {
        // tangent line failure
        logProcedureMessage( FAIL, ex.getMessage() );
        handleLine( aStateSFCT.getCurrentPosition(), aTerminator, TLcdProcedureGeometryType.ERROR, aStateSFCT, aHandler );
        //set final position
        aStateSFCT.setCurrentPosition( aTerminator );
        return;
      }

      inflection = nextPoint();
      try {
        roundUtil.findTangentialThroughPoint( aCenter, c1, radius, movingAway ? !aClockwise : aClockwise, fEllipsoid, 1, inflection );
      } catch ( IllegalArgumentException ex ) {
        // tangent point failure
        logProcedureMessage( FAIL, ex.getMessage() );
        handleLine( aStateSFCT.getCurrentPosition(), aTerminator, TLcdProcedureGeometryType.ERROR, aStateSFCT, aHandler );
        //set final position
        aStateSFCT.setCurrentPosition( aTerminator );
        return;
      }

      c2 = nextPoint();
      try {
        ILcd3DEditablePoint point = nextPoint();
        // A reference point two arc radii out along the bearing to the inflection point, used to
        // place the second turn circle.
        fEllipsoid.geodesicPointSFCT( aCenter, aRadius * 2, getCourseBetween( aCenter, inflection ), point );
        if ( movingAway ) {
          roundUtil.findCenterPoint( point, getCourseBetween( point, aCenter ), aClockwise, aCenter, aRadius, radius, fEllipsoid, 1.0, movingAway, c2 );
        } else {
          roundUtil.findCenterPoint( aCenter, getCourseBetween( aCenter, point ), aClockwise, aCenter, aRadius, radius, fEllipsoid, 1.0, movingAway, c2 );
        }
      } catch ( IllegalArgumentException ex ) {
        // circle fit failure
        logProcedureMessage( FAIL, ex.getMessage() );
        handleLine( aStateSFCT.getCurrentPosition(), aTerminator, TLcdProcedureGeometryType.ERROR, aStateSFCT, aHandler );
        //set final position
        aStateSFCT.setCurrentPosition( aTerminator );
        return;
      }

      end = nextPoint();
      // end lies on the arc, on the line from the arc centre to c2.
      fEllipsoid.geodesicPointSFCT( aCenter, aRadius, getCourseBetween( aCenter, c2 ), end );

      // The geometry first flies over aTerminator, then connects back to the start of the first
      // turn.
      handleLine( aStateSFCT.getCurrentPosition(), aTerminator, TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );
      handleLine( aTerminator, start, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );

      double astart1 = getCourseBetween( c1, start );
      double aend1 = getCourseBetween( c1, inflection );
      double astart2 = getCourseBetween( c2, inflection );
      double aend2 = getCourseBetween( c2, end );

      handlePoint( start, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
      generateArc( c1, radius,
                      TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( astart1 ),
                      TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( astart1, aend1, aClockwise ),
                      0, 0, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );
      handlePoint( inflection, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
      // The second arc sweeps opposite to the first, forming the S.
      generateArc( c2, radius,
                      TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( astart2 ),
                      TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( astart2, aend2, !aClockwise ),
                      0, 0, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );
      handlePoint( end, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );

      // Move along turn path
      aStateSFCT.setCurrentPosition( end );
    }
  }


  /**
   * Constructs the geometry to end up on the target course, but does not fly from the
   * current state to the start of the turn.
   * If aIsConnector is <code>true</code> then the turn geometry is classified as a connector,
   * otherwise as normal geometry.
   *
   * @param aStateSFCT     the aircraft state, updated to the end of the turn
   * @param aCourse        the target course
   * @param aTurnDirection the requested turn direction, may be <code>null</code>
   * @param aHandler       the handler receiving the geometry
   * @param aIsConnector   whether the turn geometry is a connector
   */
  void turnOntoCourse( TLcdAircraftState aStateSFCT,
                       double aCourse,
                       TLcdProcedureLegTurnDirectionType aTurnDirection,
                       ILcdProcedureGeometryHandler aHandler,
                       boolean aIsConnector ) {

    double course = TLcdForwardAzimuthUtil.normalizeForwardAzimuth( aCourse );

    // With an invalid state or a NaN course, no geometry is made and only the course is set.
    if ( aStateSFCT.isStateValid() && !Double.isNaN( aStateSFCT.getCurrentCourse() ) ) {
      // check for direct-to turn
      if ( TLcdForwardAzimuthUtil.getForwardAzimuthDelta( course, aStateSFCT.getCurrentCourse() ) < minimumCourseChange ) {
        aStateSFCT.setCurrentCourse( course );
        return; // not a turn; ignored.
      }

      ILcd3DEditablePoint centre = nextPoint();
      boolean clockwise = TLcdForwardAzimuthUtil.isForwardAzimuthClockwise( aStateSFCT.getCurrentCourse(), course );
      if ( aTurnDirection != null ) {
        if ( aTurnDirection == TLcdProcedureLegTurnDirectionType.LEFT ) {
          clockwise = false;
        } else if ( aTurnDirection == TLcdProcedureLegTurnDirectionType.RIGHT ) {
          clockwise = true;
        }
      }
      // The signed sweep from the current course to the target in the chosen direction, used
      // directly as the arc angle.
      double courseChange = TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( aStateSFCT.getCurrentCourse(), course, clockwise );

      double radius = getTurnRadius( aStateSFCT );

      computeTurnCentre( aStateSFCT.getCurrentPosition(), radius, aStateSFCT.getCurrentCourse(), clockwise, centre );

      // The bearing from the centre to the aircraft. Example: course 0 clockwise gives a centre
      // due east and a_start 270. A target of 90 then gives a_end 0, due north of the centre.
      double a_start = TLcdForwardAzimuthUtil.normalizeForwardAzimuth( clockwise ? aStateSFCT.getCurrentCourse() - 90 : aStateSFCT.getCurrentCourse() + 90 );

      generateArc( centre,
                   radius,
                   TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( a_start ),
                   courseChange,
                   0, 0, aIsConnector ? TLcdProcedureGeometryType.CONNECTOR : TLcdProcedureGeometryType.NORMAL, aStateSFCT, aHandler );

      handlePoint( centre, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );

      ILcd3DEditablePoint end = nextPoint();
      double a_end = TLcdForwardAzimuthUtil.normalizeForwardAzimuth( clockwise ? course - 90 : course + 90 );
      fEllipsoid.geodesicPointSFCT( centre, radius, a_end, end );

      // Move along turn path
      aStateSFCT.setCurrentPosition( end );
    }
    aStateSFCT.setCurrentCourse( course );

  }

  /**
   * Turns onto the target course, classifying the turn geometry as a connector.
   * This call doesn't generate the line from the current position to the
   * start of the turn.
   */
  void turnOntoCourseAsConnector( TLcdAircraftState aStateSFCT,
                                  double aCourse,
                                  TLcdProcedureLegTurnDirectionType aTurnDirection,
                                  ILcdProcedureGeometryHandler aHandler ) {
    turnOntoCourse( aStateSFCT, aCourse, aTurnDirection, aHandler, true );
  }

  /**
   * Intersects the course line with turn geometry of the specified direction.
   * The function returns true if an intersection is found. The plane is moved to the end of the turn
   * and ends up on the target course. If no intersection can be found for the turn geometry, the turn direction will
   * be reverted; if that fails too, a RuntimeException is thrown.
   */
  boolean intersectCourseLine( TLcdAircraftState aStateSFCT,
                               double aCourse,
                               TLcdProcedureLegTurnDirectionType aTurnDirection,
                               ILcdPoint aP1,
                               ILcdPoint aP2,
                               ILcd3DEditablePoint aIntersectionSFCT,
                               ILcdProcedureGeometryHandler aHandler ) {

    // EITHER and NOT_DEFINED pick the shorter turn. Any other value, including null, turns left
    // unless it is RIGHT.
    boolean clockwise;
    if ( ( TLcdProcedureLegTurnDirectionType.EITHER == aTurnDirection )
        || ( TLcdProcedureLegTurnDirectionType.NOT_DEFINED == aTurnDirection ) ) {
      // Either (or not specified): determine shortest turn route
      clockwise = TLcdForwardAzimuthUtil.isForwardAzimuthClockwise( aStateSFCT.getCurrentCourse(), aCourse );
    } else {
      // Force clockwise if the specified turn direction is right (otherwise left)
      clockwise = ( aTurnDirection == TLcdProcedureLegTurnDirectionType.RIGHT );
    }

    ILcd3DEditablePoint centre = nextPoint();
    double turnRadius = getTurnRadius( aStateSFCT );
    computeTurnCentre( aStateSFCT.getCurrentPosition(), turnRadius, aStateSFCT.getCurrentCourse(), clockwise, centre );

    // Intersect geodesic line with turn circle
    ILcd3DEditablePoint end = nextPoint();
    ILcd3DEditablePoint farPoint = nextPoint();
    // end is the point on the turn circle where the aircraft heads on aCourse. The search line
    // runs maxLineLength from there along aCourse.
    fEllipsoid.geodesicPointSFCT( centre, turnRadius, clockwise ? aCourse - 90 : aCourse + 90, end );
    fEllipsoid.geodesicPointSFCT( end, maxLineLength, aCourse, farPoint );
    boolean intersectionFailed = false;
    try {
      fEllipsoid.intersection2DLSSFCT( end, farPoint, aP1, aP2, aIntersectionSFCT );
    } catch ( RuntimeException e ) {
      // No intersection found.
      intersectionFailed = true;
    }

    double a_int = getCourseBetween( aP1, aIntersectionSFCT );
    double a_n2 = getCourseBetween( aP1, aP2 );

    // this presumes the actual intersection point is farther away than aP1
    if ( intersectionFailed
        || TLcdForwardAzimuthUtil.getForwardAzimuthDelta( a_int, a_n2 ) > minimumCourseChange
        || fEllipsoid.geodesicDistance( aP1, aIntersectionSFCT ) > fEllipsoid.geodesicDistance( aP1, aP2 ) ) {
      // The intersection must lie along aP1 to aP2 within minimumCourseChange degrees and not
      // beyond aP2. Otherwise the opposite turn direction is tried once.
      logProcedureMessage( WARNING, "Calculated intersection point was not on line segment (1)" );
      // Try other direction of turn.
      clockwise = !clockwise;

      computeTurnCentre( aStateSFCT.getCurrentPosition(), turnRadius, aStateSFCT.getCurrentCourse(), clockwise, centre );
      fEllipsoid.geodesicPointSFCT( centre, turnRadius, clockwise ? aCourse - 90 : aCourse + 90, end );
      fEllipsoid.geodesicPointSFCT( end, maxLineLength, aCourse, farPoint );

      intersectionFailed = false;

      try {
        fEllipsoid.intersection2DLSSFCT( end, farPoint, aP1, aP2, aIntersectionSFCT );
      } catch ( RuntimeException e ) {
        intersectionFailed = true;
      }

      a_int = getCourseBetween( aP1, aIntersectionSFCT );
      a_n2 = getCourseBetween( aP1, aP2 );

      // this presumes the actual intersection point is farther away than aP1
      if ( intersectionFailed
          || TLcdForwardAzimuthUtil.getForwardAzimuthDelta( a_int, a_n2 ) > minimumCourseChange
          || fEllipsoid.geodesicDistance( aP1, aIntersectionSFCT ) > fEllipsoid.geodesicDistance( aP1, aP2 ) ) {
        logProcedureMessage( FAIL, "Calculated intersection point was not on line segment (2)" );
        // Thrown once both directions fail. turnIntoLeg lets it propagate.
        throw new RuntimeException( "Calculated intersection point was not on line segment (2)" );
      }
    }

    double courseChange = TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( aStateSFCT.getCurrentCourse(), aCourse, clockwise );

    generateArc( centre,
                    turnRadius,
                    TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( clockwise ? aStateSFCT.getCurrentCourse() - 90 : aStateSFCT.getCurrentCourse() + 90 ),
                    courseChange, 0, 0, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );

    // Move along turn path
    aStateSFCT.setCurrentPosition( end );
    // The state moves to the turn exit, not to the intersection. The intersection is returned only
    // through aIntersectionSFCT.
    aStateSFCT.setCurrentCourse( aCourse );

    // Always true when reached; failure is signalled only by the exception.
    return true;
  }

  /**
   * Turns onto a track that goes toward aFix, or as close as possible.
   */
  boolean turnToFix( TLcdAircraftState aStateSFCT,
                     ILcdPoint aFix,
                     TLcdProcedureLegTurnDirectionType aTurnDirection,
                     ILcdProcedureGeometryHandler aHandler ) {
    double cf = getCourseBetween( aStateSFCT.getCurrentPosition(), aFix );
    boolean clockwise = TLcdForwardAzimuthUtil.isForwardAzimuthClockwise( aStateSFCT.getCurrentCourse(), cf );

    // Determine turn direction
    if ( aTurnDirection == TLcdProcedureLegTurnDirectionType.LEFT ) {
      clockwise = false;
    } else if ( aTurnDirection == TLcdProcedureLegTurnDirectionType.RIGHT ) {
      clockwise = true;
    }

    // Compute the model point location at which we end up.
    double radius = getTurnRadius( aStateSFCT );
    ILcd3DEditablePoint centre = nextPoint();
    computeTurnCentre( aStateSFCT.getCurrentPosition(), radius, aStateSFCT.getCurrentCourse(), clockwise, centre );

    ILcd3DEditablePoint end_turn = nextPoint();
    try {
      // A tangent from the fix to the turn circle gives the point where the aircraft leaves the
      // turn heading for the fix.
      roundUtil.findTangentialThroughPoint( aFix, centre, radius, !clockwise, fEllipsoid, 1.0, end_turn );
    } catch ( IllegalArgumentException ex ) {
      // No tangent from the fix to the turn circle exists; the fix lies inside the turn circle.
      logProcedureMessage( WARNING, "Can't connect turn circle to target fix. The fix may be too close." );
      handleLine( aStateSFCT.getCurrentPosition(), aFix, TLcdProcedureGeometryType.ERROR, aStateSFCT, aHandler );
      // set the final position
      aStateSFCT.setCurrentPosition( aFix );
      // The error line is drawn and the state is moved to the fix before false is returned. The
      // course is left as it was.
      return false;
    }

    double outbound_course = getCourseBetween( end_turn, aFix );
    // When the course change is below minimumCourseChange degrees, no geometry is emitted and the
    // state is unchanged.
    if ( TLcdForwardAzimuthUtil.getForwardAzimuthDelta( outbound_course, aStateSFCT.getCurrentCourse() ) < minimumCourseChange ) {
      // Direct fly-to
      return true;
    }
    // Generate arc
    handlePoint( centre, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );
    handlePoint( end_turn, TLcdProcedureGeometryType.DECORATION, aStateSFCT, aHandler );

    double courseChange = TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( aStateSFCT.getCurrentCourse(), outbound_course, clockwise );
    generateArc( centre, radius,
                    TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( clockwise ? aStateSFCT.getCurrentCourse() - 90 : aStateSFCT.getCurrentCourse() + 90 ),
                    courseChange, 0, 0, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );

    // Move along turn path
    aStateSFCT.setCurrentPosition( end_turn );
    aStateSFCT.setCurrentCourse( outbound_course );
    return true;
  }

  void turnIntoLeg( TLcdAircraftState aStateSFCT,
                    ILcdPoint aP1,
                    ILcdPoint aP2,
                    TLcdProcedureLegTurnDirectionType aTurnDirection,
                    ILcdProcedureGeometryHandler aHandler ) {

    // Desired course
    double course = getCourseBetween( aP1, aP2 );

    // Determine whether we need to turn left or right
    double a_target;
    boolean clockwise;
    // The default direction is judged against the bearing to aP2 from the current position, not
    // against the leg course.
    a_target = getCourseBetween( aStateSFCT.getCurrentPosition(), aP2 );
    if ( ( aTurnDirection == TLcdProcedureLegTurnDirectionType.EITHER ) || ( aTurnDirection == TLcdProcedureLegTurnDirectionType.NOT_DEFINED ) ) {
      clockwise = TLcdForwardAzimuthUtil.isForwardAzimuthClockwise( aStateSFCT.getCurrentCourse(), a_target );
    } else {
      clockwise = ( aTurnDirection == TLcdProcedureLegTurnDirectionType.RIGHT );
    }
    double radius = getTurnRadius( aStateSFCT );

    ILcd3DEditablePoint center = nextPoint();
    computeTurnCentre( aStateSFCT.getCurrentPosition(), radius, aStateSFCT.getCurrentCourse(), clockwise, center );

    // If computing the shortest distance works out to be smaller than the turn radius,
    // we are going to fly on track. Since this is not possible, we need a two-turn
    // construct.
    ILcd3DEditablePoint closest = nextPoint();
    TLcdEllipsoidUtil.closestPointOnGeodesic( aP1, aP2, center, fEllipsoid, 0.0, 1.0, closest );

    double d_closest = fEllipsoid.geodesicDistance( center, closest );
    // The turn circle reaches within EPSILON of the leg, so a single turn would cross it. An
    // S-shaped pair of turns is used instead.
    if ( d_closest < radius + EPSILON ) {

      ILcd3DEditablePoint c2 = nextPoint();
      try {
        roundUtil.findCenterPoint( closest, course, clockwise, center, radius, radius, fEllipsoid, 1.0, true, c2 );
      } catch ( IllegalArgumentException ex ) {
        // The fallback places the second circle from aP2 on the reverse course with the opposite
        // direction. It is not caught, so its IllegalArgumentException propagates.
        roundUtil.findCenterPoint( aP2, TLcdForwardAzimuthUtil.normalizeForwardAzimuth( course - 180 ), !clockwise, center, radius, radius, fEllipsoid, 1.0, true, c2 );
      }
      double a_start1 = getCourseBetween( center, aStateSFCT.getCurrentPosition() );

      double a_inflection1 = getCourseBetween( center, c2 );
      double a_inflection2 = getCourseBetween( c2, center );
      double a_end2 = TLcdForwardAzimuthUtil.normalizeForwardAzimuth( clockwise ? course + 90 : course - 90 );

      ILcd3DEditablePoint end = nextPoint();
      // The exit point is the point on the leg closest to c2.
      TLcdEllipsoidUtil.closestPointOnGeodesic( closest, aP2, c2, fEllipsoid, 0.0, 1.0, end );
      generateArc( center, radius,
                      TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( a_start1 ),
                      TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( a_start1, a_inflection1, clockwise ),
                      0, 0, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );
      generateArc( c2, radius,
                      TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle( a_inflection2 ),
                      TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta( a_inflection2, a_end2, !clockwise ),
                      0, 0, TLcdProcedureGeometryType.CONNECTOR, aStateSFCT, aHandler );
      aStateSFCT.setCurrentPosition( end );
      aStateSFCT.setCurrentCourse( course );
    } else {
      // Turn perpendicular onto the leg, then fly by onto it.
      ILcd3DEditablePoint intersection = nextPoint();
      // Turns onto the course perpendicular to the leg, toward the side picked by clockwise, then
      // flies by onto the leg from the crossing.
      intersectCourseLine( aStateSFCT, clockwise ? course + 90 : course - 90, TLcdProcedureLegTurnDirectionType.EITHER, aP1, aP2, intersection, aHandler );
      flyByOntoLine( aStateSFCT,
                     intersection,
                     aP2,
                     aHandler );
    }
  }


  /**
   * Starts a new leg of a procedure.
   * @param aLeg the leg to start constructing geometry for.
   */
  void beginProcedureLeg( ILcdProcedureLeg aLeg ) {
    procedureLeg = aLeg;
  }

  /**
   * Starts a new procedure.
   * @param aProcedure the procedure to start constructing geometry for.
   */
  void beginProcedure( ILcdProcedure aProcedure ) {
    // This also clears the leg. With trace on, logging needs beginProcedureLeg to be called first.
    procedure = aProcedure;
    procedureLeg = null;
  }

  /**
   * Called after the procedure has been constructed.
   */
  void endProcedure() {
    // After this, logging with trace on needs beginProcedure and beginProcedureLeg to be called
    // again.
    procedureLeg = null;
    procedure = null;
  }

  /**
   * Log the specified message associated with the currently processed procedure leg.
   * @param aSeverity the severity of the message (DEBUG, WARNING, FAIL) (@see ILcdLogger)
   * @param aMessage  the log message.
   */
  void logProcedureMessage( int aSeverity, String aMessage ) {
    // With trace off, nothing else is read, so procedure and leg may then be null. With trace on,
    // beginProcedure and beginProcedureLeg must both have been called.
    if ( !sLogger.isTraceEnabled() ) {
      return;
    }
    String ident = procedure.getDesignator();
    int seq = procedureLeg.getSequenceNumber();
    String type = procedureLeg.getType().toString();
    String msg = ident + ": " + seq + " " + type + ": " + aMessage;

    if ( aSeverity == DEBUG ) {
      sLogger.trace( msg );
    } else if ( aSeverity == WARNING ) {
      sLogger.warn( msg );
    } else {
      sLogger.error( msg );
    }
  }


}
