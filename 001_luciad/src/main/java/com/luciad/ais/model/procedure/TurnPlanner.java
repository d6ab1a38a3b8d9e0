package com.luciad.ais.model.procedure;

import com.luciad.ais.geometry.IntersectionSolver;
import com.luciad.ais.geometry.TangentCircleSolver;
import com.luciad.ais.model.codes.SegmentType;
import com.luciad.ais.model.codes.TurnDirection;
import com.luciad.geodesy.f;
import com.luciad.geodesy.l;
import com.luciad.geodesy.w;
import com.luciad.internal.e.k;
import com.luciad.model.ILcdModelReference;
import com.luciad.reference.TLcdGeodeticReference;
import com.luciad.shape.D;
import com.luciad.shape.b.R;
import com.luciad.shape.b.x;
import com.luciad.util.aM;
import com.luciad.util.logging.a;

/**
 * Helper class to calculate the geometry of simple turns or other maneuvers.
 */
class TurnPlanner {

    private static a sLogger = com.luciad.util.logging.c.getLogger(TurnPlanner.class.getName());
    final static int LEVEL_TRACE = 0;
    final static int LEVEL_WARN = 1;
    final static int LEVEL_ERROR = 2;

    private static final int FAR_DISTANCE = 50000; // 50 km
    /**
     * With the default step a full 360° circle is drawn as 72 segments.
     */
    private static final double DEFAULT_SEGMENT_LENGTH = 5.0; // 5 degrees

    private f ellipsoid = new l();
    private TangentCircleSolver arcCalculator = new TangentCircleSolver();
    private IntersectionSolver tangentCalculator = new IntersectionSolver();
    private com.luciad.reference.a startReference;
    private com.luciad.reference.a geodeticReference;
    private com.luciad.reference.a endReference;
    private com.luciad.transformation.j startTransformation;
    private com.luciad.transformation.j endTransformation;
    private Procedure procedure = null;
    private ProcedureLeg procedureLeg = null;
    private double segmentLength = DEFAULT_SEGMENT_LENGTH;

    /**
     * Defines the references to be used when transforming from and to geodetic references.
     */
    void setReferences(com.luciad.reference.a aStartReference,
                       com.luciad.reference.a aEndReference) {
        startReference = aStartReference;
        endReference = aEndReference;
        // All turn geometry is computed in one geodetic working reference. It is the start
        // reference if that is a com.luciad.reference.c, else the end reference if that is one,
        // else a new TLcdGeodeticReference.
        if (startReference instanceof com.luciad.reference.c) {
            geodeticReference = startReference;
        } else if (endReference instanceof com.luciad.reference.c) {
            geodeticReference = endReference;
        } else {
            geodeticReference = new TLcdGeodeticReference();
        }
        // create transformations
        if (com.luciad.internal.reference.format.c
                .ad(geodeticReference, startReference)) {
            // When ad holds for the two references, no transformation is created and points are
            // copied with move3D instead.
            startTransformation = null;
        } else {
            startTransformation = new com.luciad.transformation.j(startReference,
                    geodeticReference);
        }
        if (com.luciad.internal.reference.format.c
                .ad(geodeticReference, endReference)) {
            endTransformation = null;
        } else {
            endTransformation = new com.luciad.transformation.j(geodeticReference,
                    endReference);
        }
        // define the ellipsoid
        ellipsoid = geodeticReference.emi().getEllipsoid();
        // create pool
        initPointPool();
    }

    /**
     * Defines the maximum size (in degrees) of the segment used to generate arc interpolations.
     * This typically occurs in the emitAngleArc method.
     */
    void setSegmentLength(double aDegrees) {
        segmentLength = aDegrees;
    }

    public double getSegmentLength() {
        return segmentLength;
    }

    /**
     * transforms a shape point in the start reference to a geodetic point
     */
    void transformToGeodetic(D aPoint, x aResult) {
        if (startTransformation != null) {
            try {
                startTransformation.x(aPoint, aResult);
            } catch (aM ex) {
                // On a failed transformation the error is logged and the untransformed coordinates
                // are copied into aResult, so drawing goes on with them.
                log(LEVEL_ERROR,
                        "Can't transform point: " + ex.getMessage());
                aResult.move3D(aPoint);
            }
        } else {
            aResult.move3D(aPoint);
        }
    }

    /**
     * transforms a shape point in the start reference to a new geodetic point in the current point
     * pool and returns it
     */
    x toGeodetic(D aPoint) {
        // The result is a pool point and is valid only until releasePoints.
        x result = acquirePoint();
        transformToGeodetic(aPoint, result);
        return result;
    }

    /**
     * transforms a geodetic point to an end shape point
     */
    void transformFromGeodetic(D aPoint, x aResult) {
        if (endTransformation != null) {
            try {
                endTransformation.x(aPoint, aResult);
            } catch (aM ex) {
                log(LEVEL_ERROR,
                        "Can't transform point: " + ex.getMessage());
                aResult.move3D(aPoint);
            }
        } else {
            aResult.move3D(aPoint);
        }
    }

    /**
     * Returns the ellipsoid that is used to calculate geometries.
     */
    f getEllipsoid() {
        return ellipsoid;
    }

    /**
     * emits a point to the visitor
     */
    void emitPoint(D aPoint, SegmentType aSegmentType,
                   FlightState aFlightState, ProcedureVisitor aVisitor) {
        // An invalid flight state suppresses all output, and no pool point is acquired.
        if (!aFlightState.isValid()) {
            return;
        }
        x myP = acquirePoint();
        transformFromGeodetic(aPoint, myP);
        aVisitor.handlePoint(myP, aSegmentType);
    }

    /**
     * Emits a line to the visitor
     */
    void emitLine(D aStartPoint, D aEndPoint,
                  SegmentType aSegmentType, FlightState aFlightState,
                  ProcedureVisitor aVisitor) {
        if (!aFlightState.isValid()) {
            return;
        }
        x startPoint = acquirePoint();
        x endPoint = acquirePoint();
        transformFromGeodetic(aStartPoint, startPoint);
        transformFromGeodetic(aEndPoint, endPoint);
        aVisitor.handleLine(startPoint, endPoint, aSegmentType);
    }

    /**
     * Emits an arc to the visitor.
     *
     * @param aCenter     geodetic point
     * @param aRadius     radius of arc in meter
     * @param aAngleStart angle for begin of arc in degrees
     * @param aAngleSweep angular sweep in degrees
     * @param aArcStart   designated start of the arc, passed on to the visitor
     * @param aArcEnd     designated end of the arc (idem)
     * @return the geodetic point at the end of the arc, or null if the flight state is invalid.
     */
    public D emitAngleArc(D aCenter, double aRadius, double aAngleStart,
                          double aAngleSweep, double aArcStart, double aArcEnd,
                          SegmentType aSegmentType, FlightState aFlightState,
                          ProcedureVisitor aVisitor) {
        if (!aFlightState.isValid()) {
            return null;
        }
        // define arc interpolates and convert turn circle to line segments.
        x p0 = acquirePoint();
        x p1 = acquirePoint();
        x p00 = acquirePoint();
        x p01 = acquirePoint();
        // At least two segments are always emitted. Example: a 90° sweep with the default 5°
        // length gives 18 segments of 5°, and a 7° sweep gives round(1.4) = 1, raised to 2
        // segments of 3.5°. A segment length of 0 makes the division infinite or NaN, which
        // Math.round and the int cast turn into -1 or 0, so the arc again gets 2 segments.
        int segments = Math.max(
                (int) Math.round(Math.abs(aAngleSweep / segmentLength)), 2);
        // A negative sweep gives a negative step, so the interpolated angles run backwards from
        // aAngleStart.
        double factor = aAngleSweep / segments;
        double refAngle = k.b(aAngleStart);
        ellipsoid.a(aCenter, aRadius, refAngle, p0);
        aVisitor.beginAngleArc(aCenter, aRadius, aAngleStart, aAngleSweep,
                aArcStart, aArcEnd, aSegmentType);
        for (int i = 1; i <= segments; i++) {
            double angle = k.b(aAngleStart + i * factor);
            ellipsoid.a(aCenter, aRadius, angle, p1);
            // p00 and p01 are reused for every segment, so the visitor gets the same two objects
            // on each handleArcSegment call and must copy them to keep them. p0 and p1 stay
            // geodetic; only the copies are transformed.
            transformFromGeodetic(p0, p00);
            transformFromGeodetic(p1, p01);
            aVisitor.handleArcSegment(p00, p01, i, segments, aSegmentType);
            // The end of this segment becomes the start of the next, which keeps consecutive
            // segments joined without computing the point twice.
            p0.move3D(p1);
        }
        aVisitor.endAngleArc();
        // The returned point is still geodetic, not transformed to the end reference, and belongs
        // to the pool, so it is valid only until the next releasePoints.
        return p1;
    }

    static boolean isClassTraceOn() {
        return sLogger.isTraceEnabled();
    }

    static void setClassTraceOn(boolean tracing) {
        // The logger is static, so this changes tracing for every TurnPlanner instance.
        sLogger = com.luciad.internal.util.logging.a.a(sLogger, tracing);
    }

    private void initPointPool() {
        pointPool = new x[MAX_POINTS];
        for (int i = 0; i < pointPool.length; i++) {
            // When the end reference is an ILcdModelReference, it creates the pool points, so
            // emitted points have its model point type; otherwise R instances are used. The
            // constructor runs this before any reference is set, so it always starts with R
            // points.
            if (endReference != null && endReference instanceof ILcdModelReference) {
                pointPool[i] = (x) ((ILcdModelReference) endReference)
                        .makeModelPoint();
            } else {
                pointPool[i] = new R();
            }
        }
        poolIndex = 0;
    }

    TurnPlanner() {
        initPointPool();
    }

    void setEllipsoid(f aEllipsoid) {
        ellipsoid = aEllipsoid;
    }

    // The pool must be large enough for all points acquired between two releases.
    private static final int MAX_POINTS = 200;
    private x[] pointPool;
    private int poolIndex;

    /**
     * Acquires a point from the pool. Every acquirePoint() call must be balanced with a {@link
     * #releasePoints() releasePoints} call.
     */
    x acquirePoint() {
        // Pool points are handed out in order with no reset in between. More than MAX_POINTS (200)
        // acquisitions between two releasePoints calls run past the array and throw
        // ArrayIndexOutOfBoundsException. Each emitAngleArc call takes four points, emitLine two
        // and emitPoint one.
        return pointPool[poolIndex++];
    }

    /**
     * Releases all points that were acquired in the pool
     */
    void releasePoints() {
        // After this reset the same objects are handed out again and overwritten. Neither planner
        // code nor a visitor may keep a pool point across a release, so a visitor that stores
        // points must copy them.
        poolIndex = 0;
    }

    //
    // Helper methods
    //

    final static double SHARP_TURN_ANGLE = 30.0;
    final static double DISTANCE_MARGIN = 10.0; // in meters
    final static double ANGLE_TOLERANCE = 4.0; // in degrees

    /**
     * Calculates the point that is at a distance aRadius from aReference, perpendicular to
     * aBearing, to the left or right depending on aSide.
     *
     * @param aReference reference point
     * @param aRadius    distance in ellipsoid surface coordinates.
     * @param aBearing   bearing in degrees.
     * @param aSide      side of the perpendicular
     * @param aResult    (out) offset point object.
     */
    void offsetPerpendicular(D aReference, double aRadius,
                             double aBearing, boolean aSide, x aResult) {
        if (aSide) {
            // aSide true offsets at bearing +90°, false at -90°.
            ellipsoid.a(aReference, aRadius, aBearing + 90, aResult);
        } else {
            ellipsoid.a(aReference, aRadius, aBearing - 90, aResult);
        }
    }

    /**
     * The minimal turn radius to the left for this aircraft.
     */
    double getLeftTurnRadius(FlightState aState) {
        PerformanceProfile pp = aState.getPerformanceProfile();
        // The larger of the side-specific and the general minimum is used. Example: 800 m for the
        // left side with a general minimum of 1000 m gives 1000 m.
        return Math.max(pp.getMinimumLeftTurnRadius(), pp.getMinimumTurnRadius());
    }

    /**
     * The minimal turn radius to the right for this aircraft.
     */
    double getRightTurnRadius(FlightState aState) {
        PerformanceProfile pp = aState.getPerformanceProfile();
        return Math.max(pp.getMinimumRightTurnRadius(), pp.getMinimumTurnRadius());
    }

    /**
     * Calculates azimuth from aStartPoint to aEndPoint in degrees.
     */
    double getAzimuthDegrees(D aStartPoint, D aEndPoint) {
        // 57.29577951308232 is 180/π, so the value from o is taken to be in radians.
        return ellipsoid.o(aStartPoint, aEndPoint) * 57.29577951308232;
    }

    /**
     * Ensure that the procedure visitor receives a navigation command to the end point. The plane
     * is not turned to the end course. Complexity: O(1)
     *
     * @param aState       current plane state.
     * @param aEndPoint    turn end point
     * @param aVisitor     procedure visitor that accepts the generated curve geometries.
     * @param aConnectPath whether graphics will draw a connecting link.
     */
    void navigateTo(FlightState aState, D aEndPoint,
                    ProcedureVisitor aVisitor, boolean aConnectPath) {

        // Only add path if state is valid
        if (aState.isValid()) {
            // The heading is recomputed only when n puts the two points more than 1 apart; for
            // nearer points no azimuth is taken and the previous heading is kept.
            if (ellipsoid.n(aState.getPosition(), aEndPoint) > 1) {
                // plane is moving. Set heading according to new position.
                aState.setHeading(getAzimuthDegrees(aState.getPosition(),
                        aEndPoint));
            }

            // Whether or not the state was valid, its position is set to aEndPoint afterwards.
            emitLine(aState.getPosition(), aEndPoint,
                    aConnectPath ? SegmentType.connector : SegmentType.normal,
                    aState, aVisitor);
        } else {
            // current plane position is invalid. Report error and teleport to valid position.
            // emitPoint emits nothing for an invalid state, so the error point is handed on here.
            x errorPoint = acquirePoint();
            transformFromGeodetic(aEndPoint, errorPoint);
            aVisitor.handlePoint(errorPoint, SegmentType.error);
            log(LEVEL_WARN, "Teleported plane to valid position.");
        }
        // plane has reached its point.
        aState.setPosition(aEndPoint);
    }

    // direct navigation without a connecting link.
    void navigateToDirect(FlightState aState, D aEndPoint,
                          ProcedureVisitor aVisitor) {
        navigateTo(aState, aEndPoint, aVisitor, false);
    }

    /**
     * Tries to construct the turn from aStart onto the course towards aEnd. Only emits the
     * geometry and updates the state when aNoLoop is set.
     *
     * @return false if the turn would overshoot aEnd as seen from aNextStart.
     */
    private boolean tryIntercept(FlightState aState, D aStart,
                                 D aEnd, D aNextStart,
                                 double aRadius, boolean aNoLoop, ProcedureVisitor aVisitor) {
        // determine waypoint turn geometry
        double turnRadius = aRadius;
        double inboundAngleDeg = getAzimuthDegrees(aStart, aEnd);
        x arcStartPoint = acquirePoint();
        x arcEndPoint = acquirePoint();
        x arcCenter = acquirePoint();
        arcCalculator.computeTurnCenter(aState.getPosition(), aStart, aEnd, turnRadius,
                ellipsoid, 1.0, arcCenter);
        x extStartPoint = acquirePoint();
        // A point ten turn radii beyond aStart along the inbound course gives w.c a second point
        // on the outbound line, so the arc end is solved on the course past aStart.
        ellipsoid.a(aStart, turnRadius * 10, inboundAngleDeg,
                extStartPoint);
        // Tangent calculations
        // Cut the circle in two halfs and solve the tangent equation on each half
        // start -> arc center -> end
        w.c(aState.getPosition(), aStart, arcCenter, ellipsoid,
                0.0, 1.0, arcStartPoint);
        w.c(aStart, extStartPoint, arcCenter, ellipsoid,
                0.0, 1.0, arcEndPoint);
        // calculate finer grain positioning of the arc
        boolean sweepLeft = k.a(aState.getHeading(),
                inboundAngleDeg);
        double arcStartAngleDeg = getAzimuthDegrees(arcCenter, arcStartPoint);
        double arcEndAngleDeg = getAzimuthDegrees(arcCenter, arcEndPoint);
        // the turn must not end beyond aEnd
        if (ellipsoid.n(aNextStart, aEnd) < ellipsoid.n(aNextStart, arcEndPoint)) {
            return false;
        }
        // With aNoLoop false the method is only a feasibility check: it emits nothing and leaves
        // aState unchanged, though its four pool points stay acquired.
        if (aNoLoop) {
            emitPoint(arcStartPoint, SegmentType.decoration, aState, aVisitor);
            emitPoint(arcEndPoint, SegmentType.decoration, aState, aVisitor);
            emitPoint(arcCenter, SegmentType.decoration, aState, aVisitor);
            emitLine(aState.getPosition(), arcStartPoint, SegmentType.connector,
                    aState, aVisitor);
            emitAngleArc(arcCenter, turnRadius, k.b(arcStartAngleDeg),
                    k.a(arcStartAngleDeg, arcEndAngleDeg, sweepLeft), 0, 0,
                    SegmentType.connector, aState, aVisitor);
            aState.setPosition(arcEndPoint);
            aState.setHeading(inboundAngleDeg);
        }
        return true;
    }

    /**
     * Turns towards aHeading and intercepts the course to aTarget. Falls back to a plain turn
     * when no intercept can be constructed.
     */
    void interceptWithTurn(FlightState aState, D aTarget, double aHeading,
                           boolean aLeftSide, ProcedureVisitor aVisitor) {
        double turnRadius = getLeftTurnRadius(aState);
        double interceptRadius = turnRadius;

        // 0. Construct a turn boundary to determine where we should stop the turn,
        // based on the depicted flight turn circle.
        x turnBoundStart = acquirePoint();
        offsetPerpendicular(aState.getPosition(), turnRadius,
                aState.getHeading(), aLeftSide, turnBoundStart);
        x turnBoundNormal = acquirePoint();
        turnBoundNormal.move2D(aState.getPosition());
        double turnBoundDeg = getAzimuthDegrees(turnBoundStart,
                turnBoundNormal);
        double turnAngleDeg = k.a(aHeading
                - aState.getHeading());
        // A value above 180 is replaced by 360 minus it, so 300 is treated as 60.
        if (turnAngleDeg > 180) {
            turnAngleDeg = 360 - turnAngleDeg;
        }
        // The turn is lengthened by half its angle, capped at 50°. Example: a 60° change becomes
        // 90°, while a 140° change gets the 50° cap and becomes 190°.
        double turnBias = Math.min(turnAngleDeg / 2, 50);
        turnAngleDeg += turnBias;
        // find out direction of turn
        double turnOffsetDeg = turnBoundDeg
                + (aLeftSide ? turnAngleDeg : -turnAngleDeg);
        // construct a line that represents the intercept line that we will turn
        // on.
        double turnOndeg = k.a(turnOffsetDeg
                + (aLeftSide ? 90 : -90));
        x startPoint = acquirePoint();
        ellipsoid.a(turnBoundStart, turnRadius, turnOffsetDeg,
                startPoint);
        x tangentPoint = acquirePoint();
        x endPoint = acquirePoint();
        // A point 100 km along the intercept heading gives the intercept line a second point for
        // w.a.
        ellipsoid.a(startPoint, 100000.0, turnOndeg, endPoint);
        x interSectPoint = acquirePoint();
        // A result of 0 or less from w.a counts as failure below and leads to the plain turn.
        int result = w.a(startPoint, endPoint, turnBoundNormal, aTarget,
                ellipsoid, 1.0, tangentPoint, interSectPoint);
        // The saved position is also the reference point for tryIntercept's overshoot check.
        // move2D copies only the horizontal coordinates.
        x savePlanePosition = acquirePoint();
        savePlanePosition.move2D(aState.getPosition());
        double savePlaneAngle = aState.getHeading();
        // tryIntercept reads its start position and heading from aState, so the state is moved to
        // the start of the intercept line before the dry run. On failure both values are restored
        // from the saved copies before the plain turn.
        aState.setHeading(turnOndeg);
        aState.setPosition(startPoint);
        // can't do it: restore the state and make a plain turn instead.
        if (result <= 0 || !tryIntercept(aState, tangentPoint, aTarget,
                savePlanePosition, interceptRadius, false, aVisitor)) {
            aState.setPosition(savePlanePosition);
            aState.setHeading(savePlaneAngle);
            turnAround(aState, aHeading, aLeftSide, aVisitor);
            return;
        }
        // Display turn
        // - the turn boundary
        emitPoint(turnBoundStart, SegmentType.decoration, aState, aVisitor);
        // Decorations and the boundary arc are only emitted after the dry run succeeded. The
        // second tryIntercept call, with aNoLoop set, then emits the intercept turn and leaves the
        // state at its end.
        emitPoint(turnBoundNormal, SegmentType.decoration, aState, aVisitor);
        // - turn center
        emitPoint(startPoint, SegmentType.decoration, aState, aVisitor);
        // - turn intersection
        emitPoint(tangentPoint, SegmentType.decoration, aState, aVisitor);
        // - turn arc
        emitAngleArc(turnBoundStart, turnRadius, k.b(turnBoundDeg),
                k.a(turnBoundDeg, turnOffsetDeg, aLeftSide), 0,
                0, SegmentType.connector, aState, aVisitor);
        //
        // Continue the waypoint turn!
        //
        tryIntercept(aState, tangentPoint, aTarget, savePlanePosition, interceptRadius,
                true, aVisitor);
    }

    /**
     * Turns the plane around to the given heading.
     *
     * @param aState       current plane state.
     * @param aHeading     new heading in degrees
     * @param aLeftSide    initial turn left or right
     * @param aVisitor     procedure visitor that accepts the generated curve geometries.
     * @param aConnectPath whether graphics will draw a connecting link.
     */
    void turnAround(FlightState aState, double aHeading, boolean aLeftSide,
                    ProcedureVisitor aVisitor, boolean aConnectPath) {
        double turnRadius = getLeftTurnRadius(aState);
        // the turn becomes too sharp to plot the geometry correctly
        // don't draw an overly complex representation of the turn geometry
        if (k.aD(aState.getHeading(),
                k.a(aHeading + 180)) < SHARP_TURN_ANGLE) {
            // Still indicate the turn circle
            x turnCenter = acquirePoint();
            // In the sharp case a full 360° circle ahead of the plane is emitted as an error. The
            // position stays unchanged and only the heading is switched.
            ellipsoid.a(aState.getPosition(), turnRadius,
                    aState.getHeading(), turnCenter);
            emitAngleArc(turnCenter, turnRadius, 0, 360, 0, 0,
                    SegmentType.error, aState, aVisitor);
            log(LEVEL_ERROR, "Turn is too sharp.");
            aState.setHeading(aHeading);
            return;
        }
        x innerTurnCenter = acquirePoint();
        x realTurnCenter = acquirePoint();
        x tangentPoint = acquirePoint();
        x tangentPoint1 = acquirePoint();
        x tangentPoint2 = acquirePoint();
        // Two helper points 10 km from the position, one ahead on the current heading and one on
        // the reverse of aHeading, form the corner at the current position that computeTurnCenter
        // fits the circle into.
        ellipsoid
                .a(aState.getPosition(), 10000.0, aState.getHeading(), tangentPoint1);
        ellipsoid.a(aState.getPosition(), 10000.0,
                k.a(aHeading + 180), tangentPoint2);
        // determine waypoint turn geometry
        arcCalculator.computeTurnCenter(tangentPoint2, aState.getPosition(), tangentPoint1,
                turnRadius, ellipsoid, 1.0, innerTurnCenter);
        w.c(aState.getPosition(), tangentPoint1,
                innerTurnCenter, ellipsoid, 0.0, 1.0, tangentPoint);
        w.c(aState.getPosition(), tangentPoint2,
                innerTurnCenter, ellipsoid, 0.0, 1.0, realTurnCenter);
        emitLine(aState.getPosition(), tangentPoint,
                aConnectPath ? SegmentType.connector : SegmentType.normal,
                aState, aVisitor);
        // calculate finer grain positioning of the arc
        double arcStart = getAzimuthDegrees(innerTurnCenter, tangentPoint);
        double arcEnd = getAzimuthDegrees(innerTurnCenter, realTurnCenter);
        // show the arc
        emitAngleArc(innerTurnCenter, turnRadius, k.b(arcStart),
                k.a(arcStart, arcEnd, !aLeftSide), 0, 0,
                aConnectPath ? SegmentType.connector : SegmentType.normal,
                aState, aVisitor);
        // remaining straight line
        emitLine(realTurnCenter, aState.getPosition(),
                aConnectPath ? SegmentType.connector : SegmentType.normal,
                aState, aVisitor);
        // This method never changes the position in aState: the drawn path returns to it, and only
        // the heading is set below.
        emitPoint(tangentPoint, SegmentType.decoration, aState, aVisitor);
        emitPoint(realTurnCenter, SegmentType.decoration, aState, aVisitor);
        // Change our new aircraft direction!
        aState.setHeading(aHeading);
    }

    void turnAround(FlightState aState, double aHeading, boolean aLeftSide,
                    ProcedureVisitor aVisitor) {
        turnAround(aState, aHeading, aLeftSide, aVisitor, true);
    }

    void navigateToFix(FlightState aState, D aFix,
                       TurnDirection aTurnDirection, ProcedureVisitor aVisitor) {
        double bearing = getAzimuthDegrees(aState.getPosition(), aFix);
        boolean sweepLeft = k.a(aState.getHeading(), bearing);
        // Only bother about turn if angle is sufficiently large.
        if (k.aD(aState.getHeading(),
                bearing) < ANGLE_TOLERANCE) {
            // Set target point as the plane's new turn heading.
            aState.setHeading(bearing);
            // Below ANGLE_TOLERANCE (4°) no geometry is emitted and the position is left
            // unchanged.
            return;
        }
        // calculate initial turn left or initial turn right.
        boolean wantSwitch = sweepLeft;
        boolean predefined = false;
        // A null, either or notDefined direction leaves predefined false. The side then comes from
        // sweepLeft and interceptWithTurn is always chosen.
        if (aTurnDirection != null) {
            if (aTurnDirection == TurnDirection.left) {
                wantSwitch = false;
                predefined = true;
            } else if (aTurnDirection == TurnDirection.right) {
                wantSwitch = true;
                predefined = true;
            }
        }
        // Turn first in opposite direction.
        if (predefined && wantSwitch != sweepLeft) {
            // Only a prescribed direction that differs from sweepLeft leads to turnAround; the
            // intercept construction is not tried then.
            turnAround(aState, bearing, sweepLeft,
                    aVisitor);
        } else {
            interceptWithTurn(aState, aFix, bearing, sweepLeft,
                    aVisitor);
        }
    }

    /**
     * Calculates the geometric appearance of a flyby turn.
     */
    void flyby(FlightState aState, D aStart, D aEnd,
               ProcedureVisitor aVisitor) {
        // Determine initial direction
        double turnRadius = getLeftTurnRadius(aState);
        flybyTurn(aState, aStart, aEnd, turnRadius, aVisitor, true);
    }

    void flybyTurn(FlightState aState, D aStart, D aEnd,
                   double aTurnRadius, ProcedureVisitor aVisitor,
                   boolean aConnectPath) {
        double turnRadius = aTurnRadius;
        // Calculate range and inbound course
        double turnAngleStart = getAzimuthDegrees(aStart, aEnd);
        // Check if turn is large enough.
        if (k.aD(aState.getHeading(),
                turnAngleStart) < ANGLE_TOLERANCE) {
            if (sLogger.isTraceEnabled()) {
                log(LEVEL_WARN,
                        "Flyby: turn is negligible -- ignoring it.");
            }
            // only need to set course.
            aState.setHeading(turnAngleStart);
            // For a negligible turn no arc is drawn. The heading takes the course from aStart to
            // aEnd, a straight line leads to aStart, and the state is moved there.
            emitLine(aState.getPosition(), aStart, SegmentType.normal, aState,
                    aVisitor);
            aState.setPosition(aStart);
            return;
        }
        x arcStartPoint = acquirePoint();
        x arcEndPoint = acquirePoint();
        x arcCenter = acquirePoint();
        //
        // 2. Construct flyby arc (turn circle)
        //
        try {
            // If computeTurnCenter throws IllegalArgumentException, the flyby becomes a flyover:
            // straight to aStart, then a free turn towards aEnd.
            arcCalculator.computeTurnCenter(aState.getPosition(), aStart, aEnd, turnRadius,
                    ellipsoid, 1.0, arcCenter);
        } catch (IllegalArgumentException ex) {
            log(LEVEL_WARN,
                    "Can't calculate turn center for flyby; doing a flyover instead.");
            navigateToDirect(aState, aStart, aVisitor);
            navigateToFix(aState, aEnd, TurnDirection.either, aVisitor);
            return;
        }
        x extStartPoint = acquirePoint();
        // As in tryIntercept, a point ten turn radii along the course from aStart is the second
        // point of the outbound line used for the arc end.
        ellipsoid.a(aStart, turnRadius * 10, turnAngleStart,
                extStartPoint);
        // Tangent calculations
        // Cut the circle in two halfs and solve the tangent equation on each half
        // start -> arc center -> end
        w.c(aState.getPosition(), aStart, arcCenter, ellipsoid,
                0.0, 1.0, arcStartPoint);
        // range is the value w.c returns for the arc end; it is compared with the turn radius
        // further down.
        double range = w.c(aStart, extStartPoint,
                arcCenter, ellipsoid, 0.0, 1.0, arcEndPoint);
        // determine turn direction
        boolean sweepLeft = k.a(aState.getHeading(),
                turnAngleStart);
        // check angles only.
        double arcStartAngleDeg = getAzimuthDegrees(arcCenter, arcStartPoint);
        double arcEndAngleDeg = getAzimuthDegrees(arcCenter, arcEndPoint);
        // Check if the turn ends before the end point
        double inboundDistance = ellipsoid.n(aStart, aEnd);
        // DISTANCE_MARGIN (10 m) keeps tiny overshoots from rejecting the flyby. Example: with
        // aEnd 5000 m from aStart, an arc end up to 5010 m away is still accepted.
        double outboundDistance = ellipsoid.n(aStart, arcEndPoint);
        if (outboundDistance > inboundDistance + DISTANCE_MARGIN) {
            if (sLogger.isTraceEnabled()) {
                log(LEVEL_WARN,
                        "Flyby: turn is too sharp, doing a flyover instead (1).");
            }
            navigateToDirect(aState, aStart, aVisitor);
            // This flyover keeps the side found for the turn: a true sweepLeft passes
            // TurnDirection.left, otherwise right.
            navigateToFix(aState, aEnd,
                    sweepLeft ? TurnDirection.left : TurnDirection.right,
                    aVisitor);
            return;
        }
        // check if the turn circle fits.
        if (range < turnRadius - DISTANCE_MARGIN) {
            if (sLogger.isTraceEnabled()) {
                log(LEVEL_WARN,
                        "Flyby: turn is too sharp, doing a flyover instead (2).");
            }
            // The turn circle is moved so that it touches arcStartPoint perpendicular to the
            // current heading. Its arc is then cut with the line from aEnd to aStart.
            offsetPerpendicular(arcStartPoint, turnRadius,
                    aState.getHeading(), sweepLeft, arcCenter);
            double startAngle = getAzimuthDegrees(arcCenter,
                    arcStartPoint);
            // Get a tangent on the new size of our turn circle.
            x tangentPoint1 = acquirePoint();
            x tangentPoint2 = acquirePoint();
            // Only exactly one intersection is accepted; zero or two fall back to the flyover in
            // the else branch.
            if (tangentCalculator.intersectLineWithArc(aEnd, aStart,
                    arcCenter, turnRadius, turnRadius, 0.0,
                    k.b(startAngle),
                    k.a(startAngle, arcEndAngleDeg,
                            sweepLeft), ellipsoid, 0.0, 1.0, tangentPoint1,
                    tangentPoint2) == 1) {
                arcEndAngleDeg = getAzimuthDegrees(arcCenter,
                        tangentPoint1);
                emitLine(aState.getPosition(), arcStartPoint,
                        SegmentType.normal, aState, aVisitor);
                emitAngleArc(arcCenter, turnRadius,
                        k.b(startAngle),
                        k.a(startAngle, arcEndAngleDeg,
                                sweepLeft), 0, 0,
                        aConnectPath ? SegmentType.connector
                                : SegmentType.normal, aState, aVisitor);
                aState.setPosition(tangentPoint1);
                // The new heading is perpendicular to the radius at the intersection, +90 for
                // sweepLeft and -90 otherwise. Example: a radius azimuth of 10° gives 100° or
                // -80°.
                aState.setHeading(sweepLeft ? arcEndAngleDeg + 90
                        : arcEndAngleDeg - 90);
                // the final leg is flown as in a flyover geometry
                navigateToFix(aState, aEnd, TurnDirection.either, aVisitor);
                return;
            } else {
                // cant do it; fall back to a fly over between start and end.
                navigateToDirect(aState, aStart, aVisitor);
                navigateToFix(aState, aEnd, TurnDirection.either, aVisitor);
                return;
            }
        }
        // ok, we can do it!
        //
        // 3. Return the arc, the tangent points, and the center of the turn.
        //
        emitPoint(arcStartPoint, SegmentType.decoration, aState, aVisitor);
        emitPoint(arcEndPoint, SegmentType.decoration, aState, aVisitor);
        emitPoint(arcCenter, SegmentType.decoration, aState, aVisitor);
        // Show line between plane and turn start
        emitLine(aState.getPosition(), arcStartPoint, SegmentType.normal,
                aState, aVisitor);
        // Show turn part
        emitAngleArc(arcCenter, turnRadius, k.b(arcStartAngleDeg),
                k.a(arcStartAngleDeg, arcEndAngleDeg, sweepLeft), 0,
                0, aConnectPath ? SegmentType.connector : SegmentType.normal,
                aState,
                aVisitor);
        //
        // 5. Adjust state for a new plane position after the turn
        //
        aState.setPosition(arcEndPoint);
        // After the arc the plane flies the course from aStart to aEnd, so the heading is that
        // course and not a value taken from the arc.
        aState.setHeading(turnAngleStart);
    }

    /**
     * Returns true if aStart and aEnd are at the same side of the circle that is represented by
     * aState.
     */
    private boolean isOnSameSide(FlightState aState, D aStart,
                                 D aEnd) {
        double inBoundAngle = getAzimuthDegrees(aEnd, aStart);
        double normal = k.a(inBoundAngle + 90);
        // inbound angle relative to the normal.
        double angle1 = k.a(inBoundAngle - normal);
        // Both angles are measured from the same normal. The sides count as equal when both are at
        // least 180 or both are below 180.
        double angle2 = k.a(aState.getHeading()
                - normal);
        // same side implied.
        if (!(angle1 >= 180 && angle2 >= 180 || (angle1 < 180 && angle2 < 180))) {
            return false;
        }
        return true;
    }

    /**
     * @return true if aStart lies within aDistance meters from the reference point.
     */
    private boolean isWithinDistance(D aReference, D aStart,
                                     double aDistance) {
        double distance1 = ellipsoid.n(aReference, aStart);
        // The bound is exclusive: a distance equal to aDistance counts as outside.
        return distance1 < aDistance;
    }

    /**
     * Calculates an intercept between a previous turn and the new waypoint aEnd on the given
     * aRadius. The turns can go both directions.
     */
    void intercept(FlightState aState, D aStart, D aEnd,
                   double aRadius, boolean aInboundLeft, ProcedureVisitor aVisitor) {
        // When aStart and aEnd lie on the same side, the inbound side is inverted before the
        // center is computed. The flip also drives the arc start angle and sweep direction below.
        boolean sameSide = isOnSameSide(aState, aStart, aEnd);
        if (sameSide) {
            aInboundLeft = !aInboundLeft;
        }
        double turnRadius = getLeftTurnRadius(aState);
        double inboundAngleDeg = aState.getHeading();
        // 3. Construct arc (turn circle) and the straight line interconnection
        x arcCenter = acquirePoint();
        // The first attempt passes the current distance to aEnd. Any exception, not only
        // IllegalArgumentException, triggers a retry without it. A second failure draws an error
        // line to aStart and moves the plane there with its heading unchanged.
        try {
            // 3.1 Arc between waypoint turn and scheduled turn.
            double distance = ellipsoid.n(aState.getPosition(), aEnd);
            arcCalculator.computeInterceptCenterWithDistance(aState.getPosition(), inboundAngleDeg,
                    aInboundLeft, aEnd, aRadius, turnRadius, ellipsoid, 0.0,
                    !sameSide, distance, arcCenter);
        } catch (Exception ex) {
            // retry without the distance
            try {
                arcCalculator.computeInterceptCenter(aState.getPosition(), inboundAngleDeg,
                        aInboundLeft, aEnd, aRadius, turnRadius, ellipsoid, 0.0,
                        !sameSide, arcCenter);
            } catch (Exception ex1) {
                log(LEVEL_ERROR, ex1.getMessage());
                emitLine(aState.getPosition(), aStart, SegmentType.error, aState, aVisitor);
                // just move along then.
                aState.setPosition(aStart);
                return;
            }
        }
        double baseAngle = k.a(aInboundLeft ? inboundAngleDeg
                + 90.0 : inboundAngleDeg - 90.0);
        // In the same-side case the azimuth is taken from aEnd towards the center instead of from
        // the center towards aEnd.
        double arcEndAngle = (sameSide ? getAzimuthDegrees(aEnd, arcCenter)
                : getAzimuthDegrees(arcCenter, aEnd));
        x startArcPoint = acquirePoint();
        x newEndArcPoint = acquirePoint();
        ellipsoid.a(arcCenter, turnRadius, baseAngle, startArcPoint);
        ellipsoid.a(arcCenter, turnRadius, arcEndAngle, newEndArcPoint);
        // show the line to the arc and the arc itself
        emitLine(aState.getPosition(), startArcPoint, SegmentType.normal, aState,
                aVisitor);
        // Only the position is updated after this arc; the heading keeps its value from before the
        // turn.
        emitAngleArc(arcCenter, turnRadius, k.b(baseAngle),
                k.a(baseAngle, arcEndAngle, !aInboundLeft), 0,
                0, SegmentType.connector, aState, aVisitor);
        //
        // Adjust state for a new plane position after the turn
        //
        aState.setPosition(newEndArcPoint);
    }

    /**
     * Calculates the turn after flying over aStart onto a circle of radius aRadius around aEnd.
     */
    void flyOverTurn(FlightState aState, D aStart, D aEnd,
                     double aRadius, boolean aInboundLeft, ProcedureVisitor aVisitor) {
        double turnRadius = getLeftTurnRadius(aState);
        double inboundAngleDeg = aState.getHeading();
        boolean sameSide = isOnSameSide(aState, aStart, aEnd);
        // tooStuck holds when aStart is closer to aEnd than aRadius and turnRadius combined.
        boolean tooStuck = isWithinDistance(aStart, aEnd, aRadius
                + turnRadius);
        // Either condition forces the two-arc outer loop. The inbound side is flipped only when
        // the loop is forced by distance alone.
        if (sameSide || tooStuck) {
            // use an outer loop
            if (!sameSide) {
                aInboundLeft = !aInboundLeft;
            }
            x innerTurnCenter = acquirePoint();
            // Every solver step in this branch that throws IllegalArgumentException ends the turn
            // the same way: an error line to aStart and the position moved there, heading
            // unchanged.
            try {
                arcCalculator.computeInterceptCenter(aState.getPosition(), inboundAngleDeg,
                        !aInboundLeft, aEnd, aRadius, turnRadius, ellipsoid, 1.0,
                        sameSide, innerTurnCenter);
            } catch (IllegalArgumentException ex) {
                log(LEVEL_ERROR, ex.getMessage());
                emitLine(aState.getPosition(), aStart, SegmentType.error, aState, aVisitor);
                aState.setPosition(aStart);
                return;
            }
            x arcStartPoint = acquirePoint();
            try {
                arcCalculator.computeTangentPoint(aState.getPosition(), innerTurnCenter,
                        turnRadius, aInboundLeft, ellipsoid, 1.0, arcStartPoint);
            } catch (IllegalArgumentException ex) {
                log(LEVEL_ERROR, ex.getMessage());
                emitLine(aState.getPosition(), aStart, SegmentType.error, aState, aVisitor);
                aState.setPosition(aStart);
                return;
            }
            x midPoint = acquirePoint();
            try {
                arcCalculator.computeTangentPoint(aEnd, innerTurnCenter, turnRadius,
                        sameSide ? !aInboundLeft : aInboundLeft, ellipsoid, 1.0,
                        midPoint);
            } catch (IllegalArgumentException ex) {
                log(LEVEL_ERROR, ex.getMessage());
                emitLine(aState.getPosition(), aStart, SegmentType.error,
                        aState, aVisitor);
                aState.setPosition(aStart);
                return;
            }
            // run a turn, in the given direction and radius.
            x outerCenter = acquirePoint();
            try {
                x tempCenter = acquirePoint();
                // The helper center lies 2 × aRadius from aEnd towards midPoint. It only supplies
                // the bearing for the outer intercept: towards aEnd in the same-side case, away
                // from aEnd otherwise.
                ellipsoid.a(aEnd, aRadius * 2.0,
                        getAzimuthDegrees(aEnd, midPoint), tempCenter);
                if (sameSide) {
                    arcCalculator.computeInterceptCenter(tempCenter,
                            getAzimuthDegrees(tempCenter, aEnd), aInboundLeft, aEnd,
                            aRadius, turnRadius, ellipsoid, 1.0, sameSide,
                            outerCenter);
                } else {
                    arcCalculator.computeInterceptCenter(aEnd,
                            getAzimuthDegrees(aEnd, tempCenter), aInboundLeft, aEnd,
                            aRadius, turnRadius, ellipsoid, 1.0, sameSide,
                            outerCenter);
                }
            } catch (IllegalArgumentException ex) {
                log(LEVEL_ERROR, ex.getMessage());
                emitLine(aState.getPosition(), aStart, SegmentType.error,
                        aState, aVisitor);
                aState.setPosition(aStart);
                return;
            }
            x endPoint = acquirePoint();
            // The end point lies on the aRadius circle around aEnd, in the direction of the outer
            // turn center.
            ellipsoid.a(aEnd, aRadius,
                    getAzimuthDegrees(aEnd, outerCenter), endPoint);
            emitLine(aState.getPosition(), aStart, SegmentType.normal, aState,
                    aVisitor);
            emitLine(aStart, arcStartPoint, SegmentType.connector,
                    aState, aVisitor);
            double arcStartAngle1 = getAzimuthDegrees(innerTurnCenter,
                    arcStartPoint);
            double arcEndAngle1 = getAzimuthDegrees(innerTurnCenter,
                    midPoint);
            double arcStartAngle2 = getAzimuthDegrees(outerCenter, midPoint);
            double arcEndAngle2 = getAzimuthDegrees(outerCenter, endPoint);
            emitPoint(arcStartPoint, SegmentType.decoration, aState, aVisitor);
            emitAngleArc(innerTurnCenter, turnRadius,
                    k.b(arcStartAngle1),
                    k.a(arcStartAngle1, arcEndAngle1, aInboundLeft), 0, 0,
                    SegmentType.connector, aState, aVisitor);
            emitPoint(midPoint, SegmentType.decoration, aState, aVisitor);
            emitAngleArc(outerCenter, turnRadius,
                    k.b(arcStartAngle2),
                    k.a(arcStartAngle2, arcEndAngle2, !aInboundLeft), 0, 0,
                    SegmentType.connector, aState, aVisitor);
            // As in the other branch, only the position is changed; the heading keeps its value
            // from before the turn.
            emitPoint(endPoint, SegmentType.decoration, aState, aVisitor);
            //
            // Adjust state for a new plane position after the turn
            //
            aState.setPosition(endPoint);
        } else {
            // Without the loop the turn goes opposite to the inbound side, so
            // computeInterceptCenter receives !turnLeft, which equals aInboundLeft.
            boolean turnLeft = !aInboundLeft;
            // 3. Construct arc (turn circle) and the straight line interconnection
            x arcCenter = acquirePoint();
            try {
                arcCalculator.computeInterceptCenter(aState.getPosition(), inboundAngleDeg,
                        !turnLeft, aEnd, aRadius, turnRadius, ellipsoid, 1.0,
                        true, arcCenter);
            } catch (IllegalArgumentException ex) {
                log(LEVEL_ERROR, ex.getMessage());
                emitLine(aState.getPosition(), aStart, SegmentType.error, aState, aVisitor);
                // just move along then.
                aState.setPosition(aStart);
                return;
            }
            x tangentPoint = acquirePoint();
            try {
                arcCalculator.computeTangentPoint(aState.getPosition(), arcCenter, turnRadius, turnLeft,
                        ellipsoid, 1.0, tangentPoint);
            } catch (IllegalArgumentException ex) {
                log(LEVEL_ERROR, ex.getMessage());
                emitLine(aState.getPosition(), aStart, SegmentType.error, aState, aVisitor);
                // just move along then.
                aState.setPosition(aStart);
                return;
            }
            x arcEndPoint = acquirePoint();
            ellipsoid.a(arcCenter, turnRadius, getAzimuthDegrees(arcCenter, aEnd),
                    arcEndPoint);
            // show the full turn circle, the line to the tangent point and the flown arc
            emitPoint(arcCenter, SegmentType.decoration, aState, aVisitor);
            // The full circle is decoration only; the flown part follows as a separate connector
            // arc.
            emitAngleArc(arcCenter, turnRadius, 0, 360, 0, 0,
                    SegmentType.decoration, aState, aVisitor);
            emitLine(aState.getPosition(), tangentPoint, SegmentType.normal, aState,
                    aVisitor);
            double arcStartAngle = getAzimuthDegrees(arcCenter, tangentPoint);
            double arcEndAngle = getAzimuthDegrees(arcCenter, arcEndPoint);

            emitAngleArc(arcCenter, turnRadius, k.b(arcStartAngle),
                    k.a(arcStartAngle, arcEndAngle, turnLeft), 0,
                    0, SegmentType.connector, aState, aVisitor);
            //
            // Adjust state for a new plane position after the turn
            //
            aState.setPosition(arcEndPoint);
        }
    }

    /**
     * Calculates the geometric appearance of a turn to the given turn heading
     */
    void turnOntoCourse(FlightState aState, double aTurnHeading,
                        TurnDirection aTurnDirection, ProcedureVisitor aVisitor, boolean aConnectPath) {
        double turnHeadingDeg = k.a(aTurnHeading);

        // With an invalid state or a NaN heading no arc can be placed, so only the heading is set
        // and the position is kept.
        if (!aState.isValid() || Double.isNaN(aState.getHeading())) {
            // no valid state: only set the heading.
            aState.setHeading(turnHeadingDeg);
            return;
        }
        // Only bother about turn if angle is sufficiently large.
        if (k
                .aD(turnHeadingDeg, aState.getHeading()) < ANGLE_TOLERANCE) {
            // Adjust plane's heading angle
            aState.setHeading(turnHeadingDeg);
            // Below ANGLE_TOLERANCE (4°) the heading is set to the target without any geometry.
            return;
        }
        x turnOffsetPoint = acquirePoint();
        boolean sweepLeft = k.a(aState.getHeading(),
                turnHeadingDeg);
        // calculate initial turn left or initial turn right.
        if (aTurnDirection != null) {
            // A prescribed left or right overrides the computed side; either, notDefined and null
            // keep it.
            if (aTurnDirection == TurnDirection.left) {
                sweepLeft = false;
            } else if (aTurnDirection == TurnDirection.right) {
                sweepLeft = true;
            }
        }
        double angleSweep = k.a(aState.getHeading(),
                turnHeadingDeg, sweepLeft);
        double turnRadius = getLeftTurnRadius(aState);
        offsetPerpendicular(aState.getPosition(), turnRadius,
                aState.getHeading(), sweepLeft, turnOffsetPoint);
        // The start angle points from the circle center back to the plane. The center was offset
        // at heading +90 for sweepLeft, so the plane lies at heading -90 from it, and the reverse
        // otherwise.
        emitAngleArc(turnOffsetPoint, turnRadius,
                k.b(k.a(sweepLeft ? aState.getHeading() - 90
                        : aState.getHeading() + 90)), angleSweep, 0, 0,
                aConnectPath ? SegmentType.connector : SegmentType.normal,
                aState, aVisitor);
        emitPoint(turnOffsetPoint, SegmentType.decoration, aState,
                aVisitor);
        //
        // Adjust state for a new plane position after the turn
        //
        x turnTriggerPoint = acquirePoint();
        // The plane leaves the circle where the radius is perpendicular to the new heading.
        // Example: a new heading of 90° with sweepLeft puts it at bearing 0° from the center.
        double turnTriggerAngle = k.a(sweepLeft ? turnHeadingDeg
                - 90 : turnHeadingDeg + 90);
        ellipsoid.a(turnOffsetPoint, turnRadius,
                turnTriggerAngle, turnTriggerPoint);
        aState.setPosition(turnTriggerPoint);
        // "turn" to the new aircraft direction
        aState.setHeading(turnHeadingDeg);
    }

    void turnOntoCourse(FlightState aState, double aTurnHeading,
                        TurnDirection aTurnDirection, ProcedureVisitor aVisitor) {
        turnOntoCourse(aState, aTurnHeading, aTurnDirection, aVisitor, true);
    }

    /**
     * Turns onto aHeading and intersects the resulting course with the line from aStartPoint to
     * aEndPoint. The intersection point is stored in aNextStartPoint.
     *
     * @throws RuntimeException if no intersection on the line segment can be found.
     */
    boolean interceptLine(FlightState aState, double aHeading,
                          TurnDirection aDirection, D aStartPoint,
                          D aEndPoint, x aNextStartPoint,
                          ProcedureVisitor aVisitor) {
        // plan turn on point.
        boolean turnLeft;

        // Only an explicit left or right fixes the side; either and notDefined use the computed
        // side. A null direction passes this test and gives turnLeft false.
        if (TurnDirection.either != aDirection && TurnDirection.notDefined != aDirection) {
            turnLeft = aDirection == TurnDirection.right;
        } else {
            turnLeft = k.a(aState.getHeading(), aHeading);
        }

        x turnCenter = acquirePoint();
        double turnRadius = getLeftTurnRadius(aState);
        offsetPerpendicular(aState.getPosition(), turnRadius, aState.getHeading(),
                turnLeft, turnCenter);
        x turnEndPoint = acquirePoint();
        x farPoint = acquirePoint();
        ellipsoid.a(turnCenter, turnRadius, turnLeft ? aHeading - 90.0 : aHeading + 90.0,
                turnEndPoint);
        // A point 50 km further along aHeading makes the course after the turn a segment long
        // enough to cross the target line.
        ellipsoid.a(turnEndPoint, 50000.0, aHeading, farPoint);
        boolean failed = false;
        try {
            ellipsoid.a(turnEndPoint, farPoint, aStartPoint, aEndPoint, aNextStartPoint);
        } catch (RuntimeException ex) {
            failed = true;
        }
        double interceptBearing = getAzimuthDegrees(aStartPoint, aNextStartPoint);
        double lineBearing = getAzimuthDegrees(aStartPoint, aEndPoint);
        // An intersection is accepted only when computing it does not throw, its bearing from
        // aStartPoint matches the line's within ANGLE_TOLERANCE (so it is not behind aStartPoint),
        // and it is no farther from aStartPoint than aEndPoint is.
        if (failed || k.aD(interceptBearing, lineBearing) > ANGLE_TOLERANCE
                || ellipsoid.n(aStartPoint, aNextStartPoint) > ellipsoid.n(aStartPoint, aEndPoint)) {
            log(LEVEL_WARN, "Calculated intersection point was not on line segment (1)");
            // try turning to the other side
            turnLeft = !turnLeft;
            // The second attempt turns to the other side and recomputes the circle, end point and
            // far point into the same pool points.
            offsetPerpendicular(aState.getPosition(), turnRadius, aState.getHeading(),
                    turnLeft, turnCenter);
            ellipsoid.a(turnCenter, turnRadius, turnLeft ? aHeading - 90.0 : aHeading + 90.0,
                    turnEndPoint);
            ellipsoid.a(turnEndPoint, 50000.0, aHeading, farPoint);
            failed = false;
            try {
                ellipsoid.a(turnEndPoint, farPoint, aStartPoint, aEndPoint, aNextStartPoint);
            } catch (RuntimeException ex) {
                failed = true;
            }
            interceptBearing = getAzimuthDegrees(aStartPoint, aNextStartPoint);
            lineBearing = getAzimuthDegrees(aStartPoint, aEndPoint);
            if (failed || k.aD(interceptBearing, lineBearing) > ANGLE_TOLERANCE
                    || ellipsoid.n(aStartPoint, aNextStartPoint) > ellipsoid.n(aStartPoint, aEndPoint)) {
                log(LEVEL_ERROR, "Calculated intersection point was not on line segment (2)");
                // If both sides fail, this exception is thrown; turnToCourse does not catch it, so
                // it leaves that method too.
                throw new RuntimeException("Calculated intersection point was not on line segment (2)");
            }
        }
        double angleSweep = k.a(aState.getHeading(), aHeading, turnLeft);
        emitAngleArc(turnCenter, turnRadius,
                k.b(turnLeft ? aState.getHeading() - 90.0 : aState.getHeading() + 90.0),
                angleSweep, 0, 0, SegmentType.connector, aState, aVisitor);
        aState.setPosition(turnEndPoint);
        aState.setHeading(aHeading);
        // The method only ever returns true; failure is reported through the exception.
        return true;
    }

    /**
     * Calculates the geometric appearance of a turn to the given fix
     */
    boolean turnToFix(FlightState aState, D aFix,
                      TurnDirection aTurnDirection, ProcedureVisitor aVisitor) {
        double bearing = getAzimuthDegrees(aState.getPosition(), aFix);
        // a. Determine direction of turn
        boolean sweepLeft = k.a(aState.getHeading(), bearing);
        // Unlike interceptLine, only left and right are checked here, so null, either and
        // notDefined all keep the computed side.
        if (aTurnDirection == TurnDirection.left) {
            sweepLeft = false;
        } else if (aTurnDirection == TurnDirection.right) {
            sweepLeft = true;
        }
        double turnRadius = getLeftTurnRadius(aState);
        x turnCenter = acquirePoint();
        offsetPerpendicular(aState.getPosition(), turnRadius, aState.getHeading(),
                sweepLeft, turnCenter);
        x tangentPoint = acquirePoint();
        // A missing tangent point is the only false return. An error line to aFix is emitted, and
        // the plane is placed on the fix with its heading unchanged.
        try {
            arcCalculator.computeTangentPoint(aFix, turnCenter, turnRadius,
                    !sweepLeft, ellipsoid, 1.0, tangentPoint);
        } catch (IllegalArgumentException ex) {
            log(LEVEL_WARN,
                    "Can't connect turn circle to target fix. The fix may be too close.");
            emitLine(aState.getPosition(), aFix, SegmentType.error, aState,
                    aVisitor);
            // move the plane to the fix.
            aState.setPosition(aFix);
            return false;
        }
        double tangentInboundAngle = getAzimuthDegrees(tangentPoint,
                aFix);
        if (k.aD(tangentInboundAngle, aState.getHeading()) < ANGLE_TOLERANCE) {
            return true;
        }
        // display the turn center and the tangent point.
        emitPoint(turnCenter, SegmentType.decoration, aState, aVisitor);
        emitPoint(tangentPoint, SegmentType.decoration, aState, aVisitor);
        // compute arc
        double arcEnd = k.a(aState.getHeading(),
                tangentInboundAngle, sweepLeft);
        emitAngleArc(turnCenter, turnRadius,
                k.b(sweepLeft ? aState.getHeading() - 90
                        : aState.getHeading() + 90), arcEnd, 0, 0,
                SegmentType.connector, aState, aVisitor);
        aState.setPosition(tangentPoint);
        aState.setHeading(tangentInboundAngle);
        return true;
    }

    /**
     * Turns onto the course from aLastPoint to aNextWaypoint.
     *
     * @param aNextWaypoint the procedure waypoint from which we want to generate the turn.
     */
    void turnToCourse(FlightState aState, D aLastPoint, D aNextWaypoint,
                      TurnDirection aTurnDirection, ProcedureVisitor aVisitor) {
        // find inbound track:
        double inboundTrack = getAzimuthDegrees(aLastPoint, aNextWaypoint);
        double angle = getAzimuthDegrees(aState.getPosition(), aNextWaypoint);
        boolean makeRight;
        if (aTurnDirection != TurnDirection.either
                && aTurnDirection != TurnDirection.notDefined) {
            makeRight = aTurnDirection == TurnDirection.right;
        } else {
            makeRight = k.a(aState.getHeading(), angle);
        }

        double radius = getLeftTurnRadius(aState);
        x circleCenter = acquirePoint();
        offsetPerpendicular(aState.getPosition(), radius, aState.getHeading(),
                makeRight, circleCenter);
        // calculate turn on point
        x turnOnPoint = acquirePoint();
        w.c(aLastPoint, aNextWaypoint, circleCenter,
                ellipsoid, 0.0, 1.0, turnOnPoint);
        // If the course passes within the turn circle plus DISTANCE_MARGIN, it is joined with two
        // arcs. Otherwise a perpendicular intercept is flown, followed by a flyby onto the course.
        if (ellipsoid.n(circleCenter, turnOnPoint) < radius + DISTANCE_MARGIN) {
            // Construct an arc that can connect all 3 points
            // last point -> turnOnPoint -> next point
            // 1. arc last point -> turn on point.
            x turnCenter = acquirePoint();
            try {
                // If this throws, the circle is built from aNextWaypoint on the reverse track with
                // the opposite side. That second call is not guarded, so its exception leaves the
                // method.
                arcCalculator.computeInterceptCenter(turnOnPoint, inboundTrack,
                        makeRight, circleCenter, radius, radius, ellipsoid, 1.0, true,
                        turnCenter);
            } catch (IllegalArgumentException ex) {
                // construct the circle from the next waypoint instead.
                arcCalculator.computeInterceptCenter(aNextWaypoint, k.a(inboundTrack
                        - 180), !makeRight, circleCenter, radius, radius, ellipsoid, 1.0,
                        true, turnCenter);
            }
            // 2. arc turn on point -> next waypoint.
            double arcEndAngle = makeRight ? inboundTrack + 90
                    : inboundTrack - 90;
            double arcStart1 = getAzimuthDegrees(circleCenter,
                    aState.getPosition());
            double arcEnd1 = getAzimuthDegrees(circleCenter, turnCenter);
            double arcStart2 = getAzimuthDegrees(turnCenter,
                    circleCenter);
            double arcEnd2 = k.a(arcEndAngle);
            // plane's new position is on the course, closest to the second turn center
            x newPlanePosition = acquirePoint();
            w.c(turnOnPoint, aNextWaypoint, turnCenter, ellipsoid,
                    0.0, 1.0, newPlanePosition);
            // show both arcs
            emitAngleArc(circleCenter, radius,
                    k.b(arcStart1), k.a(arcStart1, arcEnd1, makeRight),
                    0, 0, SegmentType.connector, aState, aVisitor);
            emitAngleArc(turnCenter, radius,
                    k.b(arcStart2), k.a(arcStart2, arcEnd2, !makeRight),
                    0, 0, SegmentType.connector, aState, aVisitor);
            aState.setPosition(newPlanePosition);
            aState.setHeading(inboundTrack);
            return;
        }
        x nextLegStartPoint = acquirePoint();
        // The intercept heading is perpendicular to the inbound track. Example: a 30° track gives
        // 120° when makeRight is set and -60° otherwise.
        interceptLine(aState, makeRight ? inboundTrack + 90
                : inboundTrack - 90, TurnDirection.either, aLastPoint,
                aNextWaypoint, nextLegStartPoint, aVisitor);
        // fly by the intercept point onto the course towards the next waypoint
        flyby(aState, nextLegStartPoint, aNextWaypoint, aVisitor);
    }

    void beginProcedureLeg(ProcedureLeg aProcedureLeg) {
        procedureLeg = aProcedureLeg;
    }

    void beginProcedure(Procedure aProcedure) {
        // Until beginProcedureLeg is called, the leg stays null.
        procedure = aProcedure;
        // To be sure, when beginProcedureLeg() is not called.
        procedureLeg = null;
    }

    void endProcedure() {
        procedureLeg = null;
        procedure = null;
    }

    void log(int aLevel, String message) {
        // Every message, including warnings and errors, is dropped unless trace is enabled. When
        // trace is enabled, procedure and procedureLeg are dereferenced, so beginProcedure and
        // beginProcedureLeg must both have been called first.
        if (!sLogger.isTraceEnabled()) {
            return;
        }
        String mesg = procedure.getIdentifier()
                + ": " + procedureLeg.getSequenceNumber() + " "
                + procedureLeg.getType().toString() + ": " + message;
        // Any level other than LEVEL_TRACE and LEVEL_WARN is logged as an error.
        if (aLevel == LEVEL_TRACE) {
            sLogger.trace(mesg);
        } else if (aLevel == LEVEL_WARN) {
            sLogger.warn(mesg);
        } else {
            sLogger.error(mesg);
        }
    }

}
