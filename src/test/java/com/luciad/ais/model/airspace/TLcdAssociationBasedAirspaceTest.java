/*
 * Tests an airspace composed from other airspaces through associations. A BASE is combined with
 * UNION, INTERSECTION, SUBTRACTION or ABOVE_BELOW associations, ordered by sequence number and
 * folded one after another into a shape. The fixtures are two overlapping 20 km circles; compose
 * adds the second association before the base, so the order must come from the sequence numbers.
 * Results are checked through containment at points near latitude 50, through bounds compared with
 * the inside helper, and through the shapes returned. Members may be corridors, self-intersecting
 * outlines, nested composed airspaces or circles across the date line. An ABOVE_BELOW after the
 * base leaves the result non-discretizable, so it falls back to bounds.
 */
package com.luciad.ais.model.airspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TLcdAssociationBasedAirspaceTest {

  // Two circles of 20 km around (4, 50) and (4.3, 50): about 21.5 km apart, so they overlap.
  private final TLcdAirspace fWest = circle(4, 50, 20000);
  /**
   * Instance fields, so each test method gets fresh circles under JUnit's per-method instances.
   */
  private final TLcdAirspace fEast = circle(4.3, 50, 20000);

  static TLcdAirspace circle(double aLon, double aLat, double aRadius) {
    TLcdAirspace airspace = new TLcdAirspace(TLcdAISDataTypes.Airspace);
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(ILcdGeoPathLeg.CIRCLE_RADIUS);
    segment.setLocation(new TLcdLonLatHeightPoint(aLon, aLat, 0));
    segment.setData(new double[]{aRadius, 0, 0});
    airspace.addSegment(segment);
    return airspace;
  }

  /**
   * Package-visible builder used by compose and by tests that need explicit sequence numbers.
   */
  static TLcdAirspaceAssociation association(ILcdGenericAirspace aAirspace, TLcdAirspaceAssociationType aType, int aSequenceNumber) {
    TLcdAirspaceAssociation association = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
    association.setAirspace(aAirspace);
    association.setAssociationType(aType);
    association.setSequenceNumber(aSequenceNumber);
    return association;
  }

  /**
   * The base and a second airspace combined by the given type; the second association is added
   * first, so the sequence numbers decide the order.
   */
  static TLcdAssociationBasedAirspace compose(ILcdGenericAirspace aBase, TLcdAirspaceAssociationType aType, ILcdGenericAirspace aSecond) {
    TLcdAssociationBasedAirspace result = new TLcdAssociationBasedAirspace(TLcdAISDataTypes.AssociationBasedAirspace);
    result.addAirspaceAssociation(association(aSecond, aType, 2));
    result.addAirspaceAssociation(association(aBase, TLcdAirspaceAssociationType.BASE, 1));
    return result;
  }

  private static boolean inside(ILcdBounds aOuter, ILcdBounds aInner) {
    // Absolute tolerance in degrees, so bounds that touch exactly still count as inside despite
    // rounding.
    double tolerance = 1e-9;
    // Inner is inside outer when its minimum corner is not below outer's and its maximum corner
    // not beyond outer's, on both axes.
    return aInner.getLocation().getX() >= aOuter.getLocation().getX() - tolerance
           && aInner.getLocation().getY() >= aOuter.getLocation().getY() - tolerance
           && aInner.getLocation().getX() + aInner.getWidth() <= aOuter.getLocation().getX() + aOuter.getWidth() + tolerance
           && aInner.getLocation().getY() + aInner.getHeight() <= aOuter.getLocation().getY() + aOuter.getHeight() + tolerance;
  }

  @Test
  void unionIsLargerThanEitherCircleAndIntersectionLiesInBoth() {
    TLcdAssociationBasedAirspace union = compose(fWest, TLcdAirspaceAssociationType.UNION, fEast);
    TLcdAssociationBasedAirspace intersection = compose(fWest, TLcdAirspaceAssociationType.INTERSECTION, fEast);

    // A union of two discretizable circles is itself discretizable and yields one complex polygon.
    assertTrue(union.isAirspaceAssociationDiscretizable());
    assertEquals(1, union.getShapeCount());
    assertTrue(union.getShape(0) instanceof ILcdComplexPolygon);
    assertTrue(inside(union.getBounds(), fWest.getBounds()) && inside(union.getBounds(), fEast.getBounds()));
    // The centres are 0.3 degrees apart, so the union must be wider than one circle by more than
    // 0.25 degrees.
    assertTrue(union.getBounds().getWidth() > fWest.getBounds().getWidth() + 0.25);
    assertTrue(inside(fWest.getBounds(), intersection.getBounds()) && inside(fEast.getBounds(), intersection.getBounds()));

    // West only, in both, east only, in neither.
    assertTrue(union.contains2D(3.8, 50) && union.contains2D(4.15, 50) && union.contains2D(4.5, 50));
    assertFalse(union.contains2D(4.7, 50));
    assertTrue(intersection.contains2D(4.15, 50));
    // 3.8 is 0.5 degrees, about 36 km, from the east centre, so it cannot be in the intersection.
    assertFalse(intersection.contains2D(3.8, 50) || intersection.contains2D(4.5, 50));
  }

  @Test
  void subtractionCutsAHoleAndLaterAssociationsFoldInOrder() {
    // A 5 km circle on the west circle's centre lies wholly inside it, so the subtraction leaves
    // an outer ring and one hole: two polygons.
    TLcdAssociationBasedAirspace holed = compose(fWest, TLcdAirspaceAssociationType.SUBTRACTION, circle(4, 50, 5000));
    ILcdComplexPolygon polygon = (ILcdComplexPolygon) holed.getShape(0);
    assertEquals(2, polygon.getPolygonCount());
    assertFalse(holed.contains2D(4, 50));
    assertTrue(holed.contains2D(4.15, 50));

    // (west - east) + east covers the overlap again.
    holed.addAirspaceAssociation(association(fEast, TLcdAirspaceAssociationType.UNION, 3));
    assertTrue(holed.contains2D(4.15, 50) && holed.contains2D(4.5, 50));
    assertFalse(holed.contains2D(4, 50));
  }

  @Test
  void associationsSetThroughTheDataModelAreComposed() {
    TLcdAssociationBasedAirspace airspace = new TLcdAssociationBasedAirspace(TLcdAISDataTypes.AssociationBasedAirspace);
    List<ILcdAirspaceAssociation> associations = new ArrayList<ILcdAirspaceAssociation>();
    associations.add(association(fWest, TLcdAirspaceAssociationType.BASE, 1));
    associations.add(association(fEast, TLcdAirspaceAssociationType.INTERSECTION, 2));
    // Setting the whole list through the data-model property must compose the airspace just as
    // addAirspaceAssociation does.
    airspace.setValue(airspace.ASSOCIATIONS_PROPERTY, associations);

    // The getter returns the very list instance that was set.
    assertSame(associations, airspace.getValue(airspace.ASSOCIATIONS_PROPERTY));
    assertTrue(airspace.contains2D(4.15, 50));
    assertFalse(airspace.contains2D(3.8, 50));
  }

  @Test
  void membersMayBeCorridorsSelfIntersectingOutlinesOrComposedAirspaces() {
    // The corridor runs along latitude 50 from 3.5 to 5 degrees with a 2 km width, reaching well
    // east of both circles.
    TLcdAirspaceCorridor corridor = new TLcdAirspaceCorridor(TLcdAISDataTypes.AirspaceCorridor);
    corridor.addSegment(TLcdAirspaceCorridorTest.leg(ILcdGeoPathLeg.GEODESIC_LINE, 3.5, 50));
    corridor.addSegment(TLcdAirspaceCorridorTest.leg(ILcdGeoPathLeg.POINT, 5, 50));
    corridor.setWidth(2000);
    // A bow tie: its outline crosses itself, so it is triangulated before it is combined.
    TLcdAirspace bowTie = new TLcdAirspace(TLcdAISDataTypes.Airspace);
    // In this order the edges (4, 50.1)-(4.4, 50.4) and (4.4, 50.1)-(4, 50.25) cross near (4.13,
    // 50.2).
    double[][] corners = {{4, 50.1}, {4.4, 50.4}, {4.4, 50.1}, {4, 50.25}};
    for (double[] corner : corners) {
      bowTie.addSegment(TLcdAirspaceCorridorTest.leg(ILcdGeoPathLeg.GEODESIC_LINE, corner[0], corner[1]));
    }
    TLcdAssociationBasedAirspace inner = compose(fWest, TLcdAirspaceAssociationType.UNION, corridor);
    // The nested composed airspace is the base of outer, so composed airspaces are accepted as
    // members.
    TLcdAssociationBasedAirspace outer = compose(inner, TLcdAirspaceAssociationType.UNION, bowTie);

    assertTrue(outer.isAirspaceAssociationDiscretizable());
    // (4.9, 50) is only on the corridor, (3.8, 50) is in the west circle and on the corridor, and
    // (4.35, 50.2) is only in the bow tie's eastern lobe; (4.9, 50.1) is about 11 km north of the
    // corridor and in nothing.
    assertTrue(outer.contains2D(4.9, 50) && outer.contains2D(3.8, 50) && outer.contains2D(4.35, 50.2));
    assertFalse(outer.contains2D(4.9, 50.1));
  }

  @Test
  void airspacesAcrossTheDateLineAreCombined() {
    // The centres lie 0.3 degrees apart across the 180 meridian, from 179.9 to −179.8.
    TLcdAssociationBasedAirspace union = compose(circle(179.9, 10, 30000), TLcdAirspaceAssociationType.UNION, circle(-179.8, 10, 30000));

    // 179.8 and 180 lie in the western circle and −179.8 is the eastern centre; −179.4 is about 44
    // km east of that centre at latitude 10, beyond the 30 km radius, and 0 on the far side of the
    // globe must stay outside.
    assertTrue(union.contains2D(179.8, 10) && union.contains2D(180, 10) && union.contains2D(-179.8, 10));
    assertFalse(union.contains2D(0, 10) || union.contains2D(-179.4, 10));
  }

  @Test
  void anAboveBelowAfterTheBaseLeavesOnlyTheBounds() {
    // An ABOVE_BELOW after a base cannot be discretized, so no shape is produced.
    TLcdAssociationBasedAirspace airspace = compose(fWest, TLcdAirspaceAssociationType.ABOVE_BELOW, fEast);

    assertFalse(airspace.isAirspaceAssociationDiscretizable());
    assertEquals(0, airspace.getShapeCount());
    // The bounds run from the west circle's left edge to the east circle's right edge, the union
    // of both members' bounds.
    assertEquals(fWest.getBounds().getLocation().getX(), airspace.getBounds().getLocation().getX(), 1e-12);
    assertEquals(fEast.getBounds().getLocation().getX() + fEast.getBounds().getWidth(),
                 airspace.getBounds().getLocation().getX() + airspace.getBounds().getWidth(), 1e-12);
    // Containment falls back to those bounds: this corner lies in neither circle.
    assertTrue(airspace.contains2D(4.55, 50.17));
  }

  @Test
  void aSingleAboveBelowAssociationTakesTheAirspaceAsItIs() {
    TLcdAssociationBasedAirspace airspace = new TLcdAssociationBasedAirspace(TLcdAISDataTypes.AssociationBasedAirspace);
    // With ABOVE_BELOW as the only association, the member itself is returned as the shape, the
    // same instance.
    airspace.addAirspaceAssociation(association(fWest, TLcdAirspaceAssociationType.ABOVE_BELOW, 1));

    assertEquals(1, airspace.getShapeCount());
    assertSame(fWest, airspace.getShape(0));
  }

  @Test
  void removingByIndexFollowsTheSequenceOrder() {
    // The base (sequence 1) is added after the UNION (sequence 2), so it sits at index 0.
    TLcdAssociationBasedAirspace airspace = compose(fWest, TLcdAirspaceAssociationType.UNION, fEast);
    // Removes the base, leaving only the UNION association with the east circle.
    airspace.removeAirspaceAssociationAt(0);
    assertEquals(1, airspace.getAirspaceAssociationCount());
    assertSame(fEast, airspace.getAirspaceAssociation(0).getAirspace());
  }
}
