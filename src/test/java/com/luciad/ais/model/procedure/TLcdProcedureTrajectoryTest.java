/*
 * Tests how a procedure trajectory turns legs into flown geometry: lines and arcs per leg,
 * holdings, invalid legs, an arc ahead of a fly-by track, an anticipated teardrop entry, an empty
 * procedure and cloning. Most tests build the IF-TF-CF-HF procedure from the helper procedure.
 * They run processProcedureGeometry into a GeometryRecorder, then check leg types, arc sweeps and
 * distances on the ellipsoid. JUnit 5 creates a test instance per method, so settings changed on
 * the factory in one test do not reach another.
 */
package com.luciad.ais.model.procedure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.TLcdAISLonLatHeightObjectFactory;
import com.luciad.ais.model.procedure.type.TLcdProcedureLegTurnDirectionType;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import org.junit.jupiter.api.Test;

class TLcdProcedureTrajectoryTest {

  private static final TLcdEllipsoid ELLIPSOID = new TLcdEllipsoid();
  private static final ILcdPoint A = new TLcdLonLatHeightPoint(4.0, 50.0, 0);
  private static final ILcdPoint B = new TLcdLonLatHeightPoint(4.3, 50.0, 0);
  private static final ILcdPoint C = new TLcdLonLatHeightPoint(4.5, 50.2, 0);

  private final TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();

  @Test
  void trajectoryRunsThroughTheFixesWithArcsWhereItTurns() {
    factory.setDefaultProcedureGeometryCalculator(new TLcdProcedureGeometryCalculator());
    // The trajectory picks up these holding sizes from the factory's default performance settings,
    // as the radius and length checks below show.
    factory.getDefaultAircraftPerformanceSettings().setHoldingTurnRadius(3000);
    factory.getDefaultAircraftPerformanceSettings().setHoldingLegLength(6000);
    TLcdProcedureTrajectory trajectory = factory.createProcedureTrajectory(procedure(TLcdProcedureLegTurnDirectionType.RIGHT));
    GeometryRecorder recorder = new GeometryRecorder();
    trajectory.processProcedureGeometry(recorder);

    // One type string per flown leg, so all four legs were processed.
    assertEquals("IF TF CF HF", String.join(" ", recorder.legs));
    assertFalse(recorder.errors);
    // onTrajectory accepts a fix within 1 m of any trajectory point.
    assertTrue(onTrajectory(trajectory, A) && onTrajectory(trajectory, B) && onTrajectory(trajectory, C));
    // The track to fix is straight; the course to fix turns left from east and reaches C on its course.
    assertEquals("", recorder.sweeps(1));
    // The pattern asks for one or more positive sweeps; the actual string is the failure message.
    assertTrue(recorder.sweeps(2).matches("( \\+\\d+)+"), recorder.sweeps(2));
    // The piece recorded just before the first holding arc is the last piece flown into C.
    GeometryRecorder.Piece intoC = recorder.pieces.get(recorder.pieces.indexOf(recorder.first(3, true)) - 1);
    assertEquals(0, ELLIPSOID.geodesicDistance(intoC.last(), C), 1e-3);
    // A start-to-C azimuth of 30° shows the last piece into C is aligned with the leg's course of
    // 30.
    assertEquals(30, Math.toDegrees(ELLIPSOID.forwardAzimuth2D(intoC.points.get(0), C)), 0.5);
    // The holding flies right-hand half circles of the holding turn radius, and legs of the holding
    // leg length.
    assertEquals(" -180 -180", recorder.sweeps(3));
    assertEquals(3000, recorder.first(3, true).radius, 1e-6);
    // The first line of the holding leg is its outbound leg; its length is checked to within 10 m.
    GeometryRecorder.Piece outbound = recorder.first(3, false);
    assertEquals(6000, ELLIPSOID.geodesicDistance(outbound.points.get(0), outbound.last()), 10);
  }

  @Test
  void leftHoldingTurnsTheOtherWay() {
    GeometryRecorder recorder = new GeometryRecorder();
    factory.createProcedureTrajectory(procedure(TLcdProcedureLegTurnDirectionType.LEFT)).processProcedureGeometry(recorder);
    // With the default calculator, a left-hand holding gives positive half circles, the mirror of
    // the right-hand " -180 -180".
    assertEquals(" +180 +180", recorder.sweeps(3));
  }

  @Test
  void holdingInboundLineIsFlownOnceWhenALegFollows() {
    ILcdEditableProcedure procedure = procedure(TLcdProcedureLegTurnDirectionType.RIGHT);
    procedure.addLeg(leg("TF", new TLcdLonLatHeightPoint(4.8, 50.2, 0), Double.NaN));
    GeometryRecorder recorder = new GeometryRecorder();
    factory.createProcedureTrajectory(procedure).processProcedureGeometry(recorder);

    TLcdLonLatHeightPoint outboundEnd = new TLcdLonLatHeightPoint();
    double legLength = new TLcdAircraftPerformanceSettings().getHoldingLegLength();
    // The outbound leg ends one holding leg length from C along 210, the reciprocal of the inbound
    // course 30; the default leg length applies because this test changes no settings.
    ELLIPSOID.geodesicPointSFCT(C, legLength, 210, outboundEnd);
    // Lines from the end of the outbound leg along the inbound line towards the fix.
    int inboundLines = 0;
    for (GeometryRecorder.Piece piece : recorder.pieces) {
      // A line counts as inbound when it starts within 1 m of the outbound end and its end point
      // lies on the way to C. That second test passes when the start-to-end distance plus the
      // end-to-C distance stays below the leg length plus 1 m. Exactly one such line means the
      // inbound line is not flown twice when a TF leg follows the holding.
      if (!piece.arc && ELLIPSOID.geodesicDistance(piece.points.get(0), outboundEnd) < 1 &&
          ELLIPSOID.geodesicDistance(piece.points.get(0), piece.last()) + ELLIPSOID.geodesicDistance(piece.last(), C) < legLength + 1) {
        inboundLines++;
      }
    }
    assertEquals(1, inboundLines);
  }

  @Test
  void invalidLegIsSkippedAndTheRestIsStillFlown() {
    ILcdEditableProcedure procedure = procedure(TLcdProcedureLegTurnDirectionType.RIGHT);
    // A course to fix without a course is not valid.
    procedure.insertSegmentAt(leg("CF", B, Double.NaN), 1);
    // Nor is a course to altitude without an altitude.
    procedure.insertSegmentAt(leg("CA", B, 90), 1);
    GeometryRecorder recorder = new GeometryRecorder();
    factory.createProcedureTrajectory(procedure).processProcedureGeometry(recorder);
    assertEquals("IF TF CF HF", String.join(" ", recorder.legs));
  }

  @Test
  void arcBeforeAFlyByTrackEndsATurnRadiusShortOfTheFix() {
    ILcdPoint navaid = A;
    // The fix lies 0.2585° east of the navaid and the IF lies 0.1666° north of it, both about 18.5
    // km away, so the arc runs clockwise around the navaid from north to east.
    ILcdPoint fix = new TLcdLonLatHeightPoint(4.2585, 50.0, 0);
    ILcdEditableProcedure procedure = factory.createProcedure(TLcdAISDataTypes.Procedure);
    procedure.addLeg(leg("IF", new TLcdLonLatHeightPoint(4.0, 50.1666, 0), Double.NaN));
    ILcdEditableProcedureLeg arc = leg("AF", fix, 180);
    arc.setRecommendedNavaid(navaid);
    arc.setTurnDirectionType(TLcdProcedureLegTurnDirectionType.RIGHT);
    procedure.addLeg(arc);
    procedure.addLeg(leg("TF", new TLcdLonLatHeightPoint(4.5, 49.95, 0), Double.NaN));
    GeometryRecorder recorder = new GeometryRecorder();
    factory.createProcedureTrajectory(procedure).processProcedureGeometry(recorder);

    double radius = ELLIPSOID.geodesicDistance(navaid, fix);
    // The arc stops where a turn of the minimum radius can start: the angle at the navaid is
    // asin(turn radius / arc radius).
    double shortBy = Math.toDegrees(Math.asin(new TLcdAircraftPerformanceSettings().getMinimumTurnRadius() / radius));
    ILcdPoint arcEnd = recorder.first(1, true).last();
    // The arc end must lie shortBy degrees before the fix's bearing from the navaid, to within
    // 0.01°.
    assertEquals(Math.toDegrees(ELLIPSOID.forwardAzimuth2D(navaid, fix)) - shortBy,
                 Math.toDegrees(ELLIPSOID.forwardAzimuth2D(navaid, arcEnd)), 0.01);
    assertFalse(recorder.errors);
  }

  @Test
  void anticipatedTeardropEntryLeadsOntoTheInboundLine() {
    TLcdProcedureGeometryCalculator calculator = new TLcdProcedureGeometryCalculator();
    // With turns anticipated, the teardrop entry is flown at the end of the TF leg, so its arcs
    // belong to leg 1.
    calculator.setAnticipateTurns(true);
    factory.setDefaultProcedureGeometryCalculator(calculator);
    // East from A to B, then a procedure turn at B with inbound course 330: a teardrop entry.
    ILcdEditableProcedure procedure = factory.createProcedure(TLcdAISDataTypes.Procedure);
    procedure.addLeg(leg("IF", A, Double.NaN));
    procedure.addLeg(leg("TF", B, Double.NaN));
    procedure.addLeg(leg("HF", B, 330));
    GeometryRecorder recorder = new GeometryRecorder();
    factory.createProcedureTrajectory(procedure).processProcedureGeometry(recorder);

    // The inbound line to B starts where the teardrop entry, flown at the end of the track to B,
    // ended.
    GeometryRecorder.Piece entry = null;
    // Keeps the last arc of leg 1, the end of the entry.
    for (GeometryRecorder.Piece piece : recorder.pieces) {
      if (piece.leg == 1 && piece.arc) {
        entry = piece;
      }
    }
    // The last recorded piece is the holding's inbound line to B.
    GeometryRecorder.Piece inbound = recorder.pieces.get(recorder.pieces.size() - 1);
    assertEquals(0, ELLIPSOID.geodesicDistance(entry.last(), inbound.points.get(0)), 1);
    assertEquals(0, ELLIPSOID.geodesicDistance(B, inbound.last()), 1);
  }

  @Test
  void trajectoryOfAProcedureWithoutLegsHasNoFocusPoint() {
    TLcdProcedureTrajectory trajectory = factory.createProcedureTrajectory(factory.createProcedure(TLcdAISDataTypes.Procedure));
    // A procedure without legs has no points, so both the bounds and the focus point are null.
    assertNull(trajectory.getBounds());
    assertNull(trajectory.getFocusPoint());
  }

  @Test
  void editableCloneOfAProcedureKeepsItsLegsAndType() {
    TLcdProcedure procedure = new TLcdProcedure(TLcdAISDataTypes.Procedure);
    procedure.addLeg(leg("IF", A, Double.NaN));
    procedure.addLeg(leg("TF", B, Double.NaN));
    ILcdEditableProcedure clone = procedure.cloneAsEditableProcedure();
    assertEquals(2, clone.getLegCount());
    assertEquals(TLcdAISDataTypes.Procedure, clone.getDataType());
    // The featured procedures of the factory as well.
    assertEquals(4, procedure(TLcdProcedureLegTurnDirectionType.RIGHT).cloneAsEditableProcedure().getLegCount());
  }

  @Test
  void editableCloneOfAFeaturedLegHasItsOwnFeatures() {
    TLcdFeaturedProcedureLeg leg = (TLcdFeaturedProcedureLeg) new TLcdAISLonLatHeightObjectFactory().createFeaturedEditableProcedureLeg(1);
    leg.setFeature(0, "original");
    TLcdFeaturedProcedureLeg clone = (TLcdFeaturedProcedureLeg) leg.cloneAsEditableProcedureLeg();
    // Changing the clone's feature leaves the original's value, so the clone holds its own feature
    // storage.
    clone.setFeature(0, "changed");
    assertEquals("original", leg.getFeature(0));
    assertEquals("changed", clone.getFeature(0));
  }

  /**
   * IF at A, TF to B, CF to C on course 30, and a holding at C with inbound course 30.
   */
  private ILcdEditableProcedure procedure(TLcdProcedureLegTurnDirectionType aHoldingTurns) {
    ILcdEditableProcedure procedure = factory.createProcedure(TLcdAISDataTypes.Procedure);
    procedure.setDesignator("TEST");
    procedure.addLeg(leg("IF", A, Double.NaN));
    procedure.addLeg(leg("TF", B, Double.NaN));
    procedure.addLeg(leg("CF", C, 30));
    ILcdEditableProcedureLeg holding = leg("HF", C, 30);
    holding.setTurnDirectionType(aHoldingTurns);
    procedure.addLeg(holding);
    return procedure;
  }

  /**
   * Builds a leg of the given type with its fix and course; callers pass NaN for legs that get no
   * course.
   */
  private ILcdEditableProcedureLeg leg(String aType, ILcdPoint aFix, double aCourse) {
    ILcdEditableProcedureLeg leg = factory.createProcedureLeg(TLcdAISDataTypes.ProcedureLeg, aType);
    leg.setFix(aFix);
    leg.setCourse(aCourse);
    return leg;
  }

  /**
   * Linear scan for any trajectory point within 1 m of the fix.
   */
  private static boolean onTrajectory(TLcdProcedureTrajectory aTrajectory, ILcdPoint aFix) {
    for (int i = 0; i < aTrajectory.getPointCount(); i++) {
      if (ELLIPSOID.geodesicDistance(aTrajectory.getPoint(i), aFix) < 1) {
        return true;
      }
    }
    return false;
  }
}
