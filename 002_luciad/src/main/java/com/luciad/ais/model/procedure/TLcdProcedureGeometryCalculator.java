/*
 * Turns a procedure's legs into NORMAL, CONNECTOR, DECORATION or ERROR points, lines and arcs that
 * a ProcedureGeometryBuilder hands to an ILcdProcedureGeometryHandler. For each leg,
 * calculateProcedureGeometry calls beginLeg, processLeg and updateAltitude. processLeg picks a
 * handler by leg type, and each handler returns the index of the next leg to process, so one step
 * may consume several legs. A shared TLcdAircraftState carries position, course and altitude
 * between legs. Most handlers end in connectLegs, which draws the way from the leg's end point
 * onto the following leg. IF legs stepped over this way are queued and emitted as single points
 * after the loop.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.geodesy.TLcdEllipsoidIntersectionUtil;
import com.luciad.ais.geodesy.TLcdEllipsoidRoundUtil;
import com.luciad.ais.geodesy.TLcdForwardAzimuthUtil;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegAltitudeDescription;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegType;
import com.luciad.ais.model.procedure.type.TLcdProcedureGeometryType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegTurnDirectionType;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegFixOverflyType;
import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.internal.util.logging.TLinFilteredLogger;
import com.luciad.reference.ILcdGeoReference;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

import java.util.Vector;

/**
 * <p>Class that calculates the geometry of an aeronautical chart procedure.</p>
 */
public class TLcdProcedureGeometryCalculator {

  /**
   * Not final because setClassTraceOn replaces it with the logger that TLinFilteredLogger returns;
   * isClassTraceOn reads whichever instance is current.
   */
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdProcedureGeometryCalculator.class.getName());

  /**
   * Cached copy of the builder's ellipsoid, used for every geodesic distance, offset point and
   * intersection in this class. It is read again in the constructor and in setReferences so that
   * it stays the one the builder reports.
   */
  private ILcdEllipsoid ellipsoid;
  /**
   * Intersects a geodesic line with a circular arc or a full circle. It finds where the current
   * course meets an AF arc and where a course meets a CD distance circle.
   */
  private TLcdEllipsoidIntersectionUtil arcIntersector;
  /**
   * Solves turn circles, giving centres and tangent points. It is used by the parallel and
   * teardrop entries, the CF turn, and the turn from an AF arc onto a CF leg.
   */
  private TLcdEllipsoidRoundUtil turnSolver;
  /**
   * Its current course is in degrees, and its current altitude is the altitude reached after the
   * last leg. isStateValid() gates every geometry step.
   */
  private TLcdAircraftState aircraftState;
  /**
   * Creates geodetic points, emits all geometry to the handler, logs procedure messages and holds
   * the discretization angle. Points from nextPoint come from a pool that
   * calculateProcedureGeometry resets after every leg.
   */
  private ProcedureGeometryBuilder geometry;
  /**
   * Read only by processRadiusToFix, when the aircraft projects more than three turn radii before
   * the CF fix. FOLLOW_COURSE then ends the turn three radii past the projected point; any other
   * mode ends it one radius before the fix.
   */
  private TrackingMode turnMode = TrackingMode.FOLLOW_COURSE;
  /**
   * Raw Vector of ILcdProcedureLeg. nextLegIndex and processInterceptLeg fill it with IF legs that
   * the walk steps over. It is cleared at the start of each calculation and drained after the leg
   * loop, where each queued leg becomes one NORMAL point at its fix.
   */
  private Vector interceptLegs = new Vector();
  /**
   * Read by buildTurnEntry and processProcedureTurn. When false, a holding entry only takes the
   * holding course. When true, a reversal, parallel or teardrop entry is drawn, and the holding
   * joins it at turnEndPoint.
   */
  private boolean anticipateTurns = false;
  /**
   * Carries the exit of a drawn holding entry from one leg to the next. The previous leg's
   * connectLegs reaches buildTurnEntry, whose entry builder sets this field. processProcedureTurn
   * of the holding leg then draws a line from it and clears it. It is stored as a 2D clone, so it
   * stays fixed after the builder's pool is reset.
   */
  private ILcd2DEditablePoint turnEndPoint;
  /**
   * In degrees. processInterceptLeg counts the aircraft as flying against a CF leg when the
   * absolute difference between the two courses lies strictly between 178 and 182.
   */
  private static final double TOLERANCE = 2.0;

  /**
   * Reports only this class's logger. The builder and validator loggers are switched together with
   * it by setClassTraceOn, but they are not checked here.
   */
  public static boolean isClassTraceOn() {
    return sLogger.isTraceEnabled();
  }

  public static void setClassTraceOn(boolean on) {
    // The builder and the leg validator follow the same switch, so tracing covers the whole
    // calculation.
    ProcedureGeometryBuilder.setClassTraceOn(on);
    LegValidator.setClassTraceOn(on);
    sLogger = TLinFilteredLogger.setClassTraceOn(sLogger, on);
  }

  public TLcdProcedureGeometryCalculator() {
    // The ellipsoid is read from the builder only after the builder exists. It therefore matches
    // the builder's default coordinate systems until setReferences changes them.
    arcIntersector = new TLcdEllipsoidIntersectionUtil();
    turnSolver = new TLcdEllipsoidRoundUtil();
    aircraftState = new TLcdAircraftState();
    geometry = new ProcedureGeometryBuilder();
    ellipsoid = geometry.getEllipsoid();
  }

  /**
   * Sets the reference of the procedure's points and the reference of the generated geometry.
   *
   * @param aSource the reference of the procedure's points
   * @param aTarget the reference in which the geometry is handed to the handler
   */
  public void setReferences(ILcdGeoReference aSource, ILcdGeoReference aTarget) {
    // The builder reads procedure points in aSource and delivers geometry in aTarget. The cached
    // ellipsoid is read again afterwards so that this class keeps using the one the builder
    // reports.
    geometry.setCoordinateSystems(aSource, aTarget);
    ellipsoid = geometry.getEllipsoid();
  }

  /**
   * Sets the aircraft performance settings used to calculate the geometry.
   *
   * @param aSettings the aircraft performance settings
   */
  public void setAircraftPerformanceSettings(TLcdAircraftPerformanceSettings aSettings) {
    // Stored on the aircraft state. Climb and descent rates, default speed, holding lengths and
    // holding turn radius are read from there during the calculation.
    aircraftState.setAircraftPerformanceSettings(aSettings);
  }

  /**
   * Returns the aircraft performance settings used to calculate the geometry.
   *
   * @return the aircraft performance settings
   */
  public TLcdAircraftPerformanceSettings getAircraftPerformanceSettings() {
    return aircraftState.getAircraftPerformanceSettings();
  }

  /**
   * Only holding entries are affected; see buildTurnEntry and processProcedureTurn.
   */
  public void setAnticipateTurns(boolean anticipateTurns) {
    this.anticipateTurns = anticipateTurns;
  }

  public boolean isAnticipateTurns() {
    return anticipateTurns;
  }

  /**
   * Sets the angle, in degrees, of each segment into which arcs and turns are divided.
   *
   * @param aAngle the angle, must be strictly positive
   * @see com.luciad.ais.model.procedure.TLcdProcedureGeometryCalculator#getDiscretizationResolutionAngle()
   */
  public void setDiscretizationResolutionAngle(double aAngle) {
    // Zero and negative angles throw IllegalArgumentException and leave the builder's current
    // angle unchanged.
    if (aAngle <= 0.0) {
      throw new IllegalArgumentException("The given angle " + aAngle + " should strictly positive");
    }

    // Stored in the planner; getDiscretizationResolutionAngle reads the same value back.
    geometry.setDiscretizationResolutionAngle(aAngle);
  }

  /**
   * Returns the angle, in degrees, of each segment into which arcs and turns are divided.
   *
   * @return the angle
   */
  public double getDiscretizationResolutionAngle() {
    return geometry.getDiscretizationResolutionAngle();
  }

  // Skips an initial fix that directly follows a leg which is not an intercept leg;
  // such fixes are emitted after the whole procedure has been processed.
  private int nextLegIndex(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    final ILcdProcedureLeg currentLeg = procedure.getLeg(legIndex);

    // nextLeg is null on the last leg, so a procedure ending on this leg never queues anything.
    final ILcdProcedureLeg nextLeg = legIndex < procedure.getLegCount() - 1 ? procedure.getLeg(legIndex + 1) : null;
    // CI and VI legs are left out because processInterceptLeg uses a following IF itself, to
    // compute the intercept track, before it queues it. Any other leg followed by an IF queues
    // that IF, and the IF then takes no part in connecting legs.
    if (currentLeg.getType() != TLcdProcedureLegType.CI &&
        currentLeg.getType() != TLcdProcedureLegType.VI &&
        nextLeg != null &&
        nextLeg.getType() == TLcdProcedureLegType.IF) {

      // Queued legs are not drawn in sequence; calculateProcedureGeometry emits each as a single normal
      // point after all other legs.
      interceptLegs.add(nextLeg);
      final ILcdProcedureLeg nextNextLeg = legIndex < procedure.getLegCount() - 2 ? procedure.getLeg(legIndex + 2) : null;

      // Steps over the queued IF, so the return value is two past the current leg. Example: leg 3
      // followed by an IF at 4 returns 5, and the caller connects leg 3 directly to leg 5.
      legIndex++;
    }

    return legIndex + 1;
  }

  private ILcdProcedureLeg getLegAt(ILcdProcedure procedure, int index) {
    // Returns null past the end; connectLegs and the transition helpers take null to mean there is
    // no following leg.
    return (index < procedure.getLegCount()) ? procedure.getLeg(index) : null;
  }

  /**
   * Generates the route shape for the given procedure.
   *
   * @param procedure the procedure to be processed
   * @param visitor   the visitor that receives the generated geometry
   */
  public synchronized void calculateProcedureGeometry(ILcdProcedure procedure, ILcdProcedureGeometryHandler visitor) {

    // The method is synchronized because per-run state lives in fields (aircraftState,
    // interceptLegs, turnEndPoint), so one instance serves one procedure at a time.
    if (sLogger.isTraceEnabled()) {
      sLogger.trace("Procedure '" + procedure.getDesignator() + "' (" + procedure.getLegCount() + " legs)");
    }

    // Legs queued by an earlier call must not be emitted again.
    interceptLegs.clear();
    // The builder begins the procedure before the handler does and ends it after the handler, so
    // the builder's setup encloses all handler callbacks.
    geometry.beginProcedure(procedure);
    visitor.beginProcedure(procedure);

    // Hook for subclasses. The base version invalidates the aircraft state, so the first leg must
    // establish a position. TLcdProcedure3DGeometryCalculator also clears its altitudes here.
    resetState(procedure);

    int legIndex = 0;
    // The index is advanced only by what processLeg returns or by the failure handlers below. A
    // handler that consumes several legs therefore moves it by more than one.
    while (legIndex < procedure.getLegCount()) {
      final ILcdProcedureLeg leg = procedure.getLeg(legIndex);
      try {
        // The order matters. beginLeg runs before processing, and updateAltitude runs only after
        // processLeg has drawn the leg, so the leg's constraint becomes the current altitude only
        // after its geometry is emitted. updateAltitude uses the leg at the starting index even
        // when processLeg also consumed the legs after it.
        beginLeg(procedure, leg);
        legIndex = processLeg(procedure, legIndex, visitor);
        updateAltitude(procedure, leg);
      }
      catch (NullPointerException nex) {
        geometry.logProcedureMessage(2, "Leg data seems to be incomplete.");
        setPositionFromLeg(leg, visitor);
        legIndex++;
      }
      catch (Exception ex) {
        geometry.logProcedureMessage(2, "Error during geometry calculation (" + ex.getMessage() + ").");
        setPositionFromLeg(leg, visitor);
        legIndex++;
      }
      // Runs after every leg, failed or not, so points from nextPoint are not meant to outlive
      // their leg. turnEndPoint, which is kept, is stored as a clone.
      geometry.resetPointPool();
    }

    // Queued IF legs are drawn only now. Each is framed by its own beginProcedureLeg and emitted
    // as one NORMAL point, carrying the aircraft state left by the last leg.
    for (int i = 0; i < interceptLegs.size(); i++) {
      try {
        ILcdProcedureLeg leg = (ILcdProcedureLeg) interceptLegs.get(i);
        visitor.beginProcedureLeg(leg);
        ILcd3DEditablePoint point = geometry.createGeodeticPoint(leg.getFix());
        geometry.handlePoint(point, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
      }
      catch (NullPointerException nex) {
        geometry.logProcedureMessage(2, "Leg data seems to be incomplete.");
      }
    }

    // The end order mirrors the begin order: the handler first, then the builder.
    visitor.endProcedure();
    geometry.endProcedure();
  }

  /**
   * Recovery after a failed leg. It emits an ERROR point and, where the leg gives one, puts the
   * aircraft on the leg's fix or course, so the following legs have a place to start.
   */
  private void setPositionFromLeg(ILcdProcedureLeg leg, ILcdProcedureGeometryHandler visitor) {
    // Without a fix there is nothing to move to. Only the current position is marked, and only
    // when it is valid.
    if (leg == null || leg.getFix() == null) {
      if (aircraftState.isStateValid()) {
        geometry.handlePoint(aircraftState.getCurrentPosition(), TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
      }
    }
    else {
      // For a CI leg the position stays where it is and only the course is taken from the leg.
      // Every other leg moves the aircraft to its fix and leaves the course unchanged.
      if (leg.getType() == TLcdProcedureLegType.CI) {
        geometry.handlePoint(aircraftState.getCurrentPosition(), TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
        aircraftState.setCurrentCourse(leg.getCourse());
      }
      else {
        ILcd3DEditablePoint point = geometry.createGeodeticPoint(leg.getFix());
        geometry.handlePoint(point, TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
        aircraftState.setCurrentPosition(point);
      }
    }
  }

  /**
   * Acts only on an invalid state. It places the aircraft at a start point and takes that point's
   * height as the altitude. Candidate points with a NaN coordinate are ignored.
   */
  private void ensureStartPosition(ILcdProcedureLeg leg) {
    if (!aircraftState.isStateValid()) {
      TLcdProcedureLegType terminator = leg.getType();
      // DF and CF legs start from their recommended navaid; every other leg type starts from its
      // own fix.
      if (terminator == TLcdProcedureLegType.DF || terminator == TLcdProcedureLegType.CF) {
        ILcdPoint navaid = leg.getRecommendedNavaid();
        if (navaid != null && !Double.isNaN(navaid.getX()) && !Double.isNaN(navaid.getY())) {
          ILcdPoint navaid3d = geometry.createGeodeticPoint(navaid);

          aircraftState.setCurrentPosition(navaid3d);
          aircraftState.setCurrentAltitude(navaid3d.getZ());
          geometry.logProcedureMessage(0, "No valid position at start of leg, using recommended navaid instead.");
          if (sLogger.isTraceEnabled()) {
            sLogger.trace("Set current position to " + navaid3d.getX() + "; " + navaid3d.getY());
            sLogger.trace("Set current altitude to " + navaid3d.getZ());
          }
        }
      }
      else {
        ILcdPoint fix = leg.getFix();
        if (fix != null && !Double.isNaN(fix.getX()) && !Double.isNaN(fix.getY())) {
          ILcdPoint target = geometry.createGeodeticPoint(fix);

          aircraftState.setCurrentPosition(target);
          aircraftState.setCurrentAltitude(target.getZ());
          geometry.logProcedureMessage(0, "No valid position at start of leg, using fix instead.");
          if (sLogger.isTraceEnabled()) {
            sLogger.trace("Set current position to " + target.getX() + "; " + target.getY());
            sLogger.trace("Set current altitude to " + target.getZ());
          }
        }
      }
      // Still inside the invalid-state branch: the course is taken from the leg only when none is
      // known and the leg has one.
      if (Double.isNaN(aircraftState.getCurrentCourse()) && !Double.isNaN(leg.getCourse())) {
        geometry.logProcedureMessage(0, "No valid course at start of leg.");
        aircraftState.setCurrentCourse(leg.getCourse());
        if (sLogger.isTraceEnabled()) {
          sLogger.trace("Set current course to " + aircraftState.getCurrentCourse());
        }
      }
    }
  }

  /**
   * Dispatches one leg by type and returns the index of the next leg to process. VA, VD, VR, VI
   * and VM share the handlers of CA, CD, CR, CI and FM. HA and HM share the HF handler, and PT
   * shares the PI handler. FA and FD set up a start fix and then reuse the CA and CD handlers.
   */
  private int processLeg(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    // Legs rejected by LegValidator get no geometry: the handler receives no beginProcedureLeg for
    // them and the aircraft state is untouched. calculateProcedureGeometry still applies their
    // altitude through updateAltitude afterwards.
    if (!LegValidator.isLegValid(leg)) {
      return legIndex + 1;
    }

    TLcdProcedureLegType legType = leg.getType();
    // The handler sees beginProcedureLeg only for valid legs, whereas the builder was already told
    // about the leg in beginLeg.
    visitor.beginProcedureLeg(leg);

    if (legType == TLcdProcedureLegType.IF) {
      legIndex = processCourseToFix(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.TF) {
      legIndex = processDmeArc(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.CF) {
      legIndex = processRadiusToFix(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.DF) {
      legIndex = processDirectToFix(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.AF) {
      legIndex = processArcLeg(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.RF) {
      legIndex = processCourseFromFix(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.CA) {
      legIndex = processCourseToAltitude(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.CD) {
      legIndex = processDistanceLeg(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.CR) {
      legIndex = processVorRadialLeg(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.CI) {
      legIndex = processInterceptLeg(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.FA) {
      legIndex = processFixThenAltitude(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.FD) {
      legIndex = processFixThenDistance(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.FC) {
      legIndex = processDistanceFromFix(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.FM) {
      legIndex = processTimedCourse(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.VA) {
      legIndex = processCourseToAltitudeAlias(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.VD) {
      legIndex = processDistanceAlias(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.VR) {
      legIndex = processVorRadialAlias(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.VI) {
      legIndex = processInterceptAlias(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.VM) {
      legIndex = processTimedAlias(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.PI) {
      legIndex = processHold(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.HF) {
      legIndex = processProcedureTurn(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.HA) {
      legIndex = processProcedureTurnAlias(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.HM) {
      legIndex = processProcedureTurnAlias2(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.FT) {
      legIndex = processCourseForDuration(procedure, legIndex, visitor);
    }
    else if (legType == TLcdProcedureLegType.PT) {
      legIndex = processHoldAlias(procedure, legIndex, visitor);
    }
    else {
      // For an unknown type the aircraft stays where it is. The ERROR point marks the spot only
      // when a position exists.
      if (aircraftState.isStateValid()) {
        geometry.handlePoint(aircraftState.getCurrentPosition(), TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
      }
      geometry.logProcedureMessage(2, "Unrecognized leg type: " + legType);
      legIndex++;
    }

    return legIndex;
  }

  /**
   * Reads the leg's lower and upper altitudes and its altitude description as the constraint code.
   * At and between prefer the lower value, at-or-above gives the lower and at-or-below the upper.
   * Missing values fall back to the other bound and then to the previous altitude. Example:
   * between 5000 and 3000 gives 4000.
   */
  double getAltitudeConstraint(ILcdProcedureLeg leg) {
    double lower = leg.getAltitudeLower();
    double upper = leg.getAltitudeUpper();
    TLcdProcedureLegAltitudeDescription altcode = leg.getAltitudeDescription();

    // Example: AT with lower NaN and upper 2500 gives 2500. AT with neither bound gives the
    // current altitude, which may itself be NaN.
    if (altcode == TLcdProcedureLegAltitudeDescription.AT) {
      if (!Double.isNaN(lower)) {
        return lower;
      }
      else if (!Double.isNaN(upper)) {
        return upper;
      }
      else {
        return aircraftState.getCurrentAltitude();
      }
    }
    else if (altcode == TLcdProcedureLegAltitudeDescription.AT_OR_ABOVE) {
      return Double.isNaN(lower) ? aircraftState.getCurrentAltitude() : lower;
    }
    else if (altcode == TLcdProcedureLegAltitudeDescription.AT_OR_BELOW) {
      return Double.isNaN(upper) ? aircraftState.getCurrentAltitude() : upper;
    }
    else if (altcode == TLcdProcedureLegAltitudeDescription.BETWEEN) {
      if (!Double.isNaN(lower) && !Double.isNaN(upper)) {
        return (lower + upper) / 2.0;
      }
      else if (!Double.isNaN(lower)) {
        return lower;
      }
      else if (!Double.isNaN(upper)) {
        return upper;
      }
      return aircraftState.getCurrentAltitude();
    }
    // Any other description, null included, returns the current altitude, so updateAltitude leaves
    // it unchanged.
    return aircraftState.getCurrentAltitude();
  }

  // Returns a geodetic point on the next leg, or null if none can be determined
  private ILcdPoint getTransitionPoint(ILcdPoint currentFix, ILcdProcedureLeg nextLeg) {
    // For course-based next legs, the transition point lies 100000 along the next leg's course
    // from the current fix. For IF and TF it is the next leg's fix itself. For FA, FC, FD, FM and
    // PI it lies 100000 along the course from the next leg's own fix. CF, DF, AF, RF, holding legs
    // and a missing fix give null.
    if (nextLeg != null) {
      TLcdProcedureLegType type = nextLeg.getType();

      if (type == TLcdProcedureLegType.CA ||
          type == TLcdProcedureLegType.CD ||
          type == TLcdProcedureLegType.CI ||
          type == TLcdProcedureLegType.CR ||
          type == TLcdProcedureLegType.VA ||
          type == TLcdProcedureLegType.VD ||
          type == TLcdProcedureLegType.VI ||
          type == TLcdProcedureLegType.VM ||
          type == TLcdProcedureLegType.VR) {

        double course = nextLeg.getCourse();

        ILcd3DEditablePoint transition = geometry.nextPoint();
        // The point comes from the builder's pool, so connectLegs uses it only within the current
        // leg.
        ellipsoid.geodesicPointSFCT(currentFix, 100000.0, course, transition);
        return transition;
      }
      else if (nextLeg.getFix() != null &&
               (type == TLcdProcedureLegType.IF || type == TLcdProcedureLegType.TF)) {
        return geometry.createGeodeticPoint(nextLeg.getFix());
      }
      else if (nextLeg.getFix() != null &&
               (type == TLcdProcedureLegType.FA ||
                type == TLcdProcedureLegType.FC ||
                type == TLcdProcedureLegType.FD ||
                type == TLcdProcedureLegType.FM ||
                type == TLcdProcedureLegType.PI)) {
        ILcd3DEditablePoint start = geometry.createGeodeticPoint(nextLeg.getFix());
        double course = nextLeg.getCourse();

        ILcd3DEditablePoint transition = geometry.nextPoint();
        ellipsoid.geodesicPointSFCT(start, 100000.0, course, transition);
        return transition;
      }
    }
    return null;
  }

  /**
   * Gives the leg's own course only for these course-based types; connectLegs then turns onto it.
   * For any other type, and for null, it returns NaN, which sends connectLegs to the
   * transition-point path instead.
   */
  private double getLegCourse(ILcdProcedureLeg leg) {
    if (leg == null) {
      return Double.NaN;
    }
    else {
      TLcdProcedureLegType type = leg.getType();

      if (type == TLcdProcedureLegType.CA ||
          type == TLcdProcedureLegType.CD ||
          type == TLcdProcedureLegType.CR ||
          type == TLcdProcedureLegType.FT ||
          type == TLcdProcedureLegType.FA ||
          type == TLcdProcedureLegType.FC ||
          type == TLcdProcedureLegType.FD ||
          type == TLcdProcedureLegType.FM ||
          type == TLcdProcedureLegType.PI ||
          type == TLcdProcedureLegType.PT ||
          type == TLcdProcedureLegType.VA ||
          type == TLcdProcedureLegType.VD ||
          type == TLcdProcedureLegType.VM ||
          type == TLcdProcedureLegType.VR) {

        return leg.getCourse();
      }

      return Double.NaN;
    }
  }

  // Computes geodetic points describing the next leg's track. Returns false if the leg is not a valid interception leg.
  private boolean computeInterceptPoints(ILcdProcedure procedure, int index, ILcd3DEditablePoint firstPoint,
                                         ILcd3DEditablePoint secondPoint) {
    // Writes two points on the track of the leg at index into firstPoint and secondPoint;
    // processInterceptLeg intersects the intercept course with the line through them. A leg
    // without a fix yields false at once.
    final ILcdProcedureLeg peekLeg = procedure.getLeg(index);

    if (peekLeg.getFix() == null) {
      return false;
    }

    final TLcdProcedureLegType type = peekLeg.getType();
    // For an AF leg the track is the DME arc around the recommended navaid through the fix. The
    // arc segment runs between the leg course and theta, starting at theta when the other way
    // round exceeds 180 degrees. Example: course 90 and theta 30 give sweep 60 from 90. Course 30
    // and theta 90 give 300, so the start becomes theta (90) with sweep 60.
    if (type == TLcdProcedureLegType.AF) {
      final ILcd3DEditablePoint fix = geometry.createGeodeticPoint(peekLeg.getFix());
      ILcd3DEditablePoint center = geometry.createGeodeticPoint(peekLeg.getRecommendedNavaid());
      final double finalCourse = peekLeg.getCourse();
      final double theta = peekLeg.getTheta();

      final double radius = ellipsoid.geodesicDistance(center, fix);
      double startAngle = TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(finalCourse);
      double sweepAngle;
      if (finalCourse > theta) {
        sweepAngle = finalCourse - theta;
      }
      else {
        sweepAngle = 360 - theta + finalCourse;
        if (sweepAngle > 180.0) {
          startAngle = TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(theta);
          sweepAngle = theta - finalCourse;
        }
      }

      // Intersect the current course with the arc
      final ILcd3DEditablePoint firstPt = geometry.nextPoint();
      final ILcd3DEditablePoint secondPt = geometry.nextPoint();
      final ILcd3DEditablePoint target = geometry.nextPoint();
      // The current course is extended 1.0E6 to a far target point. If that line misses the arc
      // segment, the same line reversed is tried against the full circle, so a crossing outside
      // the segment's angles still counts.
      ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), 1.0E6, aircraftState.getCurrentCourse(), target);
      int count =
          arcIntersector.intersection2DGeodesicLineWithArcSegment(aircraftState.getCurrentPosition(), target,
                                           center, radius, radius, 0.0, startAngle, sweepAngle, ellipsoid, 0.0, 1.0,
                                           firstPt, secondPt);
      if (count == 0) {
        count = arcIntersector.intersection2DGeodesicLineWithArcSegment(target, aircraftState.getCurrentPosition(), center, radius, radius,
                                                 0.0, 0.0, 360.0, ellipsoid,
                                                 0.0, 1.0, firstPt, secondPt);
      }
      if (count >= 1) {

        // With two crossings, the one nearer the aircraft is kept in firstPt.
        if (count == 2) {
          final double firstDistance = ellipsoid.geodesicDistance(aircraftState.getCurrentPosition(), firstPt);
          final double secondDistance = ellipsoid.geodesicDistance(aircraftState.getCurrentPosition(), secondPt);
          if (secondDistance < firstDistance) {
            firstPt.move2D(secondPt);
          }
        }

        // +/- 90 degrees from the current course
        ellipsoid.geodesicPointSFCT(firstPt, radius, aircraftState.getCurrentCourse() + 90.0, firstPoint);
        ellipsoid.geodesicPointSFCT(firstPt, radius, aircraftState.getCurrentCourse() - 90.0, secondPoint);
        return true;
      }
    }
    else if (type == TLcdProcedureLegType.FA ||
             type == TLcdProcedureLegType.FC ||
             type == TLcdProcedureLegType.FD ||
             type == TLcdProcedureLegType.FM) {
      final ILcd3DEditablePoint fix = geometry.createGeodeticPoint(peekLeg.getFix());
      final double course = peekLeg.getCourse();
      firstPoint.move2D(fix);
      ellipsoid.geodesicPointSFCT(fix, 100000.0, course, secondPoint);
      return true;
    }
    else if (type == TLcdProcedureLegType.CF) {
      final ILcd3DEditablePoint fix = geometry.createGeodeticPoint(peekLeg.getFix());
      final double course = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(peekLeg.getCourse() + 180.0);
      secondPoint.move2D(fix);
      ellipsoid.geodesicPointSFCT(fix, 100000.0, course, firstPoint);
      return true;
    }
    else if (type == TLcdProcedureLegType.IF) {
      if (index < procedure.getLegCount() - 1) {
        final ILcdProcedureLeg nextLeg = procedure.getLeg(index + 1);
        if (nextLeg.getType() == TLcdProcedureLegType.TF) {
          final ILcd3DEditablePoint startFix = geometry.createGeodeticPoint(peekLeg.getFix());
          final ILcd3DEditablePoint endFix = geometry.createGeodeticPoint(nextLeg.getFix());
          firstPoint.move2D(startFix);
          secondPoint.move2D(endFix);
          return true;
        }
      }
    }
    else if (type == TLcdProcedureLegType.TF) {
      if (peekLeg.getRecommendedNavaid() != null) {
        // Reported, but still accepted
        geometry.logProcedureMessage(1, "CI/VI followed by TF is not allowed by ARINC 424!");
        geometry.transformToGeodetic(peekLeg.getRecommendedNavaid(), firstPoint);
        geometry.transformToGeodetic(peekLeg.getFix(), secondPoint);
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the course that leads onto nextLeg: its own course for course-based types, or the
   * course from current to its fix for HA, HM, HF, IF, PI and TF. It returns NaN for null, for
   * other types and for a missing fix. Callers store the result as the aircraft course.
   */
  private double getDistanceToLeg(ILcdPoint current, ILcdProcedureLeg nextLeg) {
    if (nextLeg != null) {
      TLcdProcedureLegType type = nextLeg.getType();

      if (type == TLcdProcedureLegType.CA ||
          type == TLcdProcedureLegType.CD ||
          type == TLcdProcedureLegType.CI ||
          type == TLcdProcedureLegType.CR ||
          type == TLcdProcedureLegType.FA ||
          type == TLcdProcedureLegType.FC ||
          type == TLcdProcedureLegType.FD ||
          type == TLcdProcedureLegType.FM ||
          type == TLcdProcedureLegType.VA ||
          type == TLcdProcedureLegType.VD ||
          type == TLcdProcedureLegType.VI ||
          type == TLcdProcedureLegType.VM ||
          type == TLcdProcedureLegType.VR) {

        return nextLeg.getCourse();
      }
      else if (nextLeg.getFix() != null &&
               (type == TLcdProcedureLegType.HA ||
                type == TLcdProcedureLegType.HM ||
                type == TLcdProcedureLegType.HF ||
                type == TLcdProcedureLegType.IF ||
                type == TLcdProcedureLegType.PI ||
                type == TLcdProcedureLegType.TF)) {
        ILcd3DEditablePoint fromFix = geometry.createGeodeticPoint(nextLeg.getFix());
        return geometry.getCourseBetween(current, fromFix);
      }
    }
    return Double.NaN;
  }

  private boolean isFlyOver(ILcdProcedureLeg leg) {
    return leg.getFixOverflyType() == TLcdProcedureLegFixOverflyType.FLY_OVER;
  }

  /**
   * Draws a reversal entry into a holding fix as decoration points, a first connector arc, a
   * connecting line and a second connector arc. The end of the second arc is recorded in
   * turnEndPoint. The aircraft state is not changed here; buildTurnEntry has already moved it to
   * the fix.
   */
  private void buildReversalTurn(ILcdProcedureLeg leg, ILcdProcedureGeometryHandler visitor, boolean left) {
    final ILcd3DEditablePoint fix = geometry.createGeodeticPoint(leg.getFix());
    final double course = leg.getCourse();
    final double turnLength = getLegDistance(leg);
    // The minimum turn radius is used for both turn directions.
    final double radius = geometry.getTurnRadius(aircraftState);

    // current is the centre of the first circle. It lies one turn radius from the fix, at +90
    // degrees from the current course when the flag is true and at -90 otherwise.
    final ILcd3DEditablePoint current = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(fix, radius, left ?
        aircraftState.getCurrentCourse() + 90.0 :
        aircraftState.getCurrentCourse() - 90.0, current);

    // The side drawn comes from the leg's turn direction, with anything but LEFT counting as
    // right, independently of the flag.
    final boolean right = leg.getTurnDirectionType() != TLcdProcedureLegTurnDirectionType.LEFT;

    final ILcd3DEditablePoint arc1Center = geometry.nextPoint();
    final ILcd3DEditablePoint turnIn = geometry.nextPoint();
    final ILcd3DEditablePoint arc2Center = geometry.nextPoint();

    // turnIn is first the point turnLength back from the fix along the reciprocal of the holding
    // course. arc2Center lies one radius abeam of it on the turn side.
    ellipsoid.geodesicPointSFCT(fix, turnLength, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(course + 180), turnIn);
    double headingToIn = right ? course + 90.0 : course - 90.0;
    ellipsoid.geodesicPointSFCT(turnIn, radius, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(headingToIn), arc2Center);

    double crs, arc2Start, arc2Entry, arc2End, arc1End;
    arc2Start = geometry.getCourseBetween(current, fix);
    // arc2Entry must be read before the next lines reuse turnIn as a point one radius from
    // arc2Center, perpendicular to the line from the first centre to the second.
    arc2Entry = geometry.getCourseBetween(arc2Center, turnIn);
    crs = geometry.getCourseBetween(current, arc2Center);
    // arc1Center is a point on the first circle, offset perpendicular to the line between the
    // centres. Together with the new turnIn it forms the tangent drawn between the two circles.
    ellipsoid.geodesicPointSFCT(current, radius, right ? crs - 90.0 : crs + 90.0, arc1Center);
    ellipsoid.geodesicPointSFCT(arc2Center, radius, right ? crs - 90.0 : crs + 90.0, turnIn);

    // The four construction points are emitted as DECORATION; the flown path is the CONNECTOR
    // geometry that follows.
    geometry.handlePoint(current, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    geometry.handlePoint(arc2Center, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    geometry.handlePoint(arc1Center, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    geometry.handlePoint(turnIn, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

    arc1End = geometry.getCourseBetween(current, arc1Center);
    arc2End = geometry.getCourseBetween(arc2Center, turnIn);

    // Draw first circle
    geometry.generateArc(current, radius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arc2Start),
                          TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arc2Start, arc1End, right), 0, 0, TLcdProcedureGeometryType.CONNECTOR, aircraftState, visitor);

    // Connecting line
    geometry.handleLine(arc1Center, turnIn, TLcdProcedureGeometryType.CONNECTOR, aircraftState, visitor);

    // Draw second circle
    ILcdPoint endPoint =
        geometry.generateArc(arc2Center, radius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arc2End),
                              TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arc2End, arc2Entry, right), 0, 0, TLcdProcedureGeometryType.CONNECTOR, aircraftState,
                              visitor);
    // generateArc may return null, in which case turnEndPoint keeps its earlier value.
    if (endPoint != null) {
      turnEndPoint = endPoint.cloneAs2DEditablePoint();
    }
  }

  /**
   * Draws a parallel entry. The aircraft turns onto the reciprocal of the holding course, flies
   * turnLength outbound, turns back onto the holding course, and then follows two connector arcs
   * around arcCenter and fourthFix. It ends at the fix on the holding course, with the last arc's
   * end stored in turnEndPoint.
   */
  private void buildParallelTurn(ILcdProcedureLeg leg, ILcdProcedureGeometryHandler visitor, boolean left) {
    final ILcd3DEditablePoint fix = geometry.createGeodeticPoint(leg.getFix());
    final double course = leg.getCourse();
    final double leg1Course = course + 180.0;
    final double turnLength = getLegDistance(leg);
    final double radius = geometry.getTurnRadius(aircraftState);

    final ILcd3DEditablePoint current = geometry.nextPoint();

    // The first turn has no prescribed side (null direction) and moves the aircraft state. The
    // outbound point below is therefore measured from the position and course after the turn.
    geometry.turnOntoCourseAsConnector(aircraftState, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(leg1Course), null, visitor);

    ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), turnLength, aircraftState.getCurrentCourse(), current);
    geometry.flyDirectTo(aircraftState, current, visitor, true);
    geometry.turnOntoCourseAsConnector(aircraftState, course, left ? TLcdProcedureLegTurnDirectionType.LEFT : TLcdProcedureLegTurnDirectionType.RIGHT, visitor);

    final ILcd3DEditablePoint arcCenter = geometry.nextPoint();
    final double centerCourse = left ? course - 90.0 : course + 90.0;
    ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), radius, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(centerCourse), arcCenter);

    final ILcd3DEditablePoint secondFix = geometry.nextPoint();
    // secondFix lies turnLength back from the fix on the reciprocal course. The turn solver
    // derives fourthFix, the centre of the second arc, from secondFix, the holding course and the
    // circle around arcCenter.
    ellipsoid.geodesicPointSFCT(fix, turnLength, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(leg1Course), secondFix);

    final ILcd3DEditablePoint fourthFix = geometry.nextPoint();
    turnSolver.findCenterPoint(secondFix, course, !left, arcCenter, radius, radius, ellipsoid, 1.0, true, fourthFix);

    double crs = geometry.getCourseBetween(arcCenter, fourthFix);
    final ILcd3DEditablePoint thirdFix = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(arcCenter, radius, crs, thirdFix);

    double arc1Start = left ? course - 90.0 : course + 90.0;
    double arc1End = geometry.getCourseBetween(arcCenter, aircraftState.getCurrentPosition());
    double arc2Start = geometry.getCourseBetween(arcCenter, thirdFix);
    double arc2End = geometry.getCourseBetween(fourthFix, thirdFix);

    double arc1Sws = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(arc1Start);

    boolean swapped1 = false;
    boolean swapped2 = false;

    // Each arc is drawn from its first azimuth to its second. When a pair does not run clockwise,
    // the two are swapped and the arc is drawn from the far end back with a negative sweep, which
    // covers the same span.
    if (!TLcdForwardAzimuthUtil.isForwardAzimuthClockwise(arc1End, arc2Start)) {
      double temp = arc1End;
      arc1End = arc2Start;
      arc2Start = temp;
      swapped1 = true;
    }

    if (!TLcdForwardAzimuthUtil.isForwardAzimuthClockwise(arc2End, arc1Sws)) {
      double temp = arc2End;
      arc2End = arc1Sws;
      arc1Sws = temp;
      swapped2 = true;
    }

    // Draw first circle
    if (swapped1) {
      geometry.generateArc(arcCenter, radius,
                            TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arc1End) + TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arc1End, arc2Start),
                            -TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arc1End, arc2Start), 0, 0, TLcdProcedureGeometryType.CONNECTOR, aircraftState, visitor);
    }
    else {
      geometry.generateArc(arcCenter, radius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arc1End),
                            TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arc1End, arc2Start), 0, 0,
                            TLcdProcedureGeometryType.CONNECTOR, aircraftState, visitor);
    }

    // Draw second circle
    ILcdPoint endPoint;
    if (swapped2) {
      endPoint =
          geometry.generateArc(fourthFix, radius,
                                TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arc2End) + TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arc2End, arc1Sws),
                                -TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arc2End, arc1Sws), 0, 0, TLcdProcedureGeometryType.CONNECTOR, aircraftState, visitor);
      if (endPoint != null) {
        turnEndPoint = endPoint.cloneAs2DEditablePoint();
      }
    }
    else {
      endPoint =
          geometry.generateArc(fourthFix, radius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arc2End),
                                TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arc2End, arc1Sws), 0, 0,
                                TLcdProcedureGeometryType.CONNECTOR, aircraftState, visitor);
      if (endPoint != null) {
        turnEndPoint = endPoint.cloneAs2DEditablePoint();
      }
    }

    // The entry hands over at the fix on the holding course, whatever point the drawn arcs ended
    // at.
    aircraftState.setCurrentPosition(fix);
    aircraftState.setCurrentCourse(course);
  }

  /**
   * Draws a teardrop entry. The aircraft turns onto an outbound course 150 degrees from the
   * holding course, flies straight to a tangent point, and arcs round to abeam the fix. Example:
   * holding course 090 gives an outbound course of 240 with the flag true and 300 with it false.
   */
  private void buildTeardropTurn(ILcdProcedureLeg leg, ILcdProcedureGeometryHandler visitor, boolean left) {
    final ILcd3DEditablePoint fix = geometry.createGeodeticPoint(leg.getFix());
    final double course = leg.getCourse();
    final double turnLength = getLegDistance(leg);
    final double radius = geometry.getTurnRadius(aircraftState);

    final double leg1Course = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(left ? course + 150.0 : course - 150.0);

    geometry.turnOntoCourseAsConnector(aircraftState, leg1Course, null, visitor);

    final ILcd3DEditablePoint secondFix = geometry.nextPoint();
    final ILcd3DEditablePoint leg2Start = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(fix, turnLength, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(course + 180.0), secondFix);
    // leg2Start lies five turnLengths back along the reciprocal, and intersFix lies two
    // turnLengths ahead on the outbound course. With the fix, these are the three points the
    // solver uses to place the turn circle's centre. Example: a turnLength of 6000 gives 30000 and
    // 12000.
    ellipsoid.geodesicPointSFCT(fix, turnLength * 5.0, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(course + 180.0), leg2Start);

    final ILcd3DEditablePoint intersFix = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), turnLength * 2.0, aircraftState.getCurrentCourse(), intersFix);

    final ILcd3DEditablePoint center = geometry.nextPoint();
    turnSolver.findCenterPoint(leg2Start, fix, intersFix, radius, ellipsoid, 1.0, center);

    final ILcd3DEditablePoint firstFix = geometry.nextPoint();
    // firstFix is where a tangent from the current position touches that circle; the aircraft
    // flies straight to it before the arc.
    turnSolver.findTangentialThroughPoint(aircraftState.getCurrentPosition(), center, radius, left, ellipsoid, 1.0, firstFix);

    geometry.handlePoint(firstFix, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    geometry.flyDirectTo(aircraftState, firstFix, visitor, true);

    double arc1Start = geometry.getCourseBetween(center, firstFix);

    // The arc stops at the azimuth perpendicular to the holding course: course -90 with the flag
    // true, +90 otherwise. thirdFix, the point there, becomes turnEndPoint.
    double headingToFix = left ? course - 90.0 : course + 90.0;
    final ILcd3DEditablePoint thirdFix = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(center, radius, headingToFix, thirdFix);

    // Draw the first circle
    geometry.generateArc(center, radius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arc1Start),
                          TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arc1Start, headingToFix, left), 0, 0,
                          TLcdProcedureGeometryType.CONNECTOR, aircraftState, visitor);

    turnEndPoint = thirdFix.cloneAs2DEditablePoint();

    aircraftState.setCurrentPosition(fix);
    aircraftState.setCurrentCourse(course);
  }

  /**
   * Example: a duration of 60 at a default speed of 100 gives 6000. With neither duration nor
   * distance, the holding leg length is used as the length.
   */
  private double getLegDistance(ILcdProcedureLeg leg) {
    // Duration wins whenever it is set, even if a distance is given as well.
    if (!Double.isNaN(leg.getDuration())) {
      final double speed = aircraftState.getAircraftPerformanceSettings().getDefaultSpeed();
      return leg.getDuration() * speed;
    }
    else {
      if (!Double.isNaN(leg.getDistance())) {
        return leg.getDistance();
      }
      else {
        return aircraftState.getAircraftPerformanceSettings().getHoldingLegLength();
      }
    }
  }

  /**
   * Flies to a holding fix. When turns are anticipated, it draws the entry chosen by the angle
   * between the arrival course and the holding course; otherwise it just takes the holding course.
   */
  private void buildTurnEntry(ILcdProcedureLeg leg, ILcdProcedureGeometryHandler visitor) {
    // Without a position no entry can be drawn, and the course is left unchanged.
    if (!aircraftState.isStateValid()) {
      return;
    }

    final ILcd3DEditablePoint fix = geometry.createGeodeticPoint(leg.getFix());
    // The approach to the holding fix is NORMAL geometry, and the aircraft stands on the fix
    // before any entry is built.
    geometry.handleLine(aircraftState.getCurrentPosition(), fix, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
    aircraftState.setCurrentPosition(fix);

    if (isAnticipateTurns()) {
      double turnLength = getLegDistance(leg);

      // Holdings shorter than 10 get no entry drawing, only the holding course.
      if (turnLength < 10.0) {
        aircraftState.setCurrentCourse(leg.getCourse());
        return;
      }

      final double delta = TLcdForwardAzimuthUtil.getForwardAzimuthDelta(aircraftState.getCurrentCourse(), leg.getCourse());
      // Below 4 degrees of course change nothing is drawn, and the arrival course is kept.
      if (delta < 4.0) /* Less than 4 degrees difference */ {
        /* Do nothing */
      }
      else {
        // Get aircraft heading on reversed leg, [0 - 360[
        final double heading = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(aircraftState.getCurrentCourse() - 180.0 - leg.getCourse());

        // Determine if turn is right
        boolean right = leg.getTurnDirectionType() != TLcdProcedureLegTurnDirectionType.LEFT;

        // heading is the arrival course relative to the reciprocal of the holding course, in [0,
        // 360). Example: arriving on 000 to hold on 270 gives 0 - 180 - 270 = -450, normalized to
        // 270, so a right-hand holding draws a reversal. Right-hand holdings use reversal for
        // (110, 290), teardrop for [290, 360) and parallel for [0, 110]. Left-hand holdings use
        // reversal for (70, 250), parallel for [250, 360) and teardrop for [0, 70].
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
      // Without anticipation, the aircraft simply takes the holding course at the fix.
      aircraftState.setCurrentCourse(leg.getCourse());
    }
  }


  /**
   * Draws the way from the current aircraft position to prevFix, the end of the leg just handled,
   * and onto nextLeg, leaving the state at the handover point. The branch depends on nextLeg's
   * type. For FA, FC, FD, FM and FT next legs it also depends on the previous leg's type.
   */
  private void connectLegs(ILcdPoint prevFix, ILcdProcedureLeg prevLeg, ILcdProcedureLeg nextLeg, ILcdProcedureGeometryHandler visitor) {
    // Last leg: just fly to its end.
    if (nextLeg == null) {
      geometry.flyTo(aircraftState, prevFix, visitor);
      return;
    }

    // Turn entries
    if (nextLeg.getType() == TLcdProcedureLegType.HA ||
        nextLeg.getType() == TLcdProcedureLegType.HF ||
        nextLeg.getType() == TLcdProcedureLegType.HM) {
      buildTurnEntry(nextLeg, visitor);
    }
    else if (nextLeg.getType() == TLcdProcedureLegType.CI ||
             nextLeg.getType() == TLcdProcedureLegType.VI) {
      geometry.flyTo(aircraftState, prevFix, visitor);
    }
    else if ((nextLeg.getType() != TLcdProcedureLegType.FA &&
              nextLeg.getType() != TLcdProcedureLegType.FC &&
              nextLeg.getType() != TLcdProcedureLegType.FD &&
              nextLeg.getType() != TLcdProcedureLegType.FM &&
              nextLeg.getType() != TLcdProcedureLegType.FT) ||
             prevLeg.getType() == TLcdProcedureLegType.HA ||
             prevLeg.getType() == TLcdProcedureLegType.HF ||
             prevLeg.getType() == TLcdProcedureLegType.HM ||
             prevLeg.getType() == TLcdProcedureLegType.CI ||
             prevLeg.getType() == TLcdProcedureLegType.VI ||
             prevLeg.getType() == TLcdProcedureLegType.RF ||
             prevLeg.getType() == TLcdProcedureLegType.TF ||
             prevLeg.getType() == TLcdProcedureLegType.AF ||
             prevLeg.getType() == TLcdProcedureLegType.DF ||
             prevLeg.getType() == TLcdProcedureLegType.CF) {
      if (aircraftState.isStateValid()) {
        final double course = getLegCourse(nextLeg);

        // Without a known course, the aircraft is taken to be heading at prevFix.
        if (Double.isNaN(aircraftState.getCurrentCourse())) {
          aircraftState.setCurrentCourse(geometry.getCourseBetween(aircraftState.getCurrentPosition(), prevFix));
        }

        // A course-based next leg, other than FA, FC and FD, is joined by flying to prevFix and
        // then turning onto its course as connector geometry. FA, FC and FD define their line from
        // their own fix, so they take the transition-point path below.
        if (!Double.isNaN(course) &&
            nextLeg.getType() != TLcdProcedureLegType.FA &&
            nextLeg.getType() != TLcdProcedureLegType.FC &&
            nextLeg.getType() != TLcdProcedureLegType.FD) {
          geometry.flyTo(aircraftState, prevFix, visitor);
          geometry.turnOntoCourseAsConnector(aircraftState, course, nextLeg.getTurnDirectionType(), visitor);
        }
        else {
          // Otherwise the aircraft joins the line from prevFix towards the transition point.
          // Fly-over legs, or an aircraft already standing on prevFix, pass the fix first and then
          // turn; fly-by legs turn onto the line without passing it.
          ILcdPoint transitionPt = getTransitionPoint(prevFix, nextLeg);
          if (transitionPt != null) {
            if (isFlyOver(prevLeg) || aircraftState.getCurrentPosition().equals(prevFix)) {
              geometry.flyTo(aircraftState, prevFix, visitor);
              addPointWithDirection(aircraftState, transitionPt, nextLeg.getTurnDirectionType(), visitor);
            }
            else {
              addTrackSegment(aircraftState, prevFix, transitionPt, visitor);
            }
          }
          else if (nextLeg != null && nextLeg.getType() == TLcdProcedureLegType.AF &&
                   prevLeg.getType() != TLcdProcedureLegType.AF) {
            final ILcd3DEditablePoint center2 = geometry.createGeodeticPoint(nextLeg.getRecommendedNavaid());
            final ILcd3DEditablePoint target2 = geometry.createGeodeticPoint(nextLeg.getFix());
            double radius = ellipsoid.geodesicDistance(center2, target2);
            boolean right = nextLeg.getTurnDirectionType() == TLcdProcedureLegTurnDirectionType.RIGHT;

            double arc1Final = nextLeg.getCourse();

            double arc1Start = right ? arc1Final + 90 : arc1Final - 90;
            double arcStart = TLcdForwardAzimuthUtil.getForwardAzimuthDelta(aircraftState.getCurrentCourse(), arc1Start);

            // Below 4 degrees the join is a plain NORMAL line to prevFix; above 120 degrees it is
            // marked as an ERROR line. In both cases the aircraft then holds the arc course at
            // prevFix.
            if (arcStart < 4.0) {
              geometry.logProcedureMessage(0, "Transition onto arc: turn is negligible");
              geometry.handleLine(aircraftState.getCurrentPosition(), prevFix, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
              aircraftState.setCurrentPosition(prevFix);
              aircraftState.setCurrentCourse(arc1Start);
              return;
            }

            if (arcStart > 120) {
              geometry.logProcedureMessage(0, "Transition onto arc: turn is too large");
              geometry.handleLine(aircraftState.getCurrentPosition(), prevFix, TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
              aircraftState.setCurrentPosition(prevFix);
              aircraftState.setCurrentCourse(arc1Start);
              return;
            }

            // The arc radius travels in the parameter named course of addArcSegment and
            // addTurnSegment.
            if (isFlyOver(prevLeg)) {
              addArcSegment(aircraftState, prevFix, center2, radius, right, visitor);
            }
            else {
              addTurnSegment(aircraftState, prevFix, center2, radius, right, visitor);
            }
          }
          else {
            geometry.flyTo(aircraftState, prevFix, visitor);
          }
        }
      }
      else {
        geometry.flyTo(aircraftState, prevFix, visitor);
      }
    }
    else {
      // An F-type next leg after a leg not in the list above: fly straight to prevFix, then turn
      // into the next leg's track. That track is defined by its fix and a point fifteen turn radii
      // along its course. Example: a turn radius of 2000 puts that point 30000 out.
      geometry.flyDirectTo(aircraftState, prevFix, visitor, false);

      ILcd3DEditablePoint targetPoint = geometry.createGeodeticPoint(nextLeg.getFix());
      ILcd3DEditablePoint endPoint = geometry.nextPoint();
      double turnRadius = geometry.getTurnRadius(aircraftState);
      ellipsoid.geodesicPointSFCT(targetPoint, turnRadius * 15.0, nextLeg.getCourse(), endPoint);
      geometry.turnIntoLeg(aircraftState, targetPoint, endPoint, nextLeg.getTurnDirectionType(), visitor);
    }
  }

  /**
   * Handles IF. With a known position, a fix elsewhere is reached by an ERROR line and the
   * aircraft is moved onto it. Without a position, the fix becomes the start of the procedure.
   */
  private int processCourseToFix(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    ILcdPoint ptFt = geometry.createGeodeticPoint(leg.getFix());

    if (aircraftState.isStateValid()) {
      if (!ptFt.equals(aircraftState.getCurrentPosition())) {
        geometry.handleLine(aircraftState.getCurrentPosition(), ptFt, TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
        aircraftState.setCurrentPosition(ptFt);
        geometry.logProcedureMessage(1, "Teleported plane to terminator.");
      }

      legIndex++;
    }
    else {
      // On the first leg, the altitude comes from the lower value, then the upper value, then the
      // fix height.
      aircraftState.setCurrentPosition(ptFt);

      double lower = leg.getAltitudeLower();
      double upper = leg.getAltitudeUpper();

      if (!Double.isNaN(lower)) {
        aircraftState.setCurrentAltitude(lower);
      }
      else if (!Double.isNaN(upper)) {
        aircraftState.setCurrentAltitude(upper);
      }
      else {
        aircraftState.setCurrentAltitude(ptFt.getZ());
      }

      // The start course comes from the leg or, failing that, from the leg after it through
      // getDistanceToLeg. Example: an IF without a course followed by a TF gets the course from
      // the IF fix to the TF fix.
      double upcoming = leg.getCourse();
      if (!Double.isNaN(upcoming)) {
        aircraftState.setCurrentCourse(upcoming);
        legIndex++;
      }
      else {
        legIndex = nextLegIndex(procedure, legIndex, visitor);
        final ILcdProcedureLeg nextLeg = getLegAt(procedure, legIndex);

        // Take the course from the next leg
        aircraftState.setCurrentCourse(getDistanceToLeg(aircraftState.getCurrentPosition(), nextLeg));
      }
    }

    // Both branches end by emitting the fix as a NORMAL point.
    geometry.handlePoint(ptFt, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
    return legIndex;
  }

  /**
   * Handles TF. The course is set to the bearing of the leg's fix, and connectLegs draws the
   * straight line to it and the join onto the following leg.
   */
  private int processDmeArc(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    ILcd3DEditablePoint targetPt = geometry.createGeodeticPoint(leg.getFix());

    if (aircraftState.isStateValid()) {
      // Within 10 of the fix, the leg is skipped with no geometry and no connection to the
      // following leg.
      if (ellipsoid.geodesicDistance(targetPt, aircraftState.getCurrentPosition()) < 10.0) {
        // We are already there
        return legIndex + 1;
      }

      aircraftState.setCurrentCourse(geometry.getCourseBetween(aircraftState.getCurrentPosition(), targetPt));
      legIndex = nextLegIndex(procedure, legIndex, visitor);
      connectLegs(targetPt, leg, getLegAt(procedure, legIndex), visitor);

      // The fix is marked as DECORATION after connectLegs, so the handler receives the mark after
      // the track.
      geometry.handlePoint(targetPt, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    }
    else {
      // With no position yet, the aircraft starts at the fix, which is marked as ERROR.
      aircraftState.setCurrentPosition(targetPt);
      geometry.handlePoint(targetPt, TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
      geometry.logProcedureMessage(1, "Teleported plane to terminator.");
      legIndex++;
    }

    return legIndex;
  }

  /**
   * Handles CF with a turn from the current course onto the leg's inbound course. The turn is
   * built from a circle at the aircraft and a circle at the turn's end point, joined by a tangent
   * line. connectLegs then flies on to the fix. The end point, originalTarget, depends on where
   * the aircraft projects onto the inbound line.
   */
  private int processRadiusToFix(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);

    ensureStartPosition(leg);

    ILcdPoint targetPt = geometry.createGeodeticPoint(leg.getFix());
    double distance = ellipsoid.geodesicDistance(aircraftState.getCurrentPosition(), targetPt);

    // Already at the fix: one NORMAL point, and the next leg starts from here without connectLegs.
    if (distance < 10.0) {
      // We're already here
      geometry.handlePoint(aircraftState.getCurrentPosition(), TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
      return legIndex + 1;
    }

    final double finalCourse = leg.getCourse();

    double turnRadius = geometry.getTurnRadius(aircraftState);

    // Still no position after ensureStartPosition: the aircraft is put on the fix with the inbound
    // course. Distance 0 then routes it into the too-close branch unless the course check below
    // passes first.
    if (!aircraftState.isStateValid()) {
      aircraftState.setCurrentPosition(targetPt);
      aircraftState.setCurrentCourse(finalCourse);
      distance = 0.0;
    }

    if (Double.isNaN(aircraftState.getCurrentCourse())) {
      aircraftState.setCurrentCourse(geometry.getCourseBetween(aircraftState.getCurrentPosition(), targetPt));
    }

    geometry.handlePoint(targetPt, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

    int nextIndex = nextLegIndex(procedure, legIndex, visitor);
    final ILcdProcedureLeg nextLeg = getLegAt(procedure, nextIndex);

    final double targetCourse = geometry.getCourseBetween(aircraftState.getCurrentPosition(), targetPt);

    // When the bearing to the fix is within 4 degrees of both the current course and the inbound
    // course, the aircraft is already lined up, and connectLegs draws the straight way in.
    double diff1 = TLcdForwardAzimuthUtil.getForwardAzimuthDelta(targetCourse, aircraftState.getCurrentCourse());
    double diff2 = TLcdForwardAzimuthUtil.getForwardAzimuthDelta(targetCourse, finalCourse);
    if (diff1 < 4.0 && diff2 < 4.0) {
      connectLegs(targetPt, leg, nextLeg, visitor);
      return nextIndex;
    }

    // A fix closer than 10 leaves no room to turn. An ERROR line is drawn, and the aircraft is put
    // on the fix with the inbound course.
    if (distance < 10.0) {
      // TargetFix is too close
      geometry.logProcedureMessage(2, "Fix is too close to maneuver towards.");
      geometry.handleLine(aircraftState.getCurrentPosition(), targetPt, TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
      aircraftState.setCurrentPosition(targetPt);
      aircraftState.setCurrentCourse(finalCourse);
      connectLegs(targetPt, leg, nextLeg, visitor);
      return nextIndex;
    }

    ILcd3DEditablePoint originalTarget = geometry.nextPoint();
    // This point, 1.0E6 back on the reciprocal of the inbound course, and the fix span the inbound
    // line. originalTarget is reused afterwards as the end point of the turn.
    ellipsoid.geodesicPointSFCT(targetPt, 1.0E6, finalCourse - 180, originalTarget);

    // Project the aircraft position onto the inbound course
    final ILcd3DEditablePoint newTargetPointHere = geometry.nextPoint();
    final double d = TLcdEllipsoidUtil.closestPointOnGeodesic(originalTarget, targetPt, aircraftState.getCurrentPosition(),
                                                  ellipsoid, 0.0, 1.0, newTargetPointHere);
    final double e = ellipsoid.geodesicDistance(newTargetPointHere, targetPt);

    // Where the turn ends, with turn radius R. Example: R = 1000 and a projection e = 5000 before
    // the fix gives e > 3R. FOLLOW_COURSE then ends the turn 3000 past the projection (2000 before
    // the fix); any other mode ends it 1000 before the fix. With d < 2R or e <= R the turn ends on
    // the fix; otherwise it ends R past the projection.
    if (e > 3.0 * turnRadius) {
      // Force a line
      if (turnMode == TrackingMode.FOLLOW_COURSE) {
        ellipsoid.geodesicPointSFCT(newTargetPointHere, 3.0 * turnRadius, finalCourse, originalTarget);
      }
      else {
        ellipsoid.geodesicPointSFCT(targetPt, turnRadius, finalCourse - 180.0, originalTarget);
      }
    }
    else if (d < 2.0 * turnRadius || e <= turnRadius) {
      // No straight line before the fix
      originalTarget = targetPt.cloneAs3DEditablePoint();
    }
    else {
      ellipsoid.geodesicPointSFCT(newTargetPointHere, turnRadius, finalCourse, originalTarget);
    }

    // Turn side: clockwise from the current course to the inbound course means right, unless the
    // leg prescribes LEFT or RIGHT.
    boolean right = TLcdForwardAzimuthUtil.isForwardAzimuthClockwise(aircraftState.getCurrentCourse(), finalCourse);

    // An explicit turn direction overrides the computed one
    TLcdProcedureLegTurnDirectionType turnStyle = leg.getTurnDirectionType();
    if (turnStyle != null) {
      if (turnStyle == TLcdProcedureLegTurnDirectionType.LEFT) {
        right = false;
      }
      else if (turnStyle == TLcdProcedureLegTurnDirectionType.RIGHT) {
        right = true;
      }
    }

    // The first circle sits one radius abeam the aircraft on the turn side. The two candidate end
    // circles sit one radius either side of the end point: targetCircleCenter opposite the turn
    // side, pTargetCourseTangent on it.
    final ILcd3DEditablePoint currentCircleCenter = geometry.nextPoint();
    final double currentCourse = aircraftState.getCurrentCourse();
    ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), turnRadius,
                            TLcdForwardAzimuthUtil.normalizeForwardAzimuth(currentCourse + (right ? 90.0 : -90.0)), currentCircleCenter);

    ILcd3DEditablePoint targetCircleCenter = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(originalTarget, turnRadius, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(finalCourse + (right ? -90.0 : 90.0)),
                            targetCircleCenter);

    ILcd3DEditablePoint pTargetCourseTangent = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(originalTarget, turnRadius, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(finalCourse + (right ? 90.0 : -90.0)),
                            pTargetCourseTangent);

    final ILcd3DEditablePoint pPreviousHeadingTangent = geometry.nextPoint();
    final ILcd3DEditablePoint pNewTargetEntryPoint = geometry.nextPoint();

    double targetCenterTangentCourse = geometry.getCourseBetween(currentCircleCenter, pTargetCourseTangent);

    // Without an explicit direction, turn towards the side of the target circle
    if ((turnStyle == null || turnStyle == TLcdProcedureLegTurnDirectionType.NOT_DEFINED || turnStyle == TLcdProcedureLegTurnDirectionType.EITHER) &&
        (right && !TLcdForwardAzimuthUtil.isForwardAzimuthClockwise(aircraftState.getCurrentCourse(), targetCenterTangentCourse) ||
         !right && TLcdForwardAzimuthUtil.isForwardAzimuthClockwise(aircraftState.getCurrentCourse(), targetCenterTangentCourse))) {
      right = !right;
      final double flippedCourse = aircraftState.getCurrentCourse();
      ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), turnRadius,
                              TLcdForwardAzimuthUtil.normalizeForwardAzimuth(flippedCourse + (right ? 90.0 : -90.0)), currentCircleCenter);
      ILcd3DEditablePoint swap = targetCircleCenter;
      targetCircleCenter = pTargetCourseTangent;
      pTargetCourseTangent = swap;
      targetCenterTangentCourse = geometry.getCourseBetween(currentCircleCenter, pTargetCourseTangent);
    }

    double tangentCourse = 0.0;
    final double targetCircleStart = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(finalCourse + (right ? -90.0 : 90.0));
    final double tangentCircleStart = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(finalCourse + (right ? 90.0 : -90.0));

    // The midpoint between the first circle and the opposite end circle is where a crossing
    // tangent between them must pass. If the solver rejects it, fail rules that path out.
    final ILcd3DEditablePoint pMidpoint = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(currentCircleCenter, targetCircleCenter, 0.5, pMidpoint);

    boolean fail = false;
    try {
      turnSolver.findTangentialThroughPoint(pMidpoint, currentCircleCenter, turnRadius, !right, ellipsoid, 1.0,
                              pPreviousHeadingTangent);
      tangentCourse =
          TLcdForwardAzimuthUtil.normalizeForwardAzimuth(geometry.getCourseBetween(currentCircleCenter, pPreviousHeadingTangent) + 180.0);
    }
    catch (IllegalArgumentException ex) {
      fail = true;
    }

    // There are two ways onto the end circles. The parallel way follows the outer tangent to the
    // same-side circle, leaving the first circle perpendicular to the line between the centres.
    // The tangent way goes through the midpoint onto the opposite circle. The tangent way is used
    // unless it failed or the parallel way's second sweep is smaller.
    double newTargetCircleCenter = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(targetCenterTangentCourse + (right ? -90.0 : 90.0));
    final double parallelExit = newTargetCircleCenter;
    final double parallelSweep = TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(parallelExit, targetCircleStart, right);
    final double tangentSweep = TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(tangentCourse, tangentCircleStart, !right);

    // Pick the shorter of the two ways onto the target circle
    ILcd3DEditablePoint secondCenter;
    double secondStart;
    double secondSweep;
    if (!fail && !(Math.abs(parallelSweep) < Math.abs(tangentSweep))) {
      turnSolver.findTangentialThroughPoint(pMidpoint, targetCircleCenter, turnRadius, !right, ellipsoid, 1.0, pNewTargetEntryPoint);
      secondCenter = targetCircleCenter;
      secondStart = tangentCourse;
      newTargetCircleCenter = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(tangentCourse - 180.0);
      secondSweep = tangentSweep;
    }
    else {
      ellipsoid.geodesicPointSFCT(pTargetCourseTangent, turnRadius, newTargetCircleCenter, pNewTargetEntryPoint);
      ellipsoid.geodesicPointSFCT(currentCircleCenter, turnRadius, newTargetCircleCenter, pPreviousHeadingTangent);
      secondCenter = pTargetCourseTangent;
      secondStart = parallelExit;
      secondSweep = parallelSweep;
    }

    // prevCourse is the azimuth from the first centre back to the aircraft, where the first arc
    // starts.
    double prevCourse = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(aircraftState.getCurrentCourse() + (right ? -90.0 : 90.0));
    double firstSweep = TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(prevCourse, newTargetCircleCenter, right);

    // First circle, unless it is (almost) a full turn
    if (Math.abs(firstSweep) - 355.0 < 0.0) {
      geometry.generateArc(currentCircleCenter, turnRadius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(prevCourse), firstSweep, 0, 0,
                            TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
      geometry.handleLine(pPreviousHeadingTangent, pNewTargetEntryPoint, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
    }
    else {
      geometry.handleLine(aircraftState.getCurrentPosition(), pNewTargetEntryPoint, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
    }

    // Second circle, unless it is (almost) a full turn
    if (Math.abs(secondSweep) - 355.0 < 0.0) {
      geometry.generateArc(secondCenter, turnRadius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(secondStart), secondSweep, 0, 0,
                            TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
    }
    else {
      geometry.handleLine(pNewTargetEntryPoint, originalTarget, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
    }

    // The state ends on the turn's end point with the inbound course; connectLegs then flies from
    // there to the fix and onward.
    aircraftState.setCurrentPosition(originalTarget);
    aircraftState.setCurrentCourse(finalCourse);

    connectLegs(targetPt, leg, nextLeg, visitor);
    return nextIndex;
  }

  /**
   * Handles DF. turnToFix turns from the current course towards the fix; connectLegs then
   * continues onto the next leg, and the fix is marked afterwards.
   */
  private int processDirectToFix(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);

    ensureStartPosition(leg);

    ILcd3DEditablePoint fix = geometry.createGeodeticPoint(leg.getFix());

    if (aircraftState.isStateValid()) {
      if (Double.isNaN(aircraftState.getCurrentCourse())) {
        aircraftState.setCurrentCourse(geometry.getCourseBetween(aircraftState.getCurrentPosition(), fix));
      }

      final boolean accepted =
          geometry.turnToFix(aircraftState, fix, leg.getTurnDirectionType(), visitor);
      // When the builder refuses the turn, the leg is dropped without a connection to the next
      // leg.
      if (!accepted) {
        return legIndex + 1;
      }

      legIndex = nextLegIndex(procedure, legIndex, visitor);
      connectLegs(fix, leg, getLegAt(procedure, legIndex), visitor);
      geometry.handlePoint(fix, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    }
    else {
      // With no position even after ensureStartPosition, an ERROR line is drawn and the aircraft
      // jumps to the fix.
      geometry.handleLine(aircraftState.getCurrentPosition(), fix, TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
      aircraftState.setCurrentPosition(fix);
      geometry.logProcedureMessage(1, "Teleported plane to terminator.");
      legIndex++;
    }

    return legIndex;
  }

  /**
   * Handles AF: flies the arc around the recommended navaid, at the radius of its fix, from the
   * aircraft's bearing to the fix's bearing. The next leg is looked up before the validity check,
   * so a following IF is queued in every case.
   */
  private int processArcLeg(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    ILcd3DEditablePoint targetPoint = geometry.createGeodeticPoint(leg.getFix());

    int nextIndex = nextLegIndex(procedure, legIndex, visitor);
    ILcdProcedureLeg nextLeg = getLegAt(procedure, nextIndex);

    if (aircraftState.isStateValid()) {
      ILcd3DEditablePoint arcCenter = geometry.createGeodeticPoint(leg.getRecommendedNavaid());
      double arcStartAngle = geometry.getCourseBetween(arcCenter, aircraftState.getCurrentPosition());
      double arcTargetAngle = geometry.getCourseBetween(arcCenter, targetPoint);
      // The radius comes from the fix, so the arc starts at the aircraft's bearing even when the
      // aircraft is not exactly on that circle.
      double arcRadius = ellipsoid.geodesicDistance(arcCenter, targetPoint);

      // Set when the leg turns RIGHT. It is the direction flag for every sweep here, and it makes
      // the course along the arc the radial plus 90 when set, minus 90 otherwise.
      boolean arcDirLeft = leg.getTurnDirectionType() == TLcdProcedureLegTurnDirectionType.RIGHT;

      geometry.handlePoint(arcCenter, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
      geometry.handlePoint(targetPoint, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

      // Leaving the arc with a turn onto a following course to fix
      boolean exception_C4 =
          nextLeg != null &&
          nextLeg.getType() == TLcdProcedureLegType.CF && !isFlyOver(leg);

      if (exception_C4) {
        ILcd3DEditablePoint exitPt = geometry.createGeodeticPoint(nextLeg.getFix());
        double exitCourse = nextLeg.getCourse();

        final boolean leftHand =
            TLcdForwardAzimuthUtil.isForwardAzimuthClockwise(arcDirLeft ? arcTargetAngle + 90 : arcTargetAngle - 90, exitCourse);
        double turnRadius = geometry.getTurnRadius(aircraftState);

        ILcd3DEditablePoint turnExitPt = geometry.nextPoint();
        try {
          double originalMagnitude = ellipsoid.geodesicDistance(exitPt, arcCenter);
          turnSolver.findCenterPoint(exitPt, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(exitCourse + 180), leftHand, arcCenter,
                                            arcRadius, turnRadius, ellipsoid, 1.0, !leftHand == arcDirLeft,
                                            originalMagnitude, turnExitPt);
        }
        catch (IllegalArgumentException ex) {
          // Exit point is too close
          geometry.logProcedureMessage(1, "Can't calculate turn. The target fix may be too close.");
          // If the solver finds no turn circle, an ERROR line goes straight to the CF fix.
          // getDistanceToLeg yields NaN for a CF leg, so the course is left unknown for the next
          // handler to fill in.
          geometry.handleLine(aircraftState.getCurrentPosition(), exitPt, TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
          aircraftState.setCurrentPosition(exitPt);
          aircraftState.setCurrentCourse(getDistanceToLeg(exitPt, nextLeg));
          return nextIndex;
        }

        // exitCrs, the bearing from the arc centre to the turn circle's centre, marks where the
        // arc is left, and nwpIn is that point on the arc. The connector turn runs from there to
        // legEntry, abeam the turn centre and perpendicular to the CF course, where the straight
        // CF track starts.
        final double exitCrs = geometry.getCourseBetween(arcCenter, turnExitPt);
        geometry.generateArc(arcCenter, arcRadius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arcStartAngle),
                              TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arcStartAngle, exitCrs, arcDirLeft), 0, 0, TLcdProcedureGeometryType.NORMAL,
                              aircraftState, visitor);

        final ILcd3DEditablePoint nwpIn = geometry.nextPoint();
        ellipsoid.geodesicPointSFCT(arcCenter, arcRadius, exitCrs, nwpIn);

        final double crst2 = geometry.getCourseBetween(turnExitPt, nwpIn);
        final double finalCrs = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(leftHand ? exitCourse - 90.0 : exitCourse + 90.0);
        geometry.generateArc(turnExitPt, turnRadius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(crst2),
                              TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(crst2, finalCrs, leftHand), 0, 0, TLcdProcedureGeometryType.CONNECTOR,
                              aircraftState, visitor);
        ILcd3DEditablePoint legEntry = geometry.nextPoint();
        ellipsoid.geodesicPointSFCT(turnExitPt, turnRadius, finalCrs, legEntry);

        // The CF leg is processed next, starting from legEntry on its course; there is no
        // connectLegs here.
        aircraftState.setCurrentPosition(legEntry);
        aircraftState.setCurrentCourse(exitCourse);
        geometry.handlePoint(turnExitPt, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
      }
      else {
        double start = TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arcStartAngle);
        double sweep = TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arcStartAngle, arcTargetAngle, arcDirLeft);

        // Before a fly-by track to fix, the arc ends asin(turn radius / radius) short of the fix, in
        // either direction, so that the turn onto the track can start there. Example: a turn radius
        // of 1000 on a radius of 20000 takes off about 2.87 degrees. A turn radius larger than the
        // radius makes Math.asin return NaN.
        if (nextLeg != null && nextLeg.getType() == TLcdProcedureLegType.TF && !isFlyOver(leg)) {
          // End the arc early so that the following track can be joined
          double maxDipDeflection =
              Math.toDegrees(Math.asin(geometry.getTurnRadius(aircraftState) / arcRadius));

          if (sweep < 0.0) {
            arcTargetAngle -= maxDipDeflection;
          }
          else if (sweep > 0.0) {
            arcTargetAngle += maxDipDeflection;
          }
          sweep = TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arcStartAngle, arcTargetAngle, arcDirLeft);
        }

        geometry.generateArc(arcCenter, arcRadius, start, sweep, 0, 0, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);

        // The state ends on the arc at the target angle, which may have been shortened, heading
        // along the arc. connectLegs joins the fix and the next leg from there.
        final ILcd3DEditablePoint endCircle = geometry.nextPoint();
        ellipsoid.geodesicPointSFCT(arcCenter, arcRadius, arcTargetAngle, endCircle);

        aircraftState.setCurrentPosition(endCircle);
        aircraftState.setCurrentCourse(arcDirLeft ? arcTargetAngle + 90 : arcTargetAngle - 90);

        connectLegs(targetPoint, leg, nextLeg, visitor);
      }
    }
    else {
      // Without a position the arc cannot be placed, so the aircraft is flown to the fix and
      // connected on from there.
      geometry.flyTo(aircraftState, targetPoint, visitor);
      connectLegs(targetPoint, leg, nextLeg, visitor);
    }

    return nextIndex;
  }

  /**
   * Handles RF: an arc around the arc centre fix from the aircraft's bearing to the fix's bearing,
   * leaving the aircraft on the fix with the tangent exit course. It returns the following index
   * itself, so no connectLegs runs and the next leg starts on the fix.
   */
  private int processCourseFromFix(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    ILcd3DEditablePoint targetPoint = geometry.createGeodeticPoint(leg.getFix());

    if (aircraftState.isStateValid()) {
      ILcd3DEditablePoint arcCenter = geometry.createGeodeticPoint(leg.getArcCentreFix());
      double arcRadius = ellipsoid.geodesicDistance(arcCenter, targetPoint);
      double arcStartAngle;
      double arcTargetAngle;
      if (aircraftState.isStateValid()) {
        arcStartAngle = geometry.getCourseBetween(arcCenter, aircraftState.getCurrentPosition());
        arcTargetAngle = geometry.getCourseBetween(arcCenter, targetPoint);
        geometry.handlePoint(aircraftState.getCurrentPosition(), TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
      }
      else {
        arcStartAngle = 0.0;
        arcTargetAngle = 360.0;
      }

      TLcdProcedureLegTurnDirectionType arcDirection = leg.getTurnDirectionType();
      double exitCourse;
      double sweep;
      // LEFT passes false as the sweep direction flag and exits on radial - 90. RIGHT passes true
      // and exits on radial + 90. Any other direction uses the unflagged delta and radial + 90.
      // Example: a fix on radial 000 with LEFT exits on 270.
      if (TLcdProcedureLegTurnDirectionType.LEFT.equals(arcDirection)) {
        exitCourse = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(arcTargetAngle - 90.0);
        sweep = TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arcStartAngle, arcTargetAngle, false);
      }
      else if (TLcdProcedureLegTurnDirectionType.RIGHT.equals(arcDirection)) {
        exitCourse = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(arcTargetAngle + 90.0);
        sweep = TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arcStartAngle, arcTargetAngle, true);
      }
      else {
        exitCourse = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(arcTargetAngle + 90.0);
        sweep = TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arcStartAngle, arcTargetAngle);
      }

      geometry.generateArc(arcCenter, arcRadius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arcStartAngle), sweep, 0, 0,
                            TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);

      // Draw decoration
      geometry.handlePoint(arcCenter, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
      // The fix itself is NORMAL geometry here, unlike the decoration marks of most other legs.
      geometry.handlePoint(targetPoint, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);

      if (leg.getRecommendedNavaid() != null) {
        ILcd3DEditablePoint nav = geometry.createGeodeticPoint(leg.getRecommendedNavaid());
        if (nav != null) {
          geometry.handlePoint(nav, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
        }
      }

      aircraftState.setCurrentPosition(targetPoint);
      aircraftState.setCurrentCourse(exitCourse);
    }
    else {
      geometry.flyTo(aircraftState, targetPoint, visitor);
    }

    return legIndex + 1;
  }

  /**
   * Handles CA and VA, and FA after its start fix. It flies the current course for as long as the
   * climb or descent to the leg's constraint takes. Example: from 1000 to 3000 at a climb rate of
   * 0.1 the leg is 20000 long. Equal altitudes give length 0 through the descent branch.
   */
  private int processCourseToAltitude(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);

    ensureStartPosition(leg);

    if (Double.isNaN(aircraftState.getCurrentCourse())) {
      aircraftState.setCurrentCourse(leg.getCourse());
    }

    if (Double.isNaN(aircraftState.getCurrentAltitude())) {
      // An unknown altitude counts as 0 so that the distance can be computed.
      aircraftState.setCurrentAltitude(0.0);
    }

    if (aircraftState.isStateValid()) {
      // Calculate distance using the performance profile.

      final double targetAltitude = getAltitudeConstraint(leg);
      final double dz = aircraftState.getCurrentAltitude();
      double distance;
      if (targetAltitude > dz) {
        // climb
        distance = (targetAltitude - dz) /
                   aircraftState.getAircraftPerformanceSettings().getClimbRate();
      }
      else {
        // descent
        distance = (dz - targetAltitude) /
                   aircraftState.getAircraftPerformanceSettings().getDescentRate();
      }
      if (sLogger.isTraceEnabled()) {
        sLogger.trace("CA: leg distance is " + distance + "m");
      }

      ILcd3DEditablePoint target = geometry.nextPoint();
      // The leg runs along the current course; the leg's course only fills it when none was known.
      ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), distance, aircraftState.getCurrentCourse(), target);

      legIndex = nextLegIndex(procedure, legIndex, visitor);
      connectLegs(target, leg, getLegAt(procedure, legIndex), visitor);

      // The new altitude is set after connectLegs, so the connection is drawn with the starting
      // altitude in the state. The two decoration marks that follow are emitted with the target
      // altitude.
      aircraftState.setCurrentAltitude(targetAltitude);

      // Draw decoration
      geometry.handlePoint(aircraftState.getCurrentPosition(), TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
      geometry.handlePoint(target, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    }
    else {
      legIndex++;
    }

    return legIndex;
  }

  /**
   * Handles CD and VD, and FD after its start fix. It flies the leg course until it meets the
   * circle of the leg distance around the recommended navaid; that circle is drawn whole as
   * decoration.
   */
  private int processDistanceLeg(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    ensureStartPosition(leg);

    if (aircraftState.isStateValid()) {
      ILcd3DEditablePoint center = geometry.createGeodeticPoint(leg.getRecommendedNavaid());
      double course = leg.getCourse();
      double radius = leg.getDistance();

      geometry.handlePoint(center, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
      geometry.generateArc(center, radius, 0, 360, 0, 0, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

      if (Double.isNaN(aircraftState.getCurrentCourse())) {
        aircraftState.setCurrentCourse(leg.getCourse());
      }

      // Draw decoration
      geometry.handlePoint(aircraftState.getCurrentPosition(), TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

      ILcd3DEditablePoint bigspot = geometry.nextPoint();
      // The probe line along the leg course is the larger of twice the distance d to the navaid
      // and twice the radius r. That is at least d + r, the distance to the farthest point of the
      // circle, so no crossing is missed. Example: d = 3000 and r = 10000 give 20000.
      double smaller = 2.0 * ellipsoid.geodesicDistance(aircraftState.getCurrentPosition(), center);
      double bigger = 2.0 * radius;
      ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), Math.max(smaller, bigger), course, bigspot);

      ILcd3DEditablePoint target = geometry.nextPoint();
      ILcd3DEditablePoint dummy = geometry.nextPoint();

      int count = arcIntersector
          .intersection2DGeodesicLineWithArcSegment(aircraftState.getCurrentPosition(), bigspot, center, radius, radius, 0.0, 0.0, 360.0,
                             ellipsoid, 0.0, 1.0, target, dummy);

      // The state is invalidated, so following legs must establish a new start.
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

  private int processVorRadialLeg(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    ensureStartPosition(leg);
    ILcd3DEditablePoint center = geometry.createGeodeticPoint(leg.getRecommendedNavaid());

    double course = leg.getCourse();
    double theta = leg.getTheta();

    if (Double.isNaN(aircraftState.getCurrentCourse())) {
      aircraftState.setCurrentCourse(leg.getCourse());
    }

    ILcd3DEditablePoint bigspot = geometry.nextPoint();
    ILcd3DEditablePoint target = geometry.nextPoint();
    ILcd3DEditablePoint intersection = geometry.nextPoint();

    ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), 2500000.0, course, bigspot);
    ellipsoid.geodesicPointSFCT(center, 2500000.0, theta, target);

    try {
      ellipsoid.intersection2DLSSFCT(aircraftState.getCurrentPosition(), bigspot, center, target, intersection);
    }
    catch (Exception ex) {
      geometry.logProcedureMessage(2, "Can't find intersection with VOR radial.");
      geometry.handleLine(aircraftState.getCurrentPosition(), center, TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
      aircraftState.setCurrentPosition(center);
      aircraftState.setCurrentCourse(course);
      return legIndex + 1;
    }

    // An intersection whose bearing differs from the leg course by more than 4 degrees is not
    // ahead on the course. It is drawn as ERROR and the aircraft jumps there.
    if (TLcdForwardAzimuthUtil.getForwardAzimuthDelta(geometry.getCourseBetween(aircraftState.getCurrentPosition(), intersection), course) > 4.0) {
      geometry.logProcedureMessage(2, "Calculated intersection point is not on current course.");
      geometry.handleLine(aircraftState.getCurrentPosition(), intersection, TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
      aircraftState.setCurrentPosition(intersection);
      aircraftState.setCurrentCourse(course);
      return legIndex + 1;
    }

    // The crossing, the radial and the course line are decoration; the flown track is drawn by
    // connectLegs.
    geometry.handlePoint(intersection, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    geometry.handleLine(center, intersection, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    geometry.handleLine(aircraftState.getCurrentPosition(), intersection, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

    legIndex = nextLegIndex(procedure, legIndex, visitor);

    connectLegs(intersection, leg, getLegAt(procedure, legIndex), visitor);

    return legIndex;
  }

  /**
   * Handles CI and VI: flies the leg course until it meets the track of the next leg, as given by
   * computeInterceptPoints, and then joins that leg.
   */
  private int processInterceptLeg(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    ensureStartPosition(leg);
    // nextLegIndex queues nothing for CI and VI, so this is simply the next index; a following IF
    // is dealt with below.
    legIndex = nextLegIndex(procedure, legIndex, visitor);
    ILcdProcedureLeg nextLeg = getLegAt(procedure, legIndex);

    if (!aircraftState.isStateValid()) {
      aircraftState.invalidate();
      return legIndex;
    }

    // Last leg: only the turn onto the intercept course is drawn.
    if (nextLeg == null) {
      geometry.turnOntoCourseAsConnector(aircraftState, leg.getCourse(), leg.getTurnDirectionType(), visitor);
      return legIndex;
    }

    ILcd3DEditablePoint first = geometry.nextPoint();
    ILcd3DEditablePoint second = geometry.nextPoint();

    if (!computeInterceptPoints(procedure, legIndex, first, second)) {
      geometry.logProcedureMessage(1, "Cannot find interception point of next leg " + nextLeg.getType());
      geometry.handlePoint(aircraftState.getCurrentPosition(), TLcdProcedureGeometryType.ERROR, aircraftState, visitor);
      aircraftState.invalidate();
      return legIndex;
    }

    // The next leg is an initial fix: intercept the leg after it
    if (nextLeg.getType() == TLcdProcedureLegType.IF) {
      interceptLegs.add(nextLeg);
      legIndex++;
      nextLeg = legIndex < procedure.getLegCount() ? procedure.getLeg(legIndex) : null;
    }

    final double course = leg.getCourse();

    if (Double.isNaN(aircraftState.getCurrentCourse())) {
      aircraftState.setCurrentCourse(leg.getCourse());
    }

    if (nextLeg.getType() == TLcdProcedureLegType.CF) {
      ILcd3DEditablePoint more = geometry.nextPoint();
      // Already within one turn radius of the CF track: nothing is drawn. The aircraft turns onto
      // the intercept course only when it flies against the CF course and stands within 10 of the
      // CF fix.
      final double distanceOnFix =
          TLcdEllipsoidUtil.closestPointOnGeodesic(first, second, aircraftState.getCurrentPosition(), ellipsoid, 0.0, 0.0, more);

      // Already on the next leg's track
      if (distanceOnFix <= geometry.getTurnRadius(aircraftState)) {
        double nextLegCourse = nextLeg.getCourse();
        final double heading = aircraftState.getCurrentCourse();
        final double normal = 180.0 - TOLERANCE;

        // Example: CF course 270 against a heading of 090 gives 180, inside (178, 182); a CF
        // course of 268 gives 178, which does not count.
        double delta = Math.abs(nextLegCourse - heading);
        if (delta > normal && delta < normal + 2.0 * TOLERANCE &&
            getEllipsoid().geodesicDistance(aircraftState.getCurrentPosition(), nextLeg.getFix()) < 10.0) {
          geometry.turnOntoCourseAsConnector(aircraftState, leg.getCourse(), leg.getTurnDirectionType(), visitor);
        }
        return legIndex;
      }
    }

    ILcd3DEditablePoint circleCenter = geometry.nextPoint();
    // The builder draws the turn onto the intercept course up to the line first-second and writes
    // into circleCenter the point from which the next leg is joined. When it fails, the leg ends
    // here.
    if (!geometry.intersectCourseLine(aircraftState, course, leg.getTurnDirectionType(), first, second, circleCenter, visitor)) {
      return legIndex;
    }

    // A CF is joined straight towards its fix: fly-over passes the intercept point and then turns,
    // while fly-by turns onto the track without passing it.
    if (nextLeg.getType() == TLcdProcedureLegType.CF) {
      if (leg.getFixOverflyType() == TLcdProcedureLegFixOverflyType.FLY_OVER) {
        geometry.flyTo(aircraftState, circleCenter, visitor);
        addPointWithDirection(aircraftState, geometry.createGeodeticPoint(nextLeg.getFix()), nextLeg.getTurnDirectionType(), visitor);
      }
      else {
        addTrackSegment(aircraftState, circleCenter, geometry.createGeodeticPoint(nextLeg.getFix()), visitor);
      }
    }
    else {
      connectLegs(circleCenter, leg, nextLeg, visitor);
    }
    return legIndex;
  }

  /**
   * Handles FA: marks the fix, starts there on the leg course when no position is known, then runs
   * the CA logic from wherever the aircraft is.
   */
  private int processFixThenAltitude(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    geometry.handlePoint(geometry.createGeodeticPoint(leg.getFix()), TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

    if (!aircraftState.isStateValid()) {
      aircraftState.setCurrentPosition(geometry.createGeodeticPoint(leg.getFix()));
      aircraftState.setCurrentCourse(leg.getCourse());
    }
    return processCourseToAltitude(procedure, legIndex, visitor);
  }

  /**
   * Handles FD in the same way, ending at the distance circle.
   */
  private int processFixThenDistance(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    geometry.handlePoint(geometry.createGeodeticPoint(leg.getFix()), TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

    if (!aircraftState.isStateValid()) {
      aircraftState.setCurrentPosition(geometry.createGeodeticPoint(leg.getFix()));
      aircraftState.setCurrentCourse(leg.getCourse());
    }
    return processDistanceLeg(procedure, legIndex, visitor);
  }

  /**
   * Handles FC: the end point lies the leg distance along the leg course from the fix itself, not
   * from the aircraft. Example: 5000 on 090 puts it 5000 east of the fix; connectLegs flies the
   * aircraft there.
   */
  private int processDistanceFromFix(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    ILcd3DEditablePoint fromFix = geometry.createGeodeticPoint(leg.getFix());

    geometry.handlePoint(fromFix, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

    if (!aircraftState.isStateValid()) {
      aircraftState.setCurrentPosition(fromFix);
      aircraftState.setCurrentCourse(leg.getCourse());
    }

    double distance = leg.getDistance();
    double crs = leg.getCourse();

    ILcd3DEditablePoint target = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(fromFix, distance, crs, target);

    // Draw decorative point
    geometry.handlePoint(target, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

    legIndex = nextLegIndex(procedure, legIndex, visitor);
    connectLegs(target, leg, getLegAt(procedure, legIndex), visitor);

    return legIndex;
  }

  /**
   * Handles FM and VM, where the fix is optional. The end point lies the manual termination
   * distance along the leg course from the aircraft.
   */
  private int processTimedCourse(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);

    if (leg.getFix() != null) {
      ILcd3DEditablePoint fix = geometry.createGeodeticPoint(leg.getFix());

      geometry.handlePoint(fix, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

      if (!aircraftState.isStateValid()) {
        aircraftState.setCurrentPosition(fix);
        aircraftState.setCurrentCourse(leg.getCourse());
      }
    }

    // Without a fix or an earlier position there is no start, so the leg is skipped.
    if (!aircraftState.isStateValid()) {
      return legIndex + 1;
    }

    // The leg length is the manual termination distance along the leg course.
    double distanceAtSpeed = aircraftState.getAircraftPerformanceSettings().getManualTerminationDistance();

    double crs = leg.getCourse();
    ILcd3DEditablePoint target = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), distanceAtSpeed, crs, target);

    geometry.handlePoint(target, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

    legIndex = nextLegIndex(procedure, legIndex, visitor);
    connectLegs(target, leg, getLegAt(procedure, legIndex), visitor);

    return legIndex;
  }

  private int processCourseToAltitudeAlias(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    return processCourseToAltitude(procedure, legIndex, visitor);
  }

  private int processDistanceAlias(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    return processDistanceLeg(procedure, legIndex, visitor);
  }

  private int processVorRadialAlias(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    return processVorRadialLeg(procedure, legIndex, visitor);
  }

  private int processInterceptAlias(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    return processInterceptLeg(procedure, legIndex, visitor);
  }

  private int processTimedAlias(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    return processTimedCourse(procedure, legIndex, visitor);
  }

  /**
   * Handles PI and PT in four steps. The aircraft leaves outbound at 45 degrees from the leg
   * course, turns onto that course, flies straight for 60 × default speed, and turns onto its
   * reciprocal. When a CF follows, it then flies a track to the CF fix. Example: course 090 with
   * RIGHT leaves on 135 and turns left.
   */
  private int processHold(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    ILcd3DEditablePoint fix = geometry.createGeodeticPoint(leg.getFix());

    // Without a position, the manoeuvre starts at the fix with whatever course the state holds.
    if (!aircraftState.isStateValid()) {
      aircraftState.setCurrentPosition(fix);
    }

    final boolean rightEntry = leg.getTurnDirectionType() == TLcdProcedureLegTurnDirectionType.RIGHT;
    final double inboundCourse = leg.getCourse();

    // Outbound leg at 45 degrees from the inbound course
    TLcdProcedureLegTurnDirectionType turnStyle = rightEntry ? TLcdProcedureLegTurnDirectionType.LEFT : TLcdProcedureLegTurnDirectionType.RIGHT;
    double outboundArcEntry = rightEntry ? leg.getCourse() + 45.0 : leg.getCourse() - 45.0;
    double outboundLength;

    final double speed = aircraftState.getAircraftPerformanceSettings().getDefaultSpeed();
    // The outbound length is duration × default speed, else the leg distance, else 60 × default
    // speed. Example: a default speed of 100 with no duration and no distance gives 6000.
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

    ILcd3DEditablePoint turnInstruction = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(fix, outboundLength, outboundArcEntry, turnInstruction);
    geometry.flyTo(aircraftState, turnInstruction, visitor);
    geometry.turnOntoCourse(aircraftState, inboundCourse, turnStyle, visitor, false);

    // A straight segment of 60 × default speed is drawn before the turn back.
    ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), speed * 60, aircraftState.getCurrentCourse(), turnInstruction);
    geometry.flyTo(aircraftState, turnInstruction, visitor);

    // Turn back to the inbound leg
    geometry.turnOntoCourse(
        aircraftState, (rightEntry ? inboundCourse + 180 : inboundCourse - 180),
        rightEntry ? TLcdProcedureLegTurnDirectionType.RIGHT : TLcdProcedureLegTurnDirectionType.LEFT, visitor, false);

    // A following CF is joined by intersecting the current course with the CF inbound line, 1.0E6
    // back from its fix; a failure leaves that line undrawn. The CF leg itself is still processed
    // next, since only legIndex + 1 is returned.
    if (procedure.getLegCount() > legIndex + 1 &&
        procedure.getLeg(legIndex + 1).getType() == TLcdProcedureLegType.CF) {

      ILcdPoint nextTarget = procedure.getLeg(legIndex + 1).getFix();
      double nextCourse = procedure.getLeg(legIndex + 1).getCourse();
      ILcd3DEditablePoint nextWayPoint = geometry.nextPoint();
      double nextFlippedCourse = TLcdForwardAzimuthUtil.normalizeForwardAzimuth(nextCourse + 180.0);
      ellipsoid.geodesicPointSFCT(nextTarget, 1.0E6, nextFlippedCourse, nextWayPoint);
      ILcd3DEditablePoint endPoint = geometry.nextPoint();

      try {
        geometry.intersectCourseLine(aircraftState, aircraftState.getCurrentCourse(),
                              TLcdProcedureLegTurnDirectionType.EITHER, nextTarget, nextWayPoint, endPoint, visitor);
      }
      catch (RuntimeException ex) {
        return legIndex + 1;
      }

      addTrackSegment(aircraftState, endPoint, geometry.createGeodeticPoint(nextTarget), visitor);
    }

    return legIndex + 1;
  }

  /**
   * Handles HF, HA and HM by drawing a racetrack at the fix. The inbound line runs from firstFix,
   * outboundLength back on the reciprocal, to the fix. The half circles lie around center and
   * fourthFix, one radius abeam. The outbound line runs from thirdFix to secondFix, two radii
   * abeam.
   */
  private int processProcedureTurn(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);
    ensureStartPosition(leg);

    ILcd3DEditablePoint fix = geometry.createGeodeticPoint(leg.getFix());

    final double inboundCrs = leg.getCourse();
    final double outboundLength = getLegDistance(leg);
    // The half circles of the holding take the holding turn radius, but no less than the minimum one.
    final double turnRadius = Math.max(aircraftState.getAircraftPerformanceSettings().getHoldingTurnRadius(), geometry.getTurnRadius(aircraftState));
    final boolean rightEntry = leg.getTurnDirectionType() != TLcdProcedureLegTurnDirectionType.LEFT;

    final ILcd3DEditablePoint firstFix = geometry.nextPoint();
    final ILcd3DEditablePoint secondFix = geometry.nextPoint();
    final ILcd3DEditablePoint thirdFix = geometry.nextPoint();
    final ILcd3DEditablePoint fourthFix = geometry.nextPoint();
    final ILcd3DEditablePoint center = geometry.nextPoint();

    ellipsoid.geodesicPointSFCT(fix, outboundLength, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(inboundCrs + 180.0), firstFix);
    double firstHeading = rightEntry ? inboundCrs + 90.0 : inboundCrs - 90.0;
    ellipsoid.geodesicPointSFCT(firstFix, turnRadius * 2.0, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(firstHeading), secondFix);
    firstHeading = rightEntry ? inboundCrs + 90.0 : inboundCrs - 90.0;
    ellipsoid.geodesicPointSFCT(fix, turnRadius * 2.0, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(firstHeading), thirdFix);
    firstHeading = rightEntry ? inboundCrs + 90.0 : inboundCrs - 90.0;
    ellipsoid.geodesicPointSFCT(firstFix, turnRadius, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(firstHeading), fourthFix);
    firstHeading = rightEntry ? inboundCrs + 90.0 : inboundCrs - 90.0;
    ellipsoid.geodesicPointSFCT(fix, turnRadius, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(firstHeading), center);

    // Each azimuth is measured around one centre and used at the other. center lies from the fix
    // as fourthFix lies from firstFix, one radius along the same heading, so the angles nearly
    // agree.
    final double arc5Start = geometry.getCourseBetween(center, fix);
    final double arc4Start = geometry.getCourseBetween(fourthFix, firstFix);
    final double arc4End = geometry.getCourseBetween(fourthFix, secondFix);
    final double arc567End = geometry.getCourseBetween(center, thirdFix);

    geometry.handlePoint(fix, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    geometry.handlePoint(firstFix, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    geometry.handlePoint(secondFix, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    geometry.handlePoint(thirdFix, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    geometry.handlePoint(fourthFix, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);
    geometry.handlePoint(center, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

    // The first half circle, around center, runs from the fix's side to thirdFix. The outbound
    // line and the second half circle around fourthFix back to firstFix follow.
    geometry.generateArc(center, turnRadius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arc4Start),
                          TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arc4End, arc4Start, rightEntry), 0, 0, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);

    geometry.handleLine(thirdFix, secondFix, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);

    geometry.generateArc(fourthFix, turnRadius, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(arc567End),
                          TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(arc5Start, arc567End, rightEntry), 0, 0, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);

    ILcdPoint inboundStart = firstFix;
    // With anticipated turns, the entry built in the previous leg's connectLegs ends at
    // turnEndPoint. A line joins it to firstFix, and the inbound line starts there. Clearing the
    // field keeps a later holding from reusing it.
    if (isAnticipateTurns() && turnEndPoint != null) {
      // Draw segments from turn exit point
      geometry.handleLine(firstFix, turnEndPoint, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
      inboundStart = turnEndPoint;
      turnEndPoint = null;
    }

    int nextIndex = nextLegIndex(procedure, legIndex, visitor);
    final ILcdProcedureLeg nextLeg = getLegAt(procedure, nextIndex);

    // When another leg follows, the state moves to the start of the inbound line and connectLegs
    // flies that line from there to the fix; otherwise the inbound line is drawn here.
    if (nextLeg != null) {
      aircraftState.setCurrentPosition(inboundStart);
      aircraftState.setCurrentCourse(inboundCrs);
      connectLegs(fix, leg, nextLeg, visitor);
    }
    else {
      geometry.handleLine(inboundStart, fix, TLcdProcedureGeometryType.NORMAL, aircraftState, visitor);
    }

    return nextIndex;
  }

  private int processProcedureTurnAlias(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    return processProcedureTurn(procedure, legIndex, visitor);
  }

  private int processProcedureTurnAlias2(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    return processProcedureTurn(procedure, legIndex, visitor);
  }

  /**
   * Handles FT: a course of duration × default speed from the aircraft along the leg course,
   * ending at a decoration point that connectLegs flies to.
   */
  private int processCourseForDuration(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    ILcdProcedureLeg leg = procedure.getLeg(legIndex);

    if (leg.getFix() != null) {
      ILcd3DEditablePoint fix = geometry.createGeodeticPoint(leg.getFix());

      geometry.handlePoint(fix, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

      if (!aircraftState.isStateValid()) {
        aircraftState.setCurrentPosition(fix);
        aircraftState.setCurrentCourse(leg.getCourse());
      }
    }

    double speed, distanceAtSpeed;

    // Use the leg duration, or 60 if none is given
    speed = aircraftState.getAircraftPerformanceSettings().getDefaultSpeed();
    // Example: with no duration and a default speed of 100, the target lies 6000 along the leg course.
    distanceAtSpeed = (Double.isNaN(leg.getDuration()) ? 60.0 : leg.getDuration()) * speed;

    double crs = leg.getCourse();
    ILcd3DEditablePoint target = geometry.nextPoint();
    ellipsoid.geodesicPointSFCT(aircraftState.getCurrentPosition(), distanceAtSpeed, crs, target);

    geometry.handlePoint(target, TLcdProcedureGeometryType.DECORATION, aircraftState, visitor);

    legIndex = nextLegIndex(procedure, legIndex, visitor);
    connectLegs(target, leg, getLegAt(procedure, legIndex), visitor);

    return legIndex;
  }

  private int processHoldAlias(ILcdProcedure procedure, int legIndex, ILcdProcedureGeometryHandler visitor) {
    return processHold(procedure, legIndex, visitor);
  }

  protected final ILcdEllipsoid getEllipsoid() {
    // Reads the builder's ellipsoid directly; it matches the cached field, which setReferences
    // refreshes.
    return geometry.getEllipsoid();
  }

// Hooks for subclasses

  /**
   * Resets internal variables used to keep track of position and altitude information.
   *
   * @param procedure The aeronautical chart procedure that's about to be processed
   */
  protected void resetState(ILcdProcedure procedure) {
    // After invalidate, the legs must first establish a position, which the IF handler or
    // ensureStartPosition does.
    aircraftState.invalidate();
  }

  /**
   * Setup code at the beginning of a leg.
   *
   * @param procedure the parent procedure
   * @param leg       the leg we are processing
   */
  protected void beginLeg(ILcdProcedure procedure, ILcdProcedureLeg leg) {
    // The builder is told about the leg here, before any of that leg's geometry is emitted;
    // TLcdProcedure3DGeometryCalculator calls this first in its override.
    geometry.beginProcedureLeg(leg);
  }

  /**
   * Updates the aircraft altitude after a leg has been handled, using the altitude constraint of the leg.
   *
   * @param procedure the parent procedure
   * @param leg       the leg we are processing
   */
  protected void updateAltitude(ILcdProcedure procedure, ILcdProcedureLeg leg) {
    // Example: an AT_OR_ABOVE leg with lower 3000 sets 3000; a leg without a description keeps the
    // altitude.
    aircraftState.setCurrentAltitude(getAltitudeConstraint(leg));
  }

  /**
   * Access the state of the aircraft that will be used to calculate the next leg.
   *
   * @return The current TLcdAircraftState.
   */
  protected final TLcdAircraftState getAircraftState() {
    // Returns the state object this calculator itself updates, so changes made through it affect
    // the rest of the calculation.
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
  protected final void addPoint(ILcdPoint point, TLcdProcedureGeometryType type, TLcdAircraftState state, ILcdProcedureGeometryHandler visitor) {
    geometry.handlePoint(point, type, state, visitor);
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
  protected final void addSegment(ILcdPoint start, ILcdPoint end, TLcdProcedureGeometryType type, TLcdAircraftState state, ILcdProcedureGeometryHandler visitor) {
    geometry.handleLine(start, end, type, state, visitor);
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
  protected final void addArc(ILcdPoint center, double radius, double start, double sweep, double loc1, double loc2,
                              TLcdProcedureGeometryType type, TLcdAircraftState state, ILcdProcedureGeometryHandler visitor) {
    geometry.generateArc(center, radius, start, sweep, loc1, loc2, type, state, visitor);
  }

  /**
   * Adds a track segment between two points.
   *
   * @param state      the aircraft state
   * @param startPoint The start point of the track
   * @param endPoint   The end point of the track
   * @param visitor    the object that will handle the geometry
   */
  protected void addTrackSegment(TLcdAircraftState state, ILcdPoint startPoint, ILcdPoint endPoint, ILcdProcedureGeometryHandler visitor) {
    // Overridable; connectLegs, processInterceptLeg and processHold route their fly-by joins onto
    // a line through it.
    geometry.flyByOntoLine(state, startPoint, endPoint, visitor);
  }

  protected void addPointWithDirection(TLcdAircraftState state, ILcdPoint point, TLcdProcedureLegTurnDirectionType direction, ILcdProcedureGeometryHandler visitor) {
    // Overridable fly-over counterpart of addTrackSegment, used where a point is passed before
    // turning onto the line.
    geometry.flyOverOntoLine(state, point, direction, visitor);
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
  protected void addTurnSegment(TLcdAircraftState state, ILcdPoint a, ILcdPoint b, double course, boolean direction, ILcdProcedureGeometryHandler visitor) {
    // The parameter named course receives the arc radius from connectLegs.
    geometry.flyByOntoArc(state, a, b, course, direction, visitor);
  }

  protected void addArcSegment(TLcdAircraftState state, ILcdPoint a, ILcdPoint b, double course, boolean direction, ILcdProcedureGeometryHandler visitor) {
    // Fly-over counterpart of addTurnSegment, with the arc radius likewise passed in course.
    geometry.flyOverOntoArc(state, a, b, course, direction, visitor);
  }

  public TrackingMode getTurnMode() {
    // Within this class, only processRadiusToFix reads the mode.
    return turnMode;
  }

  public void setTurnMode(TrackingMode mode) {
    turnMode = mode;
  }
}
