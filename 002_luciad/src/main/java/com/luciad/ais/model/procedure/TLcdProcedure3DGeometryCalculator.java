package com.luciad.ais.model.procedure;

import com.luciad.ais.geodesy.TLcdEllipsoidDistanceUtil;

/**
 * <p>Calculates the geometry of an aeronautical chart procedure, including the altitudes along the
 * trajectory.</p>
 *
 * <p>Each leg climbs or descends from the altitude reached so far towards the altitude given by its
 * altitude constraint, at the climb or descent rate of the aircraft performance settings (altitude
 * change per distance flown). Once that altitude is reached, the trajectory stays level. A leg without
 * a constraint keeps the altitude of the legs before it. Normal, connector and error geometry gets these
 * altitudes; decoration geometry is passed on as it is.</p>
 */
public class TLcdProcedure3DGeometryCalculator extends TLcdProcedureGeometryCalculator {

  /**
   * Measures the arcs, so that the altitude also changes along them.
   */
  final TLcdEllipsoidDistanceUtil stepper = new TLcdEllipsoidDistanceUtil();

  /**
   * The altitude reached along the trajectory so far, or NaN while none is known. The altitude
   * handler also sets it while it steps along the segments of an arc.
   */
  double currentAltitude = Double.NaN;

  /**
   * The altitude that the current leg climbs or descends to, or NaN if it has none.
   */
  private double targetAltitude = Double.NaN;

  private final AltitudeAdjustingHandler altitudeHandler = new AltitudeAdjustingHandler(this);

  /**
   * Creates a new calculator for 3D procedure geometry.
   */
  public TLcdProcedure3DGeometryCalculator() {
  }

  /**
   * Generates the 3D geometry for the given procedure: the geometry of the 2D calculator, with the
   * altitudes along the trajectory as heights.
   *
   * @param aProcedure the procedure to be processed
   * @param aHandler   the handler that receives the generated geometry
   */
  @Override
  public synchronized void calculateProcedureGeometry(ILcdProcedure aProcedure, ILcdProcedureGeometryHandler aHandler) {
    altitudeHandler.setNext(aHandler);
    super.calculateProcedureGeometry(aProcedure, altitudeHandler);
  }

  /**
   * Resets the position and altitude information, including the altitude reached along the trajectory.
   *
   * @param aProcedure the procedure that is about to be processed
   */
  @Override
  protected void resetState(ILcdProcedure aProcedure) {
    super.resetState(aProcedure);
    currentAltitude = Double.NaN;
    targetAltitude = Double.NaN;
  }

  /**
   * Sets up a leg, and takes the altitude of its altitude constraint as the altitude to climb or
   * descend to.
   *
   * @param aProcedure the parent procedure
   * @param aLeg       the leg that is about to be processed
   */
  @Override
  protected void beginLeg(ILcdProcedure aProcedure, ILcdProcedureLeg aLeg) {
    super.beginLeg(aProcedure, aLeg);
    // Without a constraint, this is the altitude the aircraft state holds after the previous legs.
    targetAltitude = getAltitudeConstraint(aLeg);
  }

  /**
   * Returns the altitude reached so far. Until the trajectory has moved, it is the altitude of the
   * aircraft state, or 0 if that is not known either.
   */
  double getCurrentAltitude() {
    if (Double.isNaN(currentAltitude)) {
      double altitude = getAircraftState().getCurrentAltitude();
      return Double.isNaN(altitude) ? 0 : altitude;
    }
    return currentAltitude;
  }

  /**
   * Moves the altitude reached so far over the given distance towards the altitude of the current
   * leg, without passing it. Example: a climb rate of 0.1 over 5000 m climbs 500 m.
   *
   * @param aDistance the distance flown
   */
  void advance(double aDistance) {
    double altitude = getCurrentAltitude();
    if (!Double.isNaN(targetAltitude) && !Double.isNaN(aDistance)) {
      TLcdAircraftPerformanceSettings settings = getAircraftPerformanceSettings();
      if (targetAltitude > altitude) {
        altitude = Math.min(targetAltitude, altitude + aDistance * settings.getClimbRate());
      } else {
        altitude = Math.max(targetAltitude, altitude - aDistance * settings.getDescentRate());
      }
    }
    currentAltitude = altitude;
  }
}
