/*
 * Checks that the default trajectory computation gives heights. It climbs and descends at the
 * performance rates between the legs' altitude constraints, and raises an arc's height by an equal
 * step on each segment. The leg helper builds a leg of a given type, fix and altitude constraint
 * through the shared factory. Switching the factory's default calculator to
 * TLcdProcedureGeometryCalculator yields a flat trajectory. A, B and C lie on the 4°E meridian,
 * 0.2° of latitude apart.
 */
package com.luciad.ais.model.procedure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegAltitudeDescription;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import org.junit.jupiter.api.Test;

class TLcdProcedure3DGeometryCalculatorTest {

  private static final ILcdPoint A = new TLcdLonLatHeightPoint(4.0, 50.0, 0);
  private static final ILcdPoint B = new TLcdLonLatHeightPoint(4.0, 50.2, 0);
  private static final ILcdPoint C = new TLcdLonLatHeightPoint(4.0, 50.4, 0);

  private final TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();

  @Test
  void climbsAndDescendsBetweenTheConstraintsAtTheRatesSet() {
    // Rates are height gained or lost per metre flown: 0.05 is 50 m per km.
    factory.getDefaultAircraftPerformanceSettings().setClimbRate(0.05);
    factory.getDefaultAircraftPerformanceSettings().setDescentRate(0.1);
    ILcdEditableProcedure procedure = factory.createProcedure(TLcdAISDataTypes.Procedure);
    procedure.addLeg(leg("IF", A, TLcdProcedureLegAltitudeDescription.AT, 1000, Double.NaN));
    procedure.addLeg(leg("TF", B, TLcdProcedureLegAltitudeDescription.AT_OR_ABOVE, 3000, Double.NaN));
    procedure.addLeg(leg("TF", C, TLcdProcedureLegAltitudeDescription.AT_OR_BELOW, Double.NaN, 500));
    TLcdProcedureTrajectory trajectory = factory.createProcedureTrajectory(procedure);

    // 22 km at 0.05 climbs 1100 m, short of 3000; the descent to 500 takes 16 km of the next 22 km.
    assertEquals(3, trajectory.getPointCount());
    assertEquals(1000, trajectory.getPoint(0).getZ(), 1e-6);
    // The AT_OR_ABOVE 3000 constraint cannot be met by B, so B's height is 1000 plus the climb
    // over the exact geodesic A-B distance, about 2100 m.
    double reached = 1000 + 0.05 * new TLcdEllipsoid().geodesicDistance(A, B);
    assertEquals(reached, trajectory.getPoint(1).getZ(), 1e-6);
    // Descending from about 2100 m to 500 m at 0.1 needs about 16 km, which fits within the 22 km
    // to C, so C sits exactly at 500.
    assertEquals(500, trajectory.getPoint(2).getZ(), 1e-6);
    // The top of the bounds, location Z plus depth, equals B's height, so no point overshoots the
    // height reached at B.
    assertEquals(reached, trajectory.getBounds().getLocation().getZ() + trajectory.getBounds().getDepth(), 1e-6);
  }

  @Test
  void arcsClimbInEqualStepsAndTheTwoDimensionalCalculatorKeepsTheFixHeights() {
    ILcdEditableProcedure procedure = factory.createProcedure(TLcdAISDataTypes.Procedure);
    procedure.addLeg(leg("IF", A, TLcdProcedureLegAltitudeDescription.AT, 0, Double.NaN));
    // This leg has no constraint (null description, NaN limits), so its height comes only from the
    // legs around it.
    procedure.addLeg(leg("TF", B, null, Double.NaN, Double.NaN));
    // Turning right from north onto east climbs along the arcs.
    ILcdEditableProcedureLeg turn = leg("CF", new TLcdLonLatHeightPoint(4.4, 50.22, 0),
                                        TLcdProcedureLegAltitudeDescription.AT, 5000, Double.NaN);
    turn.setCourse(90);
    procedure.addLeg(turn);

    GeometryRecorder recorder = new GeometryRecorder();
    factory.createProcedureTrajectory(procedure).processProcedureGeometry(recorder);
    // The first arc of leg index 2, the course-to-fix turn towards 5000.
    GeometryRecorder.Piece arc = recorder.first(2, true);
    // n recorded points make n-1 arc segments.
    int segments = arc.points.size() - 1;
    assertTrue(arc.endHeight > arc.beginHeight);
    // With equal steps, the first point after the start lies one step, (end-begin)/segments, above
    // the begin height.
    assertEquals(arc.beginHeight + (arc.endHeight - arc.beginHeight) / segments, arc.points.get(1).getZ(), 1e-6);
    assertEquals(arc.endHeight, arc.last().getZ(), 1e-6);

    factory.setDefaultProcedureGeometryCalculator(new TLcdProcedureGeometryCalculator());
    // All fixes are at height 0, so a zero depth shows this calculator keeps the fix heights and
    // ignores the altitude constraints.
    assertEquals(0, factory.createProcedureTrajectory(procedure).getBounds().getDepth(), 0);
  }

  private ILcdEditableProcedureLeg leg(String aType, ILcdPoint aFix, TLcdProcedureLegAltitudeDescription aDescription,
                                       double aLower, double aUpper) {
    ILcdEditableProcedureLeg leg = factory.createProcedureLeg(TLcdAISDataTypes.ProcedureLeg, aType);
    leg.setFix(aFix);
    leg.setAltitudeDescription(aDescription);
    leg.setAltitudeLower(aLower);
    leg.setAltitudeUpper(aUpper);
    return leg;
  }
}
