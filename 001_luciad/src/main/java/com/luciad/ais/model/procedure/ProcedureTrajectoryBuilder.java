package com.luciad.ais.model.procedure;

import com.luciad.ais.geometry.IntersectionSolver;
import com.luciad.ais.geometry.TangentCircleSolver;
import com.luciad.ais.model.codes.AltitudeConstraint;
import com.luciad.ais.model.codes.PathTerminator;
import com.luciad.ais.model.codes.SegmentType;
import com.luciad.ais.model.codes.TurnDirection;
import com.luciad.ais.model.codes.TurnType;
import com.luciad.geodesy.Ellipsoid;
import com.luciad.geodesy.GeodesicLines;
import com.luciad.internal.math.AngleUtil;
import com.luciad.internal.util.logging.TraceSupport;
import com.luciad.reference.GeoReference;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.EditablePoint2D;
import com.luciad.shape.shape3D.EditablePoint3D;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.TLcdSimpleLoggerFactory;

import java.util.Vector;

/**
 * <p>Class that calculates the geometry of an aeronautical chart procedure.</p>
 */
public class ProcedureTrajectoryBuilder {

  private static Logger sLogger = new TLcdSimpleLoggerFactory().getLogger(ProcedureTrajectoryBuilder.class.getName());

  private Ellipsoid ellipsoid;
  private IntersectionSolver arcIntersector;
  private TangentCircleSolver turnSolver;
  /**
   * Its altitude value is used throughout as the current course in degrees, and its previous
   * altitude as the altitude. isValid() gates every geometry step.
   */
  private FlightState aircraftState;
  private TurnPlanner geometry;
  /**
   * Only read by processRadiusToFix, to place the join point when the aircraft is far from the
   * inbound course.
   */
  private TrackingMode turnMode = TrackingMode.FOLLOW_COURSE;
  /**
   * These initial-fix legs are skipped during the main pass and emitted as points at the end. The
   * list is cleared at the start of each procedure.
   */
  private Vector interceptLegs = new Vector();
  private boolean anticipateTurns = false;
  /**
   * Set by turn entries when turns are anticipated, and consumed and cleared by the next
   * procedure-turn leg.
   */
  private EditablePoint2D turnEndPoint;
  /**
   * Degrees each side of 180, used to detect a reversed course when intercepting.
   */
  private static final double TOLERANCE = 2.0;

  public static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  public static void setClassTraceOn(boolean on) {
    // Trace settings are passed to the planner and the validator too, and the logger itself is
    // replaced.
    TurnPlanner.setClassTraceOn(on);
    LegValidator.setClassTraceOn(on);
    sLogger = TraceSupport.withTrace(sLogger, on);
  }

  public ProcedureTrajectoryBuilder() {
    arcIntersector = new IntersectionSolver();
    turnSolver = new TangentCircleSolver();
    aircraftState = new FlightState();
    geometry = new TurnPlanner();
    // Cached from the planner; setReferences refreshes it because the references decide the
    // ellipsoid.
    ellipsoid = geometry.getEllipsoid();
  }

  public void setReferences(GeoReference horizontal, GeoReference vertical) {
    geometry.setReferences(horizontal, vertical);
    ellipsoid = geometry.getEllipsoid();
  }

  public void setPerformance(PerformanceProfile profile) {
    aircraftState.setPerformance(profile);
  }

  public PerformanceProfile getPerformance() {
    return aircraftState.getPerformance();
  }

  public void setAnticipateTurns(boolean anticipateTurns) {
    this.anticipateTurns = anticipateTurns;
  }

  public boolean isAnticipateTurns() {
    return anticipateTurns;
  }

  /**
   * Sets the bank angle used when building turns.
   *
   * @param speed the bank angle, must be strictly positive
   * @see com.luciad.ais.model.procedure.ProcedureTrajectoryBuilder#getBankAngle()
   */
  public void setBankAngle(double speed) {
    // Zero is rejected as well as negative values.
    if (speed <= 0.0) {
      throw new IllegalArgumentException("The given angle " + speed + " should strictly positive");
    }

    // Stored as the planner's segment length; getBankAngle reads the same value back.
    geometry.setSegmentLength(speed);
  }

  public double getBankAngle() {
    return geometry.getSegmentLength();
  }

  // Skips an initial fix that directly follows a leg which is not an intercept leg;
  // such fixes are emitted after the whole procedure has been processed.
  private int nextLegIndex(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    final ProcedureLeg currentLeg = procedure.getLeg(legIndex);

    final ProcedureLeg nextLeg = legIndex < procedure.getLegCount() - 1 ? procedure.getLeg(legIndex + 1) : null;
    // Intercept legs are excluded because processInterceptLeg handles an initial fix that follows
    // it itself. Example: with legIndex 3 and leg 4 an initial fix, leg 4 is queued and 5 is
    // returned.
    if (currentLeg.getLegType() != PathTerminator.courseToIntercept &&
        currentLeg.getLegType() != PathTerminator.headingToIntercept &&
        nextLeg != null &&
        nextLeg.getLegType() == PathTerminator.initialFix) {

      // Queued legs are not drawn in sequence; calculateProcedure emits each as a single normal
      // point after all other legs.
      interceptLegs.add(nextLeg);
      final ProcedureLeg nextNextLeg = legIndex < procedure.getLegCount() - 2 ? procedure.getLeg(legIndex + 2) : null;

      legIndex++;
    }

    return legIndex + 1;
  }

  private ProcedureLeg getLegAt(Procedure procedure, int index) {
    return (index < procedure.getLegCount()) ? procedure.getLeg(index) : null;
  }

  /**
   * Generates the route shape for the given procedure.
   *
   * @param procedure the procedure to be processed
   * @param visitor   the visitor that receives the generated geometry
   */
  public synchronized void calculateProcedure(Procedure procedure, ProcedureVisitor visitor) {

    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Procedure '" + procedure.getDesignator() + "' (" + procedure.getLegCount() + " legs)");
    }

    interceptLegs.clear();
    // The planner is started before the visitor, and resetState then invalidates the aircraft
    // state so that the first leg seeds the position.
    geometry.beginProcedure(procedure);
    visitor.beginProcedure(procedure);

    resetState(procedure);

    int legIndex = 0;
    while (legIndex < procedure.getLegCount()) {
      final ProcedureLeg leg = procedure.getLeg(legIndex);
      try {
        beginLeg(procedure, leg);
        // The returned index may skip several legs, for example a queued initial fix.
        legIndex = processLeg(procedure, legIndex, visitor);
        // Reached only when the leg completed, so a failed leg leaves the previous altitude
        // unchanged.
        updateAltitude(procedure, leg);
      }
      catch (NullPointerException nex) {
        geometry.log(2, "Leg data seems to be incomplete.");
        setPositionFromLeg(leg, visitor);
        legIndex++;
      }
      catch (Exception ex) {
        geometry.log(2, "Error during geometry calculation (" + ex.getMessage() + ").");
        setPositionFromLeg(leg, visitor);
        legIndex++;
      }
      // Called after every leg, failed ones included.
      geometry.releasePoints();
    }

    // Each queued initial fix gets its own beginProcedureLeg and a single normal point, after all
    // other legs.
    for (int i = 0; i < interceptLegs.size(); i++) {
      try {
        ProcedureLeg leg = (ProcedureLeg) interceptLegs.get(i);
        visitor.beginProcedureLeg(leg);
        EditablePoint3D point = geometry.toGeodetic(leg.getFix());
        geometry.emitPoint(point, SegmentType.normal, aircraftState, visitor);
      }
      catch (NullPointerException nex) {
        geometry.log(2, "Leg data seems to be incomplete.");
      }
    }

    visitor.endProcedure();
    geometry.endProcedure();
  }

  private void setPositionFromLeg(ProcedureLeg leg, ProcedureVisitor visitor) {
    if (leg == null || leg.getFix() == null) {
      if (aircraftState.isValid()) {
        geometry.emitPoint(aircraftState.getPosition(), SegmentType.error, aircraftState, visitor);
      }
    }
    else {
      // An intercept leg keeps the current position and only takes its course.
      if (leg.getLegType() == PathTerminator.courseToIntercept) {
        geometry.emitPoint(aircraftState.getPosition(), SegmentType.error, aircraftState, visitor);
        aircraftState.setAltitude(leg.getCourse());
      }
      else {
        EditablePoint3D point = geometry.toGeodetic(leg.getFix());
        geometry.emitPoint(point, SegmentType.error, aircraftState, visitor);
        aircraftState.setPosition(point);
      }
    }
  }

  private void ensureStartPosition(ProcedureLeg leg) {
    // Acts only on an invalid state. DF and CF legs start at their recommended navaid; the other
    // types start at their fix. Coordinates with NaN are ignored.
    if (!aircraftState.isValid()) {
      PathTerminator terminator = leg.getLegType();
      if (terminator == PathTerminator.directToFix || terminator == PathTerminator.courseToFix) {
        ShapePoint navaid = leg.getRecommendedNavaid();
        if (navaid != null && !Double.isNaN(navaid.getX()) && !Double.isNaN(navaid.getY())) {
          ShapePoint navaid3d = geometry.toGeodetic(navaid);

          aircraftState.setPosition(navaid3d);
          aircraftState.setPreviousAltitude(navaid3d.getZ());
          geometry.log(0, "No valid position at start of leg, using recommended navaid instead.");
          if (sLogger.isTraceEnabled()) {
            sLogger.trace("Set current position to " + navaid3d.getX() + "; " + navaid3d.getY());
            sLogger.trace("Set current altitude to " + navaid3d.getZ());
          }
        }
      }
      else {
        ShapePoint fix = leg.getFix();
        if (fix != null && !Double.isNaN(fix.getX()) && !Double.isNaN(fix.getY())) {
          ShapePoint target = geometry.toGeodetic(fix);

          aircraftState.setPosition(target);
          aircraftState.setPreviousAltitude(target.getZ());
          geometry.log(0, "No valid position at start of leg, using fix instead.");
          if (sLogger.isTraceEnabled()) {
            sLogger.trace("Set current position to " + target.getX() + "; " + target.getY());
            sLogger.trace("Set current altitude to " + target.getZ());
          }
        }
      }
      // If no course is known yet, the leg's course is used.
      if (Double.isNaN(aircraftState.getAltitude()) && !Double.isNaN(leg.getCourse())) {
        geometry.log(0, "No valid course at start of leg.");
        aircraftState.setAltitude(leg.getCourse());
        if (sLogger.isTraceEnabled()) {
          sLogger.trace("Set current course to " + aircraftState.getAltitude());
        }
      }
    }
  }

  private int processLeg(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    // Invalid legs are skipped without beginProcedureLeg or any emitted geometry.
    if (!LegValidator.validate(leg)) {
      return legIndex + 1;
    }

    PathTerminator legType = leg.getLegType();
    visitor.beginProcedureLeg(leg);

    // Handler names do not follow the terminator names; each handler returns the index of the next
    // leg to process.
    if (legType == PathTerminator.initialFix) {
      legIndex = processCourseToFix(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.trackToFix) {
      legIndex = processDmeArc(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.courseToFix) {
      legIndex = processRadiusToFix(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.directToFix) {
      legIndex = processDirectToFix(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.arcToFix) {
      legIndex = processArcLeg(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.radiusToFix) {
      legIndex = processCourseFromFix(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.courseToAltitude) {
      legIndex = processCourseToAltitude(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.courseToDmeDistance) {
      legIndex = processDistanceLeg(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.courseToRadial) {
      legIndex = processVorRadialLeg(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.courseToIntercept) {
      legIndex = processInterceptLeg(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.fixToAltitude) {
      legIndex = processFixThenAltitude(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.fixToDme) {
      legIndex = processFixThenDistance(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.trackFromFixDistance) {
      legIndex = processDistanceFromFix(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.fixToManual) {
      legIndex = processTimedCourse(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.headingToAltitude) {
      legIndex = processCourseToAltitudeAlias(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.headingToDme) {
      legIndex = processDistanceAlias(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.headingToRadial) {
      legIndex = processVorRadialAlias(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.headingToIntercept) {
      legIndex = processInterceptAlias(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.headingToManual) {
      legIndex = processTimedAlias(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.procedureTurnInbound) {
      legIndex = processHold(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.holdToFix) {
      legIndex = processProcedureTurn(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.holdToAltitude) {
      legIndex = processProcedureTurnAlias(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.holdToManual) {
      legIndex = processProcedureTurnAlias2(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.fixToTermination) {
      legIndex = processCourseForDuration(procedure, legIndex, visitor);
    }
    else if (legType == PathTerminator.procedureTurn) {
      legIndex = processHoldAlias(procedure, legIndex, visitor);
    }
    else {
      // For unknown types, an error point is emitted at the current position and the run moves on
      // one leg.
      if (aircraftState.isValid()) {
        geometry.emitPoint(aircraftState.getPosition(), SegmentType.error, aircraftState, visitor);
      }
      geometry.log(2, "Unrecognized leg type: " + legType);
      legIndex++;
    }

    return legIndex;
  }

  /**
   * Reads the leg's vertical angle as the upper value, its speed as the lower value, and its speed
   * limit as the constraint code. Missing values fall back to the other bound and then to the
   * previous altitude. Example: between 5000 and 3000 gives 4000.
   */
  private double getAltitudeConstraint(ProcedureLeg leg) {
    double upper = leg.getVerticalAngle();
    double lower = leg.getSpeed();
    AltitudeConstraint altcode = leg.getSpeedLimit();

    if (altcode == AltitudeConstraint.atAltitude) {
      if (!Double.isNaN(upper)) {
        return upper;
      }
      else if (!Double.isNaN(lower)) {
        return lower;
      }
      else {
        return aircraftState.getPreviousAltitude();
      }
    }
    else if (altcode == AltitudeConstraint.atOrAboveLowerAltitude) {
      return Double.isNaN(upper) ? aircraftState.getPreviousAltitude() : upper;
    }
    else if (altcode == AltitudeConstraint.atOrBelowUpperAltitude) {
      return Double.isNaN(lower) ? aircraftState.getPreviousAltitude() : lower;
    }
    else if (altcode == AltitudeConstraint.betweenLowerAndUpperAltitude) {
      if (!Double.isNaN(upper) && !Double.isNaN(lower)) {
        return (upper + lower) / 2.0;
      }
      else if (!Double.isNaN(upper)) {
        return upper;
      }
      else if (!Double.isNaN(lower)) {
        return lower;
      }
      return aircraftState.getPreviousAltitude();
    }
    return aircraftState.getPreviousAltitude();
  }

  // Returns a geodetic point on the next leg, or null if none can be determined
  private ShapePoint getTransitionPoint(ShapePoint currentFix, ProcedureLeg nextLeg) {
    if (nextLeg != null) {
      PathTerminator type = nextLeg.getLegType();

      // For course and heading legs, the point lies 100000 along their course from the current
      // fix. For fix-started legs it is measured from their own fix instead. IF and TF legs just
      // give their fix.
      if (type == PathTerminator.courseToAltitude ||
          type == PathTerminator.courseToDmeDistance ||
          type == PathTerminator.courseToIntercept ||
          type == PathTerminator.courseToRadial ||
          type == PathTerminator.headingToAltitude ||
          type == PathTerminator.headingToDme ||
          type == PathTerminator.headingToIntercept ||
          type == PathTerminator.headingToManual ||
          type == PathTerminator.headingToRadial) {

        double course = nextLeg.getCourse();

        EditablePoint3D transition = geometry.acquirePoint();
        ellipsoid.geodesicPoint(currentFix, 100000.0, course, transition);
        return transition;
      }
      else if (nextLeg.getFix() != null &&
               (type == PathTerminator.initialFix || type == PathTerminator.trackToFix)) {
        return geometry.toGeodetic(nextLeg.getFix());
      }
      else if (nextLeg.getFix() != null &&
               (type == PathTerminator.fixToAltitude ||
                type == PathTerminator.trackFromFixDistance ||
                type == PathTerminator.fixToDme ||
                type == PathTerminator.fixToManual ||
                type == PathTerminator.procedureTurnInbound)) {
        EditablePoint3D start = geometry.toGeodetic(nextLeg.getFix());
        double course = nextLeg.getCourse();

        EditablePoint3D transition = geometry.acquirePoint();
        ellipsoid.geodesicPoint(start, 100000.0, course, transition);
        return transition;
      }
    }
    return null;
  }

  private double getLegCourse(ProcedureLeg leg) {
    if (leg == null) {
      return Double.NaN;
    }
    else {
      PathTerminator type = leg.getLegType();

      // Only course-defined leg types return a course. Fix-terminated types return NaN, which
      // makes connectLegs use a transition point.
      if (type == PathTerminator.courseToAltitude ||
          type == PathTerminator.courseToDmeDistance ||
          type == PathTerminator.courseToRadial ||
          type == PathTerminator.fixToTermination ||
          type == PathTerminator.fixToAltitude ||
          type == PathTerminator.trackFromFixDistance ||
          type == PathTerminator.fixToDme ||
          type == PathTerminator.fixToManual ||
          type == PathTerminator.procedureTurnInbound ||
          type == PathTerminator.procedureTurn ||
          type == PathTerminator.headingToAltitude ||
          type == PathTerminator.headingToDme ||
          type == PathTerminator.headingToManual ||
          type == PathTerminator.headingToRadial) {

        return leg.getCourse();
      }

      return Double.NaN;
    }
  }

  // Computes geodetic points describing the next leg's track. Returns false if the leg is not a valid interception leg.
  private boolean computeInterceptPoints(Procedure procedure, int index, EditablePoint3D firstPoint,
                                         EditablePoint3D secondPoint) {
    final ProcedureLeg peekLeg = procedure.getLeg(index);

    if (peekLeg.getFix() == null) {
      return false;
    }

    final PathTerminator type = peekLeg.getLegType();
    if (type == PathTerminator.arcToFix) {
      final EditablePoint3D fix = geometry.toGeodetic(peekLeg.getFix());
      EditablePoint3D center = geometry.toGeodetic(peekLeg.getRecommendedNavaid());
      final double finalCourse = peekLeg.getCourse();
      final double theta = peekLeg.getTheta();

      final double radius = ellipsoid.geodesicDistance(center, fix);
      double startAngle = AngleUtil.toArcStartAngle(finalCourse);
      double sweepAngle;
      // The sweep runs from theta to the final course. Example: course 30 with theta 300 gives 360
      // - 300 + 30 = 90. Course 10 with theta 100 would give 270, which is over 180, so the arc is
      // taken from theta with sweep 100 - 10 = 90 instead.
      if (finalCourse > theta) {
        sweepAngle = finalCourse - theta;
      }
      else {
        sweepAngle = 360 - theta + finalCourse;
        if (sweepAngle > 180.0) {
          startAngle = AngleUtil.toArcStartAngle(theta);
          sweepAngle = theta - finalCourse;
        }
      }

      // Intersect the current course with the arc
      final EditablePoint3D firstPt = geometry.acquirePoint();
      final EditablePoint3D secondPt = geometry.acquirePoint();
      final EditablePoint3D target = geometry.acquirePoint();
      // The current course is extended 1.0E6 ahead. It is intersected with the arc's sweep first,
      // and if that finds nothing, with the full circle and the line reversed.
      ellipsoid.geodesicPoint(aircraftState.getPosition(), 1.0E6, aircraftState.getAltitude(), target);
      int count =
          arcIntersector.findIntersections(aircraftState.getPosition(), target,
                                           center, radius, radius, 0.0, startAngle, sweepAngle, ellipsoid, 0.0, 1.0,
                                           firstPt, secondPt);
      if (count == 0) {
        count = arcIntersector.findIntersections(target, aircraftState.getPosition(), center, radius, radius,
                                                 0.0, 0.0, 360.0, ellipsoid,
                                                 0.0, 1.0, firstPt, secondPt);
      }
      if (count >= 1) {

        // With two hits, firstPt keeps the one nearer the aircraft.
        if (count == 2) {
          final double firstDistance = ellipsoid.geodesicDistance(aircraftState.getPosition(), firstPt);
          final double secondDistance = ellipsoid.geodesicDistance(aircraftState.getPosition(), secondPt);
          if (secondDistance < firstDistance) {
            firstPt.move2D(secondPt);
          }
        }

        // +/- 90 degrees from the current course
        ellipsoid.geodesicPoint(firstPt, radius, aircraftState.getAltitude() + 90.0, firstPoint);
        ellipsoid.geodesicPoint(firstPt, radius, aircraftState.getAltitude() - 90.0, secondPoint);
        return true;
      }
    }
    else if (type == PathTerminator.fixToAltitude ||
             type == PathTerminator.trackFromFixDistance ||
             type == PathTerminator.fixToDme ||
             type == PathTerminator.fixToManual) {
      final EditablePoint3D fix = geometry.toGeodetic(peekLeg.getFix());
      final double course = peekLeg.getCourse();
      firstPoint.move2D(fix);
      ellipsoid.geodesicPoint(fix, 100000.0, course, secondPoint);
      return true;
    }
    else if (type == PathTerminator.courseToFix) {
      final EditablePoint3D fix = geometry.toGeodetic(peekLeg.getFix());
      // The line runs from 100000 back along the reciprocal course up to the fix, so secondPoint
      // is the fix end.
      final double course = AngleUtil.normalizeAngle(peekLeg.getCourse() + 180.0);
      secondPoint.move2D(fix);
      ellipsoid.geodesicPoint(fix, 100000.0, course, firstPoint);
      return true;
    }
    else if (type == PathTerminator.initialFix) {
      // An initial fix alone gives no line; it needs a track-to-fix leg after it, and the line
      // runs between the two fixes.
      if (index < procedure.getLegCount() - 1) {
        final ProcedureLeg nextLeg = procedure.getLeg(index + 1);
        if (nextLeg.getLegType() == PathTerminator.trackToFix) {
          final EditablePoint3D startFix = geometry.toGeodetic(peekLeg.getFix());
          final EditablePoint3D endFix = geometry.toGeodetic(nextLeg.getFix());
          firstPoint.move2D(startFix);
          secondPoint.move2D(endFix);
          return true;
        }
      }
    }
    else if (type == PathTerminator.trackToFix) {
      if (peekLeg.getRecommendedNavaid() != null) {
        // Reported, but still accepted
        geometry.log(1, "CI/VI followed by TF is not allowed by ARINC 424!");
        geometry.emitPointAlias(peekLeg.getRecommendedNavaid(), firstPoint);
        geometry.emitPointAlias(peekLeg.getFix(), secondPoint);
        return true;
      }
    }

    return false;
  }

  private double getDistanceToLeg(ShapePoint current, ProcedureLeg nextLeg) {
    if (nextLeg != null) {
      PathTerminator type = nextLeg.getLegType();

      // Returns a course in degrees, not a distance. It is the next leg's course for course and
      // heading legs, and the bearing from current to the next fix for hold, IF, PI and TF legs.
      // Otherwise it returns NaN.
      if (type == PathTerminator.courseToAltitude ||
          type == PathTerminator.courseToDmeDistance ||
          type == PathTerminator.courseToIntercept ||
          type == PathTerminator.courseToRadial ||
          type == PathTerminator.fixToAltitude ||
          type == PathTerminator.trackFromFixDistance ||
          type == PathTerminator.fixToDme ||
          type == PathTerminator.fixToManual ||
          type == PathTerminator.headingToAltitude ||
          type == PathTerminator.headingToDme ||
          type == PathTerminator.headingToIntercept ||
          type == PathTerminator.headingToManual ||
          type == PathTerminator.headingToRadial) {

        return nextLeg.getCourse();
      }
      else if (nextLeg.getFix() != null &&
               (type == PathTerminator.holdToAltitude ||
                type == PathTerminator.holdToManual ||
                type == PathTerminator.holdToFix ||
                type == PathTerminator.initialFix ||
                type == PathTerminator.procedureTurnInbound ||
                type == PathTerminator.trackToFix)) {
        EditablePoint3D fromFix = geometry.toGeodetic(nextLeg.getFix());
        return geometry.getAzimuthDegrees(current, fromFix);
      }
    }
    return Double.NaN;
  }

  private boolean isFlyOver(ProcedureLeg leg) {
    return leg.getTurnType() == TurnType.flyOver;
  }

  private void buildReversalTurn(ProcedureLeg leg, ProcedureVisitor visitor, boolean left) {
    final EditablePoint3D fix = geometry.toGeodetic(leg.getFix());
    final double course = leg.getCourse();
    final double turnLength = getLegDistance(leg);
    // The left-turn radius is used for both turn directions.
    final double radius = geometry.getLeftTurnRadius(aircraftState);

    final EditablePoint3D current = geometry.acquirePoint();
    ellipsoid.geodesicPoint(fix, radius, left ?
        aircraftState.getAltitude() + 90.0 :
        aircraftState.getAltitude() - 90.0, current);

    final boolean right = leg.getArcType() != TurnDirection.left;

    final EditablePoint3D arc1Center = geometry.acquirePoint();
    final EditablePoint3D turnIn = geometry.acquirePoint();
    final EditablePoint3D arc2Center = geometry.acquirePoint();

    ellipsoid.geodesicPoint(fix, turnLength, AngleUtil.normalizeAngle(course + 180), turnIn);
    double headingToIn = right ? course + 90.0 : course - 90.0;
    ellipsoid.geodesicPoint(turnIn, radius, AngleUtil.normalizeAngle(headingToIn), arc2Center);

    double crs, arc2Start, arc2Entry, arc2End, arc1End;
    arc2Start = geometry.getAzimuthDegrees(current, fix);
    arc2Entry = geometry.getAzimuthDegrees(arc2Center, turnIn);
    crs = geometry.getAzimuthDegrees(current, arc2Center);
    ellipsoid.geodesicPoint(current, radius, right ? crs - 90.0 : crs + 90.0, arc1Center);
    // turnIn is moved onto the second circle, abeam its centre on the same side as arc1Center.
    ellipsoid.geodesicPoint(arc2Center, radius, right ? crs - 90.0 : crs + 90.0, turnIn);

    geometry.emitPoint(current, SegmentType.decoration, aircraftState, visitor);
    geometry.emitPoint(arc2Center, SegmentType.decoration, aircraftState, visitor);
    geometry.emitPoint(arc1Center, SegmentType.decoration, aircraftState, visitor);
    geometry.emitPoint(turnIn, SegmentType.decoration, aircraftState, visitor);

    arc1End = geometry.getAzimuthDegrees(current, arc1Center);
    arc2End = geometry.getAzimuthDegrees(arc2Center, turnIn);

    // Draw first circle
    geometry.emitAngleArc(current, radius, AngleUtil.toArcStartAngle(arc2Start),
                          AngleUtil.sweepAngle(arc2Start, arc1End, right), 0, 0, SegmentType.connector, aircraftState, visitor);

    // Connecting line
    geometry.emitLine(arc1Center, turnIn, SegmentType.connector, aircraftState, visitor);

    // Draw second circle
    ShapePoint endPoint =
        geometry.emitAngleArc(arc2Center, radius, AngleUtil.toArcStartAngle(arc2End),
                              AngleUtil.sweepAngle(arc2End, arc2Entry, right), 0, 0, SegmentType.connector, aircraftState,
                              visitor);
    if (endPoint != null) {
      turnEndPoint = endPoint.cloneAs2DEditablePoint();
    }
  }

  private void buildParallelTurn(ProcedureLeg leg, ProcedureVisitor visitor, boolean left) {
    final EditablePoint3D fix = geometry.toGeodetic(leg.getFix());
    final double course = leg.getCourse();
    final double leg1Course = course + 180.0;
    final double turnLength = getLegDistance(leg);
    final double radius = geometry.getLeftTurnRadius(aircraftState);

    final EditablePoint3D current = geometry.acquirePoint();

    geometry.navigateToCourse(aircraftState, AngleUtil.normalizeAngle(leg1Course), null, visitor);

    ellipsoid.geodesicPoint(aircraftState.getPosition(), turnLength, aircraftState.getAltitude(), current);
    geometry.navigateTo(aircraftState, current, visitor, true);
    geometry.navigateToCourse(aircraftState, course, left ? TurnDirection.left : TurnDirection.right, visitor);

    final EditablePoint3D arcCenter = geometry.acquirePoint();
    final double centerCourse = left ? course - 90.0 : course + 90.0;
    ellipsoid.geodesicPoint(aircraftState.getPosition(), radius, AngleUtil.normalizeAngle(centerCourse), arcCenter);

    final EditablePoint3D secondFix = geometry.acquirePoint();
    ellipsoid.geodesicPoint(fix, turnLength, AngleUtil.normalizeAngle(leg1Course), secondFix);

    final EditablePoint3D fourthFix = geometry.acquirePoint();
    turnSolver.solveCircleCenter(secondFix, course, !left, arcCenter, radius, radius, ellipsoid, 1.0, true, fourthFix);

    double crs = geometry.getAzimuthDegrees(arcCenter, fourthFix);
    final EditablePoint3D thirdFix = geometry.acquirePoint();
    ellipsoid.geodesicPoint(arcCenter, radius, crs, thirdFix);

    double arc1Start = left ? course - 90.0 : course + 90.0;
    double arc1End = geometry.getAzimuthDegrees(arcCenter, aircraftState.getPosition());
    double arc2Start = geometry.getAzimuthDegrees(arcCenter, thirdFix);
    double arc2End = geometry.getAzimuthDegrees(fourthFix, thirdFix);

    double arc1Sws = AngleUtil.normalizeAngle(arc1Start);

    boolean swapped1 = false;
    boolean swapped2 = false;

    // When the end bearing is not clockwise of the start, the two are swapped. The same shortest
    // arc is then emitted from the other end with a negated sweep.
    if (!AngleUtil.isClockwise(arc1End, arc2Start)) {
      double temp = arc1End;
      arc1End = arc2Start;
      arc2Start = temp;
      swapped1 = true;
    }

    if (!AngleUtil.isClockwise(arc2End, arc1Sws)) {
      double temp = arc2End;
      arc2End = arc1Sws;
      arc1Sws = temp;
      swapped2 = true;
    }

    // Draw first circle
    if (swapped1) {
      geometry.emitAngleArc(arcCenter, radius,
                            AngleUtil.toArcStartAngle(arc1End) + AngleUtil.shortestSweep(arc1End, arc2Start),
                            -AngleUtil.shortestSweep(arc1End, arc2Start), 0, 0, SegmentType.connector, aircraftState, visitor);
    }
    else {
      geometry.emitAngleArc(arcCenter, radius, AngleUtil.toArcStartAngle(arc1End),
                            AngleUtil.shortestSweep(arc1End, arc2Start), 0, 0,
                            SegmentType.connector, aircraftState, visitor);
    }

    // Draw second circle
    ShapePoint endPoint;
    if (swapped2) {
      endPoint =
          geometry.emitAngleArc(fourthFix, radius,
                                AngleUtil.toArcStartAngle(arc2End) + AngleUtil.shortestSweep(arc2End, arc1Sws),
                                -AngleUtil.shortestSweep(arc2End, arc1Sws), 0, 0, SegmentType.connector, aircraftState, visitor);
      if (endPoint != null) {
        turnEndPoint = endPoint.cloneAs2DEditablePoint();
      }
    }
    else {
      endPoint =
          geometry.emitAngleArc(fourthFix, radius, AngleUtil.toArcStartAngle(arc2End),
                                AngleUtil.shortestSweep(arc2End, arc1Sws), 0, 0,
                                SegmentType.connector, aircraftState, visitor);
      if (endPoint != null) {
        turnEndPoint = endPoint.cloneAs2DEditablePoint();
      }
    }

    // The entry always ends on the fix heading the inbound course, whatever point the drawn arcs
    // stopped at.
    aircraftState.setPosition(fix);
    aircraftState.setAltitude(course);
  }

  private void buildTeardropTurn(ProcedureLeg leg, ProcedureVisitor visitor, boolean left) {
    final EditablePoint3D fix = geometry.toGeodetic(leg.getFix());
    final double course = leg.getCourse();
    final double turnLength = getLegDistance(leg);
    final double radius = geometry.getLeftTurnRadius(aircraftState);

    // The outbound leg is 150 degrees off the inbound course. The turn circle is fitted between
    // the inbound line (the fix and a point 5 lengths back) and a point 2 lengths ahead of the
    // aircraft.
    final double leg1Course = AngleUtil.normalizeAngle(left ? course + 150.0 : course - 150.0);

    geometry.navigateToCourse(aircraftState, leg1Course, null, visitor);

    final EditablePoint3D secondFix = geometry.acquirePoint();
    final EditablePoint3D leg2Start = geometry.acquirePoint();
    ellipsoid.geodesicPoint(fix, turnLength, AngleUtil.normalizeAngle(course + 180.0), secondFix);
    ellipsoid.geodesicPoint(fix, turnLength * 5.0, AngleUtil.normalizeAngle(course + 180.0), leg2Start);

    final EditablePoint3D intersFix = geometry.acquirePoint();
    ellipsoid.geodesicPoint(aircraftState.getPosition(), turnLength * 2.0, aircraftState.getAltitude(), intersFix);

    final EditablePoint3D center = geometry.acquirePoint();
    turnSolver.tangentCircle(leg2Start, fix, intersFix, radius, ellipsoid, 1.0, center);

    final EditablePoint3D firstFix = geometry.acquirePoint();
    turnSolver.tangentPoint(aircraftState.getPosition(), center, radius, left, ellipsoid, 1.0, firstFix);

    geometry.emitPoint(firstFix, SegmentType.decoration, aircraftState, visitor);
    geometry.navigateTo(aircraftState, firstFix, visitor, true);

    double arc1Start = geometry.getAzimuthDegrees(center, firstFix);

    double headingToFix = left ? course - 90.0 : course + 90.0;
    final EditablePoint3D thirdFix = geometry.acquirePoint();
    ellipsoid.geodesicPoint(center, radius, headingToFix, thirdFix);

    // Draw the first circle
    geometry.emitAngleArc(center, radius, AngleUtil.toArcStartAngle(arc1Start),
                          AngleUtil.sweepAngle(arc1Start, headingToFix, left), 0, 0,
                          SegmentType.connector, aircraftState, visitor);

    // Kept so that a following procedure-turn leg can draw its inbound segment through this point.
    turnEndPoint = thirdFix;

    aircraftState.setPosition(fix);
    aircraftState.setAltitude(course);
  }

  /**
   * Example: a duration of 60 at a turn rate of 100 gives 6000. With neither duration nor
   * distance, the profile's ceiling altitude is used as the length.
   */
  private double getLegDistance(ProcedureLeg leg) {
    if (!Double.isNaN(leg.getDuration())) {
      final double speed = aircraftState.getPerformance().getTurnRate();
      return leg.getDuration() * speed;
    }
    else {
      if (!Double.isNaN(leg.getDistance())) {
        return leg.getDistance();
      }
      else {
        return aircraftState.getPerformance().getCeilingAltitude();
      }
    }
  }

  private void buildTurnEntry(ProcedureLeg leg, ProcedureVisitor visitor) {
    if (!aircraftState.isValid()) {
      return;
    }

    final EditablePoint3D fix = geometry.toGeodetic(leg.getFix());
    geometry.emitLine(aircraftState.getPosition(), fix, SegmentType.normal, aircraftState, visitor);
    aircraftState.setPosition(fix);

    if (isAnticipateTurns()) {
      double turnLength = getLegDistance(leg);

      // Turn lengths under 10 are too short for an entry pattern; the aircraft just takes the leg
      // course.
      if (turnLength < 10.0) {
        aircraftState.setAltitude(leg.getCourse());
        return;
      }

      // Course changes under 4 degrees build no entry and keep the current course.
      final double delta = AngleUtil.angleDifference(aircraftState.getAltitude(), leg.getCourse());
      if (delta < 4.0) /* Less than 4 degrees difference */ {
        /* Do nothing */
      }
      else {
        // Get aircraft heading on reversed leg, [0 - 360[
        final double heading = AngleUtil.normalizeAngle(aircraftState.getAltitude() - 180.0 - leg.getCourse());

        // Determine if turn is right
        boolean right = leg.getArcType() != TurnDirection.left;

        // The entry is chosen from the heading relative to the reversed leg. For a right turn,
        // above 110 and below 290 gives a reversal, 290 and up gives a teardrop, and the rest
        // gives a parallel entry. The bounds for left turns are mirrored: 70 to 250 and 250
        // respectively. Example: course 90 onto a leg of 270 gives normalize(90 - 180 - 270) = 0,
        // so a right turn builds a parallel entry.
        if (right) {
          if (heading > 110 && heading < 290) {
            buildReversalTurn(leg, visitor, right);
          }
          else if (heading >= 290) {
            buildTeardropTurn(leg, visitor, right);
          }
          else {
            buildParallelTurn(leg, visitor, right);
          }
        }
        else {
          if (heading < 250 && heading > 70) {
            buildReversalTurn(leg, visitor, right);
          }
          else if (heading >= 250) {
            buildParallelTurn(leg, visitor, right);
          }
          else {
            buildTeardropTurn(leg, visitor, right);
          }
        }
      }
    }
    else {
      aircraftState.setAltitude(leg.getCourse());
    }
  }


  private void connectLegs(ShapePoint prevFix, ProcedureLeg prevLeg, ProcedureLeg nextLeg, ProcedureVisitor visitor) {
    // After the last leg, the aircraft only flies direct to the fix.
    if (nextLeg == null) {
      geometry.navigateToDirect(aircraftState, prevFix, visitor);
      return;
    }

    // Turn entries
    if (nextLeg.getLegType() == PathTerminator.holdToAltitude ||
        nextLeg.getLegType() == PathTerminator.holdToFix ||
        nextLeg.getLegType() == PathTerminator.holdToManual) {
      buildTurnEntry(nextLeg, visitor);
    }
    else if (nextLeg.getLegType() == PathTerminator.courseToIntercept ||
             nextLeg.getLegType() == PathTerminator.headingToIntercept) {
      geometry.navigateToDirect(aircraftState, prevFix, visitor);
    }
    else if ((nextLeg.getLegType() != PathTerminator.fixToAltitude &&
              nextLeg.getLegType() != PathTerminator.trackFromFixDistance &&
              nextLeg.getLegType() != PathTerminator.fixToDme &&
              nextLeg.getLegType() != PathTerminator.fixToManual &&
              nextLeg.getLegType() != PathTerminator.fixToTermination) ||
             prevLeg.getLegType() == PathTerminator.holdToAltitude ||
             prevLeg.getLegType() == PathTerminator.holdToFix ||
             prevLeg.getLegType() == PathTerminator.holdToManual ||
             prevLeg.getLegType() == PathTerminator.courseToIntercept ||
             prevLeg.getLegType() == PathTerminator.headingToIntercept ||
             prevLeg.getLegType() == PathTerminator.radiusToFix ||
             prevLeg.getLegType() == PathTerminator.trackToFix ||
             prevLeg.getLegType() == PathTerminator.arcToFix ||
             prevLeg.getLegType() == PathTerminator.directToFix ||
             prevLeg.getLegType() == PathTerminator.courseToFix) {
      if (aircraftState.isValid()) {
        final double course = getLegCourse(nextLeg);

        // With no course yet, the bearing to the fix is taken as the course.
        if (Double.isNaN(aircraftState.getAltitude())) {
          aircraftState.setAltitude(geometry.getAzimuthDegrees(aircraftState.getPosition(), prevFix));
        }

        // Course-defined next legs fly to the fix and then turn onto the course. The FA, FD and
        // distance-from-fix types are left out and go through the transition point instead.
        if (!Double.isNaN(course) &&
            nextLeg.getLegType() != PathTerminator.fixToAltitude &&
            nextLeg.getLegType() != PathTerminator.trackFromFixDistance &&
            nextLeg.getLegType() != PathTerminator.fixToDme) {
          geometry.navigateToDirect(aircraftState, prevFix, visitor);
          geometry.navigateToCourse(aircraftState, course, nextLeg.getArcType(), visitor);
        }
        else {
          ShapePoint transitionPt = getTransitionPoint(prevFix, nextLeg);
          if (transitionPt != null) {
            // A fly-over leg, or an aircraft already on the fix, goes direct to the fix and then
            // turns towards the transition point. Otherwise a track segment cuts the corner.
            if (isFlyOver(prevLeg) || aircraftState.getPosition().equals(prevFix)) {
              geometry.navigateToDirect(aircraftState, prevFix, visitor);
              addPointWithDirection(aircraftState, transitionPt, nextLeg.getArcType(), visitor);
            }
            else {
              addTrackSegment(aircraftState, prevFix, transitionPt, visitor);
            }
          }
          else if (nextLeg != null && nextLeg.getLegType() == PathTerminator.arcToFix &&
                   prevLeg.getLegType() != PathTerminator.arcToFix) {
            final EditablePoint3D center2 = geometry.toGeodetic(nextLeg.getRecommendedNavaid());
            final EditablePoint3D target2 = geometry.toGeodetic(nextLeg.getFix());
            double radius = ellipsoid.geodesicDistance(center2, target2);
            boolean right = nextLeg.getArcType() == TurnDirection.right;

            double arc1Final = nextLeg.getCourse();

            double arc1Start = right ? arc1Final + 90 : arc1Final - 90;
            double arcStart = AngleUtil.angleDifference(aircraftState.getAltitude(), arc1Start);

            // The turn onto the arc is bounded: under 4 degrees it is a straight line, and over
            // 120 degrees it is an error line. Example: course 80 onto an arc starting at 90 is a
            // 10 degree turn, which proceeds. In both bounded cases the aircraft lands on the fix
            // heading the arc start course.
            if (arcStart < 4.0) {
              geometry.log(0, "Transition onto arc: turn is negligible");
              geometry.emitLine(aircraftState.getPosition(), prevFix, SegmentType.normal, aircraftState, visitor);
              aircraftState.setPosition(prevFix);
              aircraftState.setAltitude(arc1Start);
              return;
            }

            if (arcStart > 120) {
              geometry.log(0, "Transition onto arc: turn is too large");
              geometry.emitLine(aircraftState.getPosition(), prevFix, SegmentType.error, aircraftState, visitor);
              aircraftState.setPosition(prevFix);
              aircraftState.setAltitude(arc1Start);
              return;
            }

            // A fly-over leg turns after passing the fix; otherwise the turn joins the arc before
            // it.
            if (isFlyOver(prevLeg)) {
              addArcSegment(aircraftState, prevFix, center2, radius, right, visitor);
            }
            else {
              addTurnSegment(aircraftState, prevFix, center2, radius, right, visitor);
            }
          }
          else {
            geometry.navigateToDirect(aircraftState, prevFix, visitor);
          }
        }
      }
      else {
        geometry.navigateToDirect(aircraftState, prevFix, visitor);
      }
    }
    else {
      geometry.navigateTo(aircraftState, prevFix, visitor, false);

      EditablePoint3D targetPoint = geometry.toGeodetic(nextLeg.getFix());
      EditablePoint3D endPoint = geometry.acquirePoint();
      double turnRadius = geometry.getLeftTurnRadius(aircraftState);
      // The next leg's track is represented by a point 15 turn radii along its course from its
      // fix.
      ellipsoid.geodesicPoint(targetPoint, turnRadius * 15.0, nextLeg.getCourse(), endPoint);
      geometry.addArcLegacy(aircraftState, targetPoint, endPoint, nextLeg.getArcType(), visitor);
    }
  }

  private int processCourseToFix(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    ShapePoint ptFt = geometry.toGeodetic(leg.getFix());

    if (aircraftState.isValid()) {
      // An aircraft not on the initial fix gets an error line and jumps onto it.
      if (!ptFt.equals(aircraftState.getPosition())) {
        geometry.emitLine(aircraftState.getPosition(), ptFt, SegmentType.error, aircraftState, visitor);
        aircraftState.setPosition(ptFt);
        geometry.log(1, "Teleported plane to terminator.");
      }

      legIndex++;
    }
    else {
      // On the first leg, the altitude comes from the upper value, then the lower value, then the
      // fix height.
      aircraftState.setPosition(ptFt);

      double upper = leg.getVerticalAngle();
      double lower = leg.getSpeed();

      if (!Double.isNaN(upper)) {
        aircraftState.setPreviousAltitude(upper);
      }
      else if (!Double.isNaN(lower)) {
        aircraftState.setPreviousAltitude(lower);
      }
      else {
        aircraftState.setPreviousAltitude(ptFt.getZ());
      }

      double upcoming = leg.getCourse();
      if (!Double.isNaN(upcoming)) {
        aircraftState.setAltitude(upcoming);
        legIndex++;
      }
      else {
        // With no course on the leg, the course is taken from the next leg. That leg may lie
        // beyond a queued initial fix.
        legIndex = nextLegIndex(procedure, legIndex, visitor);
        final ProcedureLeg nextLeg = getLegAt(procedure, legIndex);

        // Take the course from the next leg
        aircraftState.setAltitude(getDistanceToLeg(aircraftState.getPosition(), nextLeg));
      }
    }

    geometry.emitPoint(ptFt, SegmentType.normal, aircraftState, visitor);
    return legIndex;
  }

  private int processDmeArc(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    EditablePoint3D targetPt = geometry.toGeodetic(leg.getFix());

    if (aircraftState.isValid()) {
      // A fix less than 10 away counts as reached; the leg ends without connecting to the next
      // one.
      if (ellipsoid.geodesicDistance(targetPt, aircraftState.getPosition()) < 10.0) {
        // We are already there
        return legIndex + 1;
      }

      // The course is set to the bearing to the fix before connectLegs, which may turn from it
      // onto the next leg.
      aircraftState.setAltitude(geometry.getAzimuthDegrees(aircraftState.getPosition(), targetPt));
      legIndex = nextLegIndex(procedure, legIndex, visitor);
      connectLegs(targetPt, leg, getLegAt(procedure, legIndex), visitor);

      geometry.emitPoint(targetPt, SegmentType.decoration, aircraftState, visitor);
    }
    else {
      aircraftState.setPosition(targetPt);
      geometry.emitPoint(targetPt, SegmentType.error, aircraftState, visitor);
      geometry.log(1, "Teleported plane to terminator.");
      legIndex++;
    }

    return legIndex;
  }

  private int processRadiusToFix(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);

    ensureStartPosition(leg);

    ShapePoint targetPt = geometry.toGeodetic(leg.getFix());
    double distance = ellipsoid.geodesicDistance(aircraftState.getPosition(), targetPt);

    // A fix less than 10 away counts as reached: the position is emitted and no turn is built.
    if (distance < 10.0) {
      // We're already here
      geometry.emitPoint(aircraftState.getPosition(), SegmentType.normal, aircraftState, visitor);
      return legIndex + 1;
    }

    final double finalCourse = leg.getCourse();

    double turnRadius = geometry.getLeftTurnRadius(aircraftState);

    // With no valid state, the aircraft is placed on the fix heading the final course. Setting
    // distance to 0 then leads to the too-close branch below, unless the aligned-course check
    // returns first.
    if (!aircraftState.isValid()) {
      aircraftState.setPosition(targetPt);
      aircraftState.setAltitude(finalCourse);
      distance = 0.0;
    }

    if (Double.isNaN(aircraftState.getAltitude())) {
      aircraftState.setAltitude(geometry.getAzimuthDegrees(aircraftState.getPosition(), targetPt));
    }

    geometry.emitPoint(targetPt, SegmentType.decoration, aircraftState, visitor);

    int nextIndex = nextLegIndex(procedure, legIndex, visitor);
    final ProcedureLeg nextLeg = getLegAt(procedure, nextIndex);

    final double targetCourse = geometry.getAzimuthDegrees(aircraftState.getPosition(), targetPt);

    double diff1 = AngleUtil.angleDifference(targetCourse, aircraftState.getAltitude());
    double diff2 = AngleUtil.angleDifference(targetCourse, finalCourse);
    // When both the current course and the leg course are within 4 degrees of the bearing to the
    // fix, no turn geometry is built and the legs are simply connected.
    if (diff1 < 4.0 && diff2 < 4.0) {
      connectLegs(targetPt, leg, nextLeg, visitor);
      return nextIndex;
    }

    if (distance < 10.0) {
      // TargetFix is too close
      geometry.log(2, "Fix is too close to maneuver towards.");
      geometry.emitLine(aircraftState.getPosition(), targetPt, SegmentType.error, aircraftState, visitor);
      aircraftState.setPosition(targetPt);
      aircraftState.setAltitude(finalCourse);
      connectLegs(targetPt, leg, nextLeg, visitor);
      return nextIndex;
    }

    EditablePoint3D originalTarget = geometry.acquirePoint();
    // A point 1.0E6 back along the reciprocal of the final course; together with targetPt it
    // defines the inbound course line that the aircraft position is projected onto. The variable
    // is reused below as the join point.
    ellipsoid.geodesicPoint(targetPt, 1.0E6, finalCourse - 180, originalTarget);

    // Project the aircraft position onto the inbound course
    final EditablePoint3D newTargetPointHere = geometry.acquirePoint();
    final double d = GeodesicLines.distanceToLine(originalTarget, targetPt, aircraftState.getPosition(),
                                                  ellipsoid, 0.0, 1.0, newTargetPointHere);
    final double e = ellipsoid.geodesicDistance(newTargetPointHere, targetPt);

    // Picks where the aircraft joins the inbound course. With e the distance from the projection
    // to the fix and d the distance from the aircraft to the course line, there are three cases.
    // If e is over three turn radii, the join point is three radii from the projection along the
    // final course in FOLLOW_COURSE mode, and otherwise one radius before the fix. If d is under
    // two radii or e is at most one radius, the join point is the fix itself. Otherwise it is one
    // radius from the projection along the final course. Example, radius 2000: e = 9000 is over
    // 6000, so in FOLLOW_COURSE mode the join lies 6000 from the projection.
    if (e > 3.0 * turnRadius) {
      // Force a line
      if (turnMode == TrackingMode.FOLLOW_COURSE) {
        ellipsoid.geodesicPoint(newTargetPointHere, 3.0 * turnRadius, finalCourse, originalTarget);
      }
      else {
        ellipsoid.geodesicPoint(targetPt, turnRadius, finalCourse - 180.0, originalTarget);
      }
    }
    else if (d < 2.0 * turnRadius || e <= turnRadius) {
      // No straight line before the fix
      originalTarget = targetPt.cloneAs3DEditablePoint();
    }
    else {
      ellipsoid.geodesicPoint(newTargetPointHere, turnRadius, finalCourse, originalTarget);
    }

    boolean right = AngleUtil.isClockwise(aircraftState.getAltitude(), finalCourse);

    // An explicit turn direction overrides the computed one
    TurnDirection turnStyle = leg.getArcType();
    if (turnStyle != null) {
      if (turnStyle == TurnDirection.left) {
        right = false;
      }
      else if (turnStyle == TurnDirection.right) {
        right = true;
      }
    }

    final EditablePoint3D currentCircleCenter = geometry.acquirePoint();
    final double currentCourse = aircraftState.getAltitude();
    ellipsoid.geodesicPoint(aircraftState.getPosition(), turnRadius,
                            AngleUtil.normalizeAngle(currentCourse + (right ? 90.0 : -90.0)), currentCircleCenter);

    EditablePoint3D targetCircleCenter = geometry.acquirePoint();
    ellipsoid.geodesicPoint(originalTarget, turnRadius, AngleUtil.normalizeAngle(finalCourse + (right ? -90.0 : 90.0)),
                            targetCircleCenter);

    EditablePoint3D pTargetCourseTangent = geometry.acquirePoint();
    ellipsoid.geodesicPoint(originalTarget, turnRadius, AngleUtil.normalizeAngle(finalCourse + (right ? 90.0 : -90.0)),
                            pTargetCourseTangent);

    final EditablePoint3D pPreviousHeadingTangent = geometry.acquirePoint();
    final EditablePoint3D pNewTargetEntryPoint = geometry.acquirePoint();

    double targetCenterTangentCourse = geometry.getAzimuthDegrees(currentCircleCenter, pTargetCourseTangent);

    // Without an explicit direction, turn towards the side of the target circle
    if ((turnStyle == null || turnStyle == TurnDirection.unspecified || turnStyle == TurnDirection.either) &&
        (right && !AngleUtil.isClockwise(aircraftState.getAltitude(), targetCenterTangentCourse) ||
         !right && AngleUtil.isClockwise(aircraftState.getAltitude(), targetCenterTangentCourse))) {
      right = !right;
      final double flippedCourse = aircraftState.getAltitude();
      ellipsoid.geodesicPoint(aircraftState.getPosition(), turnRadius,
                              AngleUtil.normalizeAngle(flippedCourse + (right ? 90.0 : -90.0)), currentCircleCenter);
      EditablePoint3D swap = targetCircleCenter;
      targetCircleCenter = pTargetCourseTangent;
      pTargetCourseTangent = swap;
      targetCenterTangentCourse = geometry.getAzimuthDegrees(currentCircleCenter, pTargetCourseTangent);
    }

    double tangentCourse = 0.0;
    final double targetCircleStart = AngleUtil.normalizeAngle(finalCourse + (right ? -90.0 : 90.0));
    final double tangentCircleStart = AngleUtil.normalizeAngle(finalCourse + (right ? 90.0 : -90.0));

    final EditablePoint3D pMidpoint = geometry.acquirePoint();
    ellipsoid.interpolate(currentCircleCenter, targetCircleCenter, 0.5, pMidpoint);

    boolean fail = false;
    try {
      // If the solver throws IllegalArgumentException, fail is set and only the parallel route
      // below is considered.
      turnSolver.tangentPoint(pMidpoint, currentCircleCenter, turnRadius, !right, ellipsoid, 1.0,
                              pPreviousHeadingTangent);
      tangentCourse =
          AngleUtil.normalizeAngle(geometry.getAzimuthDegrees(currentCircleCenter, pPreviousHeadingTangent) + 180.0);
    }
    catch (IllegalArgumentException ex) {
      fail = true;
    }

    double newTargetCircleCenter = AngleUtil.normalizeAngle(targetCenterTangentCourse + (right ? -90.0 : 90.0));
    final double parallelExit = newTargetCircleCenter;
    final double parallelSweep = AngleUtil.sweepAngle(parallelExit, targetCircleStart, right);
    final double tangentSweep = AngleUtil.sweepAngle(tangentCourse, tangentCircleStart, !right);

    // Pick the shorter of the two ways onto the target circle
    EditablePoint3D secondCenter;
    double secondStart;
    double secondSweep;
    // There are two routes onto the final course. One is a crossing tangent through the midpoint
    // between both circle centres, ending on targetCircleCenter. The other is a parallel tangent
    // ending on pTargetCourseTangent. The crossing route wins when it exists and its second-circle
    // sweep is not longer; a tie also goes to it.
    if (!fail && !(Math.abs(parallelSweep) < Math.abs(tangentSweep))) {
      turnSolver.tangentPoint(pMidpoint, targetCircleCenter, turnRadius, !right, ellipsoid, 1.0, pNewTargetEntryPoint);
      secondCenter = targetCircleCenter;
      secondStart = tangentCourse;
      newTargetCircleCenter = AngleUtil.normalizeAngle(tangentCourse - 180.0);
      secondSweep = tangentSweep;
    }
    else {
      ellipsoid.geodesicPoint(pTargetCourseTangent, turnRadius, newTargetCircleCenter, pNewTargetEntryPoint);
      ellipsoid.geodesicPoint(currentCircleCenter, turnRadius, newTargetCircleCenter, pPreviousHeadingTangent);
      secondCenter = pTargetCourseTangent;
      secondStart = parallelExit;
      secondSweep = parallelSweep;
    }

    // This is the bearing from the current circle centre back to the aircraft. Example: on course
    // 0 turning right, the centre lies at 90 and the aircraft at bearing 270 from it.
    double prevCourse = AngleUtil.normalizeAngle(aircraftState.getAltitude() + (right ? -90.0 : 90.0));
    double firstSweep = AngleUtil.sweepAngle(prevCourse, newTargetCircleCenter, right);

    // First circle, unless it is (almost) a full turn
    if (Math.abs(firstSweep) - 355.0 < 0.0) {
      // Reached only for first arcs under 355 degrees; a near-full circle such as -356 is replaced
      // by a straight line to the entry point.
      geometry.emitAngleArc(currentCircleCenter, turnRadius, AngleUtil.toArcStartAngle(prevCourse), firstSweep, 0, 0,
                            SegmentType.normal, aircraftState, visitor);
      geometry.emitLine(pPreviousHeadingTangent, pNewTargetEntryPoint, SegmentType.normal, aircraftState, visitor);
    }
    else {
      geometry.emitLine(aircraftState.getPosition(), pNewTargetEntryPoint, SegmentType.normal, aircraftState, visitor);
    }

    // Second circle, unless it is (almost) a full turn
    if (Math.abs(secondSweep) - 355.0 < 0.0) {
      geometry.emitAngleArc(secondCenter, turnRadius, AngleUtil.toArcStartAngle(secondStart), secondSweep, 0, 0,
                            SegmentType.normal, aircraftState, visitor);
    }
    else {
      geometry.emitLine(pNewTargetEntryPoint, originalTarget, SegmentType.normal, aircraftState, visitor);
    }

    // The aircraft ends on the join point heading the final course, which need not be the fix;
    // connectLegs carries on from there towards targetPt.
    aircraftState.setPosition(originalTarget);
    aircraftState.setAltitude(finalCourse);

    connectLegs(targetPt, leg, nextLeg, visitor);
    return nextIndex;
  }

  private int processDirectToFix(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);

    ensureStartPosition(leg);

    EditablePoint3D fix = geometry.toGeodetic(leg.getFix());

    if (aircraftState.isValid()) {
      if (Double.isNaN(aircraftState.getAltitude())) {
        aircraftState.setAltitude(geometry.getAzimuthDegrees(aircraftState.getPosition(), fix));
      }

      final boolean accepted =
          geometry.isWithinDistance(aircraftState, fix, leg.getArcType(), visitor);
      // When the planner rejects the fix, the leg ends without connecting or drawing the fix.
      if (!accepted) {
        return legIndex + 1;
      }

      legIndex = nextLegIndex(procedure, legIndex, visitor);
      connectLegs(fix, leg, getLegAt(procedure, legIndex), visitor);
      geometry.emitPoint(fix, SegmentType.decoration, aircraftState, visitor);
    }
    else {
      // With no valid state after ensureStartPosition, an error line is drawn and the aircraft
      // jumps to the fix.
      geometry.emitLine(aircraftState.getPosition(), fix, SegmentType.error, aircraftState, visitor);
      aircraftState.setPosition(fix);
      geometry.log(1, "Teleported plane to terminator.");
      legIndex++;
    }

    return legIndex;
  }

  private int processArcLeg(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    EditablePoint3D targetPoint = geometry.toGeodetic(leg.getFix());

    int nextIndex = nextLegIndex(procedure, legIndex, visitor);
    ProcedureLeg nextLeg = getLegAt(procedure, nextIndex);

    if (aircraftState.isValid()) {
      EditablePoint3D arcCenter = geometry.toGeodetic(leg.getRecommendedNavaid());
      double arcStartAngle = geometry.getAzimuthDegrees(arcCenter, aircraftState.getPosition());
      double arcTargetAngle = geometry.getAzimuthDegrees(arcCenter, targetPoint);
      double arcRadius = ellipsoid.geodesicDistance(arcCenter, targetPoint);

      // True when the leg's arc type is right; it is passed as the direction flag of every sweep
      // on this arc.
      boolean arcDirLeft = leg.getArcType() == TurnDirection.right;

      geometry.emitPoint(arcCenter, SegmentType.decoration, aircraftState, visitor);
      geometry.emitPoint(targetPoint, SegmentType.decoration, aircraftState, visitor);

      // Leaving the arc with a turn onto a following course to fix
      boolean exception_C4 =
          nextLeg != null &&
          nextLeg.getLegType() == PathTerminator.courseToFix && !isFlyOver(leg);

      if (exception_C4) {
        EditablePoint3D exitPt = geometry.toGeodetic(nextLeg.getFix());
        double exitCourse = nextLeg.getCourse();

        final boolean leftHand =
            AngleUtil.isClockwise(arcDirLeft ? arcTargetAngle + 90 : arcTargetAngle - 90, exitCourse);
        double turnRadius = geometry.getLeftTurnRadius(aircraftState);

        EditablePoint3D turnExitPt = geometry.acquirePoint();
        try {
          // The exit fix's distance from the arc centre is passed on to the solver together with
          // the arc radius.
          double originalMagnitude = ellipsoid.geodesicDistance(exitPt, arcCenter);
          turnSolver.solveCircleCenterOnArc(exitPt, AngleUtil.normalizeAngle(exitCourse + 180), leftHand, arcCenter,
                                            arcRadius, turnRadius, ellipsoid, 1.0, !leftHand == arcDirLeft,
                                            originalMagnitude, turnExitPt);
        }
        catch (IllegalArgumentException ex) {
          // Exit point is too close
          geometry.log(1, "Can't calculate turn. The target fix may be too close.");
          // When no turn circle fits, an error line goes straight to the next fix, and the course
          // is taken from the next leg. The returned index skips the rest of this leg.
          geometry.emitLine(aircraftState.getPosition(), exitPt, SegmentType.error, aircraftState, visitor);
          aircraftState.setPosition(exitPt);
          aircraftState.setAltitude(getDistanceToLeg(exitPt, nextLeg));
          return nextIndex;
        }

        final double exitCrs = geometry.getAzimuthDegrees(arcCenter, turnExitPt);
        geometry.emitAngleArc(arcCenter, arcRadius, AngleUtil.toArcStartAngle(arcStartAngle),
                              AngleUtil.sweepAngle(arcStartAngle, exitCrs, arcDirLeft), 0, 0, SegmentType.normal,
                              aircraftState, visitor);

        final EditablePoint3D nwpIn = geometry.acquirePoint();
        ellipsoid.geodesicPoint(arcCenter, arcRadius, exitCrs, nwpIn);

        final double crst2 = geometry.getAzimuthDegrees(turnExitPt, nwpIn);
        // The turn circle is left at a right angle to the exit course; legEntry is the point where
        // the aircraft rolls out on that course.
        final double finalCrs = AngleUtil.normalizeAngle(leftHand ? exitCourse - 90.0 : exitCourse + 90.0);
        geometry.emitAngleArc(turnExitPt, turnRadius, AngleUtil.toArcStartAngle(crst2),
                              AngleUtil.sweepAngle(crst2, finalCrs, leftHand), 0, 0, SegmentType.connector,
                              aircraftState, visitor);
        EditablePoint3D legEntry = geometry.acquirePoint();
        ellipsoid.geodesicPoint(turnExitPt, turnRadius, finalCrs, legEntry);

        aircraftState.setPosition(legEntry);
        aircraftState.setAltitude(exitCourse);
        geometry.emitPoint(turnExitPt, SegmentType.decoration, aircraftState, visitor);
      }
      else {
        double start = AngleUtil.toArcStartAngle(arcStartAngle);
        double sweep = AngleUtil.sweepAngle(arcStartAngle, arcTargetAngle, arcDirLeft);

        // The arc is extended past the fix by asin(cruiseSpeed / radius) so that the following
        // track can be joined. Example: cruise speed 1000 on a radius of 20000 adds about 2.87
        // degrees. A cruise speed larger than the radius makes Math.asin return NaN.
        if (nextLeg != null && nextLeg.getLegType() == PathTerminator.trackToFix && !isFlyOver(leg)) {
          // Extend the arc so that the following track can be joined
          double maxDipDeflection =
              Math.toDegrees(Math.asin(getPerformance().getCruiseSpeed() / arcRadius));

          if (sweep < 0.0) {
            arcTargetAngle -= maxDipDeflection;
          }
          else if (sweep > 0.0) {
            arcTargetAngle += maxDipDeflection;
          }
          sweep = AngleUtil.sweepAngle(arcStartAngle, arcTargetAngle, arcDirLeft);
        }

        geometry.emitAngleArc(arcCenter, arcRadius, start, sweep, 0, 0, SegmentType.normal, aircraftState, visitor);

        final EditablePoint3D endCircle = geometry.acquirePoint();
        ellipsoid.geodesicPoint(arcCenter, arcRadius, arcTargetAngle, endCircle);

        aircraftState.setPosition(endCircle);
        // Leaving the arc, the course is at a right angle to the radius at the end angle.
        aircraftState.setAltitude(arcDirLeft ? arcTargetAngle + 90 : arcTargetAngle - 90);

        connectLegs(targetPoint, leg, nextLeg, visitor);
      }
    }
    else {
      geometry.navigateToDirect(aircraftState, targetPoint, visitor);
      connectLegs(targetPoint, leg, nextLeg, visitor);
    }

    return nextIndex;
  }

  private int processCourseFromFix(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    EditablePoint3D targetPoint = geometry.toGeodetic(leg.getFix());

    if (aircraftState.isValid()) {
      EditablePoint3D arcCenter = geometry.toGeodetic(leg.getArcCenter());
      double arcRadius = ellipsoid.geodesicDistance(arcCenter, targetPoint);
      double arcStartAngle;
      double arcTargetAngle;
      if (aircraftState.isValid()) {
        arcStartAngle = geometry.getAzimuthDegrees(arcCenter, aircraftState.getPosition());
        arcTargetAngle = geometry.getAzimuthDegrees(arcCenter, targetPoint);
        geometry.emitPoint(aircraftState.getPosition(), SegmentType.normal, aircraftState, visitor);
      }
      else {
        arcStartAngle = 0.0;
        arcTargetAngle = 360.0;
      }

      TurnDirection arcDirection = leg.getArcType();
      double exitCourse;
      double sweep;
      // For RF legs, left and right force the sweep direction. Any other value takes the shortest
      // sweep, and the exit course then uses the +90 side.
      if (TurnDirection.left.equals(arcDirection)) {
        exitCourse = AngleUtil.normalizeAngle(arcTargetAngle - 90.0);
        sweep = AngleUtil.sweepAngle(arcStartAngle, arcTargetAngle, false);
      }
      else if (TurnDirection.right.equals(arcDirection)) {
        exitCourse = AngleUtil.normalizeAngle(arcTargetAngle + 90.0);
        sweep = AngleUtil.sweepAngle(arcStartAngle, arcTargetAngle, true);
      }
      else {
        exitCourse = AngleUtil.normalizeAngle(arcTargetAngle + 90.0);
        sweep = AngleUtil.shortestSweep(arcStartAngle, arcTargetAngle);
      }

      geometry.emitAngleArc(arcCenter, arcRadius, AngleUtil.toArcStartAngle(arcStartAngle), sweep, 0, 0,
                            SegmentType.normal, aircraftState, visitor);

      // Draw decoration
      geometry.emitPoint(arcCenter, SegmentType.decoration, aircraftState, visitor);
      geometry.emitPoint(targetPoint, SegmentType.normal, aircraftState, visitor);

      if (leg.getRecommendedNavaid() != null) {
        EditablePoint3D nav = geometry.toGeodetic(leg.getRecommendedNavaid());
        if (nav != null) {
          geometry.emitPoint(nav, SegmentType.decoration, aircraftState, visitor);
        }
      }

      // The leg always ends exactly on its fix, whatever the arc end angle was.
      aircraftState.setPosition(targetPoint);
      aircraftState.setAltitude(exitCourse);
    }
    else {
      geometry.navigateToDirect(aircraftState, targetPoint, visitor);
    }

    return legIndex + 1;
  }

  private int processCourseToAltitude(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);

    ensureStartPosition(leg);

    if (Double.isNaN(aircraftState.getAltitude())) {
      aircraftState.setAltitude(leg.getCourse());
    }

    // A missing previous altitude is treated as 0, so the leg climbs from zero.
    if (Double.isNaN(aircraftState.getPreviousAltitude())) {
      aircraftState.setPreviousAltitude(0.0);
    }

    if (aircraftState.isValid()) {
      // Calculate distance using the performance profile.

      final double targetAltitude = getAltitudeConstraint(leg);
      final double dz = aircraftState.getPreviousAltitude();
      double distance;
      // Distance is the altitude change divided by the climb or descent rate. Example: from 1000
      // up to 5000 at a rate of 0.1 gives 40000. A zero rate gives an infinite distance, as Java
      // double division does.
      if (targetAltitude > dz) {
        // climb
        distance = (targetAltitude - dz) /
                   aircraftState.getPerformance().getClimbRate();
      }
      else {
        // descent
        distance = (dz - targetAltitude) /
                   aircraftState.getPerformance().getDescentRate();
      }
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("CA: leg distance is " + distance + "m");
      }

      EditablePoint3D target = geometry.acquirePoint();
      ellipsoid.geodesicPoint(aircraftState.getPosition(), distance, aircraftState.getAltitude(), target);

      legIndex = nextLegIndex(procedure, legIndex, visitor);
      connectLegs(target, leg, getLegAt(procedure, legIndex), visitor);

      // This is also set by updateAltitude after the leg returns normally; both use the same
      // constraint.
      aircraftState.setPreviousAltitude(targetAltitude);

      // Draw decoration
      geometry.emitPoint(aircraftState.getPosition(), SegmentType.decoration, aircraftState, visitor);
      geometry.emitPoint(target, SegmentType.decoration, aircraftState, visitor);
    }
    else {
      legIndex++;
    }

    return legIndex;
  }

  private int processDistanceLeg(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    ensureStartPosition(leg);

    if (aircraftState.isValid()) {
      EditablePoint3D center = geometry.toGeodetic(leg.getRecommendedNavaid());
      double course = leg.getCourse();
      double radius = leg.getDistance();

      geometry.emitPoint(center, SegmentType.decoration, aircraftState, visitor);
      geometry.emitAngleArc(center, radius, 0, 360, 0, 0, SegmentType.decoration, aircraftState, visitor);

      if (Double.isNaN(aircraftState.getAltitude())) {
        aircraftState.setAltitude(leg.getCourse());
      }

      // Draw decoration
      geometry.emitPoint(aircraftState.getPosition(), SegmentType.decoration, aircraftState, visitor);

      EditablePoint3D bigspot = geometry.acquirePoint();
      // The course line is made long enough to cross the distance circle: twice the larger of the
      // aircraft's distance to the centre and the radius. Example: 5000 from the centre with
      // radius 20000 gives 40000.
      double smaller = 2.0 * ellipsoid.geodesicDistance(aircraftState.getPosition(), center);
      double bigger = 2.0 * radius;
      ellipsoid.geodesicPoint(aircraftState.getPosition(), Math.max(smaller, bigger), course, bigspot);

      EditablePoint3D target = geometry.acquirePoint();
      EditablePoint3D dummy = geometry.acquirePoint();

      int count = arcIntersector
          .findIntersections(aircraftState.getPosition(), bigspot, center, radius, radius, 0.0, 0.0, 360.0,
                             ellipsoid, 0.0, 1.0, target, dummy);

      // The state is invalidated, so following legs restart from their own fix or navaid.
      if (count == 0) {
        // The course never reaches the distance circle
        aircraftState.invalidate();
        return legIndex + 1;
      }

      legIndex = nextLegIndex(procedure, legIndex, visitor);
      connectLegs(target, leg, getLegAt(procedure, legIndex), visitor);
    }
    else {
      legIndex++;
    }

    return legIndex;
  }

  private int processVorRadialLeg(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    ensureStartPosition(leg);
    EditablePoint3D center = geometry.toGeodetic(leg.getRecommendedNavaid());

    double course = leg.getCourse();
    double theta = leg.getTheta();

    if (Double.isNaN(aircraftState.getAltitude())) {
      aircraftState.setAltitude(leg.getCourse());
    }

    EditablePoint3D bigspot = geometry.acquirePoint();
    EditablePoint3D target = geometry.acquirePoint();
    EditablePoint3D intersection = geometry.acquirePoint();

    // Both the course and the radial are extended 2500000 so that their geodesic intersection can
    // be found.
    ellipsoid.geodesicPoint(aircraftState.getPosition(), 2500000.0, course, bigspot);
    ellipsoid.geodesicPoint(center, 2500000.0, theta, target);

    try {
      ellipsoid.geodesicIntersection(aircraftState.getPosition(), bigspot, center, target, intersection);
    }
    catch (Exception ex) {
      // The aircraft jumps to the navaid on the leg course, and only this leg is skipped.
      geometry.log(2, "Can't find intersection with VOR radial.");
      geometry.emitLine(aircraftState.getPosition(), center, SegmentType.error, aircraftState, visitor);
      aircraftState.setPosition(center);
      aircraftState.setAltitude(course);
      return legIndex + 1;
    }

    // An intersection whose bearing is more than 4 degrees off the course lies behind the aircraft
    // or off track. It is drawn as an error line and the aircraft jumps to it.
    if (AngleUtil.angleDifference(geometry.getAzimuthDegrees(aircraftState.getPosition(), intersection), course) > 4.0) {
      geometry.log(2, "Calculated intersection point is not on current course.");
      geometry.emitLine(aircraftState.getPosition(), intersection, SegmentType.error, aircraftState, visitor);
      aircraftState.setPosition(intersection);
      aircraftState.setAltitude(course);
      return legIndex + 1;
    }

    geometry.emitPoint(intersection, SegmentType.decoration, aircraftState, visitor);
    geometry.emitLine(center, intersection, SegmentType.decoration, aircraftState, visitor);
    geometry.emitLine(aircraftState.getPosition(), intersection, SegmentType.decoration, aircraftState, visitor);

    legIndex = nextLegIndex(procedure, legIndex, visitor);

    connectLegs(intersection, leg, getLegAt(procedure, legIndex), visitor);

    return legIndex;
  }

  private int processInterceptLeg(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    ensureStartPosition(leg);
    legIndex = nextLegIndex(procedure, legIndex, visitor);
    ProcedureLeg nextLeg = getLegAt(procedure, legIndex);

    // The index has already moved past any initial fix that nextLegIndex queued.
    if (!aircraftState.isValid()) {
      aircraftState.invalidate();
      return legIndex;
    }

    // For a final intercept leg, the aircraft just turns onto its course.
    if (nextLeg == null) {
      geometry.navigateToCourse(aircraftState, leg.getCourse(), leg.getArcType(), visitor);
      return legIndex;
    }

    EditablePoint3D first = geometry.acquirePoint();
    EditablePoint3D second = geometry.acquirePoint();

    // legIndex already points at the next leg, so the intercept points describe that leg's track.
    if (!computeInterceptPoints(procedure, legIndex, first, second)) {
      geometry.log(1, "Cannot find interception point of next leg " + nextLeg.getLegType());
      geometry.emitPoint(aircraftState.getPosition(), SegmentType.error, aircraftState, visitor);
      aircraftState.invalidate();
      return legIndex;
    }

    // The next leg is an initial fix: intercept the leg after it
    if (nextLeg.getLegType() == PathTerminator.initialFix) {
      interceptLegs.add(nextLeg);
      legIndex++;
      nextLeg = legIndex < procedure.getLegCount() ? procedure.getLeg(legIndex) : null;
    }

    final double course = leg.getCourse();

    if (Double.isNaN(aircraftState.getAltitude())) {
      aircraftState.setAltitude(leg.getCourse());
    }

    if (nextLeg.getLegType() == PathTerminator.courseToFix) {
      EditablePoint3D more = geometry.acquirePoint();
      final double distanceOnFix =
          GeodesicLines.distanceToLine(first, second, aircraftState.getPosition(), ellipsoid, 0.0, 0.0, more);

      // Already on the next leg's track
      if (distanceOnFix <= aircraftState.getPerformance().getCruiseSpeed()) {
        double nextLegCourse = nextLeg.getCourse();
        final double heading = aircraftState.getAltitude();
        final double normal = 180.0 - TOLERANCE;

        double delta = Math.abs(nextLegCourse - heading);
        // The fallback course is flown only when the next course is within 180 ± TOLERANCE of the
        // current course and the aircraft is under 10 from the next fix. Example: 270 against 90
        // gives 180, which lies inside (178, 182).
        if (delta > normal && delta < normal + 2.0 * TOLERANCE &&
            getEllipsoid().geodesicDistance(aircraftState.getPosition(), nextLeg.getFix()) < 10.0) {
          geometry.navigateToCourse(aircraftState, leg.getCourse(), leg.getArcType(), visitor);
        }
        return legIndex;
      }
    }

    EditablePoint3D circleCenter = geometry.acquirePoint();
    // A false result ends the leg here; circleCenter is not used.
    if (!geometry.turnOntoLine(aircraftState, course, leg.getArcType(), first, second, circleCenter, visitor)) {
      return legIndex;
    }

    // For a following course to fix, a fly-over leg goes direct to the turn point and then heads
    // for the fix with the next leg's direction. Otherwise a track segment rounds the corner onto
    // the fix.
    if (nextLeg.getLegType() == PathTerminator.courseToFix) {
      if (leg.getTurnType() == TurnType.flyOver) {
        geometry.navigateToDirect(aircraftState, circleCenter, visitor);
        addPointWithDirection(aircraftState, geometry.toGeodetic(nextLeg.getFix()), nextLeg.getArcType(), visitor);
      }
      else {
        addTrackSegment(aircraftState, circleCenter, geometry.toGeodetic(nextLeg.getFix()), visitor);
      }
    }
    else {
      connectLegs(circleCenter, leg, nextLeg, visitor);
    }
    return legIndex;
  }

  private int processFixThenAltitude(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    geometry.emitPoint(geometry.toGeodetic(leg.getFix()), SegmentType.decoration, aircraftState, visitor);

    // Seeds the state from the leg's own fix and course before the shared altitude handling.
    if (!aircraftState.isValid()) {
      aircraftState.setPosition(geometry.toGeodetic(leg.getFix()));
      aircraftState.setAltitude(leg.getCourse());
    }
    return processCourseToAltitude(procedure, legIndex, visitor);
  }

  private int processFixThenDistance(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    geometry.emitPoint(geometry.toGeodetic(leg.getFix()), SegmentType.decoration, aircraftState, visitor);

    // Seeds the state from the leg's own fix and course before the shared distance handling.
    if (!aircraftState.isValid()) {
      aircraftState.setPosition(geometry.toGeodetic(leg.getFix()));
      aircraftState.setAltitude(leg.getCourse());
    }
    return processDistanceLeg(procedure, legIndex, visitor);
  }

  private int processDistanceFromFix(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    EditablePoint3D fromFix = geometry.toGeodetic(leg.getFix());

    geometry.emitPoint(fromFix, SegmentType.decoration, aircraftState, visitor);

    if (!aircraftState.isValid()) {
      aircraftState.setPosition(fromFix);
      aircraftState.setAltitude(leg.getCourse());
    }

    double distance = leg.getDistance();
    double crs = leg.getCourse();

    EditablePoint3D target = geometry.acquirePoint();
    // The target is measured from the leg's fix, not from the aircraft position.
    ellipsoid.geodesicPoint(fromFix, distance, crs, target);

    // Draw decorative point
    geometry.emitPoint(target, SegmentType.decoration, aircraftState, visitor);

    legIndex = nextLegIndex(procedure, legIndex, visitor);
    connectLegs(target, leg, getLegAt(procedure, legIndex), visitor);

    return legIndex;
  }

  private int processTimedCourse(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);

    if (leg.getFix() != null) {
      EditablePoint3D fix = geometry.toGeodetic(leg.getFix());

      geometry.emitPoint(fix, SegmentType.decoration, aircraftState, visitor);

      if (!aircraftState.isValid()) {
        aircraftState.setPosition(fix);
        aircraftState.setAltitude(leg.getCourse());
      }
    }

    // With no fix and no prior state there is nothing to draw from.
    if (!aircraftState.isValid()) {
      return legIndex + 1;
    }

    // The leg length is one performance speed value along the leg course.
    double distanceAtSpeed = aircraftState.getPerformance().getSpeed();

    double crs = leg.getCourse();
    EditablePoint3D target = geometry.acquirePoint();
    ellipsoid.geodesicPoint(aircraftState.getPosition(), distanceAtSpeed, crs, target);

    geometry.emitPoint(target, SegmentType.decoration, aircraftState, visitor);

    legIndex = nextLegIndex(procedure, legIndex, visitor);
    connectLegs(target, leg, getLegAt(procedure, legIndex), visitor);

    return legIndex;
  }

  private int processCourseToAltitudeAlias(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    return processCourseToAltitude(procedure, legIndex, visitor);
  }

  private int processDistanceAlias(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    return processDistanceLeg(procedure, legIndex, visitor);
  }

  private int processVorRadialAlias(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    return processVorRadialLeg(procedure, legIndex, visitor);
  }

  private int processInterceptAlias(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    return processInterceptLeg(procedure, legIndex, visitor);
  }

  private int processTimedAlias(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    return processTimedCourse(procedure, legIndex, visitor);
  }

  private int processHold(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    EditablePoint3D fix = geometry.toGeodetic(leg.getFix());

    if (!aircraftState.isValid()) {
      aircraftState.setPosition(fix);
    }

    final boolean rightEntry = leg.getArcType() == TurnDirection.right;
    final double inboundCourse = leg.getCourse();

    // Outbound leg at 45 degrees from the inbound course
    TurnDirection turnStyle = rightEntry ? TurnDirection.left : TurnDirection.right;
    // The outbound leg runs 45 degrees off the inbound course, towards the side away from the
    // entry direction. The first turn goes the opposite way to the entry.
    double outboundArcEntry = rightEntry ? leg.getCourse() + 45.0 : leg.getCourse() - 45.0;
    double outboundLength;

    final double speed = aircraftState.getPerformance().getTurnRate();
    // The outbound length is duration × turn rate, else the leg distance, else 60 × turn rate.
    // Example: a turn rate of 100 with no duration and no distance gives 6000.
    if (Double.isNaN(leg.getDuration())) {
      if (Double.isNaN(leg.getDistance())) {
        outboundLength = 60 * speed;
      }
      else {
        outboundLength = leg.getDistance();
      }
    }
    else {
      outboundLength = leg.getDuration() * speed;
    }

    EditablePoint3D turnInstruction = geometry.acquirePoint();
    ellipsoid.geodesicPoint(fix, outboundLength, outboundArcEntry, turnInstruction);
    geometry.navigateToDirect(aircraftState, turnInstruction, visitor);
    geometry.turnToCourse(aircraftState, inboundCourse, turnStyle, visitor, false);

    // A straight segment of 60 × turn rate is drawn before the turn back.
    ellipsoid.geodesicPoint(aircraftState.getPosition(), speed * 60, aircraftState.getAltitude(), turnInstruction);
    geometry.navigateToDirect(aircraftState, turnInstruction, visitor);

    // Turn back to the inbound leg
    geometry.turnToCourse(
        aircraftState, (rightEntry ? inboundCourse + 180 : inboundCourse - 180),
        rightEntry ? TurnDirection.right : TurnDirection.left, visitor, false);

    // If a course to fix follows, the hold turns onto its inbound line and tracks to its fix. That
    // leg is still processed next, because only legIndex + 1 is returned.
    if (procedure.getLegCount() > legIndex + 1 &&
        procedure.getLeg(legIndex + 1).getLegType() == PathTerminator.courseToFix) {

      ShapePoint nextTarget = procedure.getLeg(legIndex + 1).getFix();
      double nextCourse = procedure.getLeg(legIndex + 1).getCourse();
      EditablePoint3D nextWayPoint = geometry.acquirePoint();
      double nextFlippedCourse = AngleUtil.normalizeAngle(nextCourse + 180.0);
      ellipsoid.geodesicPoint(nextTarget, 1.0E6, nextFlippedCourse, nextWayPoint);
      EditablePoint3D endPoint = geometry.acquirePoint();

      try {
        geometry.turnOntoLine(aircraftState, aircraftState.getAltitude(),
                              TurnDirection.either, nextTarget, nextWayPoint, endPoint, visitor);
      }
      catch (RuntimeException ex) {
        // If the turn onto the line fails, the leg ends without the track segment.
        return legIndex + 1;
      }

      addTrackSegment(aircraftState, endPoint, geometry.toGeodetic(nextTarget), visitor);
    }

    return legIndex + 1;
  }

  private int processProcedureTurn(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);
    ensureStartPosition(leg);

    EditablePoint3D fix = geometry.toGeodetic(leg.getFix());

    final double inboundCrs = leg.getCourse();
    final double outboundLength = getLegDistance(leg);
    final double turnRadius = geometry.getRightTurnRadius(aircraftState);
    final boolean rightEntry = leg.getArcType() != TurnDirection.left;

    final EditablePoint3D firstFix = geometry.acquirePoint();
    final EditablePoint3D secondFix = geometry.acquirePoint();
    final EditablePoint3D thirdFix = geometry.acquirePoint();
    final EditablePoint3D fourthFix = geometry.acquirePoint();
    final EditablePoint3D center = geometry.acquirePoint();

    // firstFix lies the outbound length behind the fix. secondFix and thirdFix lie two turn radii
    // abeam firstFix and the fix, and fourthFix and center lie one radius abeam them, on the entry
    // side.
    ellipsoid.geodesicPoint(fix, outboundLength, AngleUtil.normalizeAngle(inboundCrs + 180.0), firstFix);
    double firstHeading = rightEntry ? inboundCrs + 90.0 : inboundCrs - 90.0;
    ellipsoid.geodesicPoint(firstFix, turnRadius * 2.0, AngleUtil.normalizeAngle(firstHeading), secondFix);
    firstHeading = rightEntry ? inboundCrs + 90.0 : inboundCrs - 90.0;
    ellipsoid.geodesicPoint(fix, turnRadius * 2.0, AngleUtil.normalizeAngle(firstHeading), thirdFix);
    firstHeading = rightEntry ? inboundCrs + 90.0 : inboundCrs - 90.0;
    ellipsoid.geodesicPoint(firstFix, turnRadius, AngleUtil.normalizeAngle(firstHeading), fourthFix);
    firstHeading = rightEntry ? inboundCrs + 90.0 : inboundCrs - 90.0;
    ellipsoid.geodesicPoint(fix, turnRadius, AngleUtil.normalizeAngle(firstHeading), center);

    final double arc5Start = geometry.getAzimuthDegrees(center, fix);
    final double arc4Start = geometry.getAzimuthDegrees(fourthFix, firstFix);
    final double arc4End = geometry.getAzimuthDegrees(fourthFix, secondFix);
    final double arc567End = geometry.getAzimuthDegrees(center, thirdFix);

    geometry.emitPoint(fix, SegmentType.decoration, aircraftState, visitor);
    geometry.emitPoint(firstFix, SegmentType.decoration, aircraftState, visitor);
    geometry.emitPoint(secondFix, SegmentType.decoration, aircraftState, visitor);
    geometry.emitPoint(thirdFix, SegmentType.decoration, aircraftState, visitor);
    geometry.emitPoint(fourthFix, SegmentType.decoration, aircraftState, visitor);
    geometry.emitPoint(center, SegmentType.decoration, aircraftState, visitor);

    geometry.emitAngleArc(center, turnRadius, AngleUtil.toArcStartAngle(arc4Start),
                          AngleUtil.sweepAngle(arc4End, arc4Start, rightEntry), 0, 0, SegmentType.normal, aircraftState, visitor);

    geometry.emitLine(thirdFix, secondFix, SegmentType.normal, aircraftState, visitor);

    geometry.emitAngleArc(fourthFix, turnRadius, AngleUtil.toArcStartAngle(arc567End),
                          AngleUtil.sweepAngle(arc5Start, arc567End, rightEntry), 0, 0, SegmentType.normal, aircraftState, visitor);

    // The exit point of a preceding anticipated entry is used once and then cleared, so it never
    // carries over to a later leg.
    if (isAnticipateTurns() && turnEndPoint != null) {
      // Draw segments from turn exit point
      geometry.emitLine(firstFix, turnEndPoint, SegmentType.normal, aircraftState, visitor);
      geometry.emitLine(turnEndPoint, fix, SegmentType.normal, aircraftState, visitor);
      turnEndPoint = null;
    }
    else {
      geometry.emitLine(firstFix, fix, SegmentType.normal, aircraftState, visitor);
    }

    int nextIndex = nextLegIndex(procedure, legIndex, visitor);
    final ProcedureLeg nextLeg = getLegAt(procedure, nextIndex);

    // The state moves to the outbound fix only when another leg follows; connectLegs then joins
    // from the fix.
    if (nextLeg != null) {
      aircraftState.setPosition(firstFix);
      aircraftState.setAltitude(inboundCrs);
      connectLegs(fix, leg, nextLeg, visitor);
    }

    return nextIndex;
  }

  private int processProcedureTurnAlias(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    return processProcedureTurn(procedure, legIndex, visitor);
  }

  private int processProcedureTurnAlias2(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    return processProcedureTurn(procedure, legIndex, visitor);
  }

  private int processCourseForDuration(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    ProcedureLeg leg = procedure.getLeg(legIndex);

    if (leg.getFix() != null) {
      EditablePoint3D fix = geometry.toGeodetic(leg.getFix());

      geometry.emitPoint(fix, SegmentType.decoration, aircraftState, visitor);

      if (!aircraftState.isValid()) {
        aircraftState.setPosition(fix);
        aircraftState.setAltitude(leg.getCourse());
      }
    }

    double speed, distanceAtSpeed;

    // Use the leg duration, or 60 if none is given
    speed = aircraftState.getPerformance().getTurnRate();
    // Example: with no duration and a turn rate of 100, the target lies 6000 along the leg course.
    distanceAtSpeed = (Double.isNaN(leg.getDuration()) ? 60.0 : leg.getDuration()) * speed;

    double crs = leg.getCourse();
    EditablePoint3D target = geometry.acquirePoint();
    ellipsoid.geodesicPoint(aircraftState.getPosition(), distanceAtSpeed, crs, target);

    geometry.emitPoint(target, SegmentType.decoration, aircraftState, visitor);

    legIndex = nextLegIndex(procedure, legIndex, visitor);
    connectLegs(target, leg, getLegAt(procedure, legIndex), visitor);

    return legIndex;
  }

  private int processHoldAlias(Procedure procedure, int legIndex, ProcedureVisitor visitor) {
    return processHold(procedure, legIndex, visitor);
  }

  protected final Ellipsoid getEllipsoid() {
    return geometry.getEllipsoid();
  }

// Hooks for subclasses

  /**
   * Resets internal variables used to keep track of position and altitude information.
   *
   * @param procedure The aeronautical chart procedure that's about to be processed
   */
  protected void resetState(Procedure procedure) {
    aircraftState.invalidate();
  }

  /**
   * Setup code at the beginning of a leg.
   *
   * @param procedure the parent procedure
   * @param leg       the leg we are processing
   */
  protected void beginLeg(Procedure procedure, ProcedureLeg leg) {
    geometry.beginProcedureLeg(leg);
  }

  /**
   * Updates the aircraft altitude after a leg has been handled, using the altitude constraint of the leg.
   *
   * @param procedure the parent procedure
   * @param leg       the leg we are processing
   */
  protected void updateAltitude(Procedure procedure, ProcedureLeg leg) {
    aircraftState.setPreviousAltitude(getAltitudeConstraint(leg));
  }

  /**
   * Access the state of the aircraft that will be used to calculate the next leg.
   *
   * @return The current FlightState.
   */
  protected final FlightState getAircraftState() {
    return aircraftState;
  }

  /**
   * Emits a point.
   *
   * @param point   The point to add
   * @param type    Segment type of the added point
   * @param state   the aircraft state
   * @param visitor the object that will handle the geometry
   */
  protected final void addPoint(ShapePoint point, SegmentType type, FlightState state, ProcedureVisitor visitor) {
    geometry.emitPoint(point, type, state, visitor);
  }

  /**
   * Emits a segment line.
   *
   * @param start the start point
   * @param end   the end point
   * @param type  the segment type
   * @param state the aircraft state
   * @param visitor    the object that will handle the geometry
   */
  protected final void addSegment(ShapePoint start, ShapePoint end, SegmentType type, FlightState state, ProcedureVisitor visitor) {
    geometry.emitLine(start, end, type, state, visitor);
  }

  /**
   * Emits a circular arc.
   *
   * @param center the center of the arc
   * @param radius the radius of the arc
   * @param start  the start angle in degrees
   * @param sweep  the sweep angle in degrees
   * @param loc1   passed on unchanged to the geometry
   * @param loc2   passed on unchanged to the geometry
   * @param type   the segment type
   * @param state  the aircraft state
   * @param visitor     the object that will handle the geometry
   */
  protected final void addArc(ShapePoint center, double radius, double start, double sweep, double loc1, double loc2,
                              SegmentType type, FlightState state, ProcedureVisitor visitor) {
    geometry.emitAngleArc(center, radius, start, sweep, loc1, loc2, type, state, visitor);
  }

  /**
   * Adds a track segment between two points.
   *
   * @param state      the aircraft state
   * @param startPoint The start point of the track
   * @param endPoint   The end point of the track
   * @param visitor    the object that will handle the geometry
   */
  protected void addTrackSegment(FlightState state, ShapePoint startPoint, ShapePoint endPoint, ProcedureVisitor visitor) {
    geometry.flyby(state, startPoint, endPoint, visitor);
  }

  protected void addPointWithDirection(FlightState state, ShapePoint point, TurnDirection direction, ProcedureVisitor visitor) {
    geometry.navigateToFix(state, point, direction, visitor);
  }

  /**
   * Adds a turn onto an arc around the given center.
   *
   * @param state     the aircraft state
   * @param a         the fix to fly to
   * @param b         the arc center
   * @param course    the arc radius
   * @param direction the direction of the turn
   * @param visitor   the object that will handle the geometry
   */
  protected void addTurnSegment(FlightState state, ShapePoint a, ShapePoint b, double course, boolean direction, ProcedureVisitor visitor) {
    geometry.intercept(state, a, b, course, direction, visitor);
  }

  protected void addArcSegment(FlightState state, ShapePoint a, ShapePoint b, double course, boolean direction, ProcedureVisitor visitor) {
    geometry.flyOverTurn(state, a, b, course, direction, visitor);
  }

  public TrackingMode getTurnMode() {
    return turnMode;
  }

  public void setTurnMode(TrackingMode mode) {
    turnMode = mode;
  }
}
