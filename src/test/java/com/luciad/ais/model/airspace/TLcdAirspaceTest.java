/*
 * Tests how a generic airspace turns its ordered segments into a discretized outline: full
 * circles, arcs closed by geodesic lines, segment insertion and removal by index, and
 * sub-point-list borders joined by the lines before and after them. The segment helper copies a
 * location at height 0 and passes any extra numbers as leg data, and at places points by azimuth
 * and distance from CENTER. Results are checked through the discretized points, containment and
 * bounds. The geodesic border test switches a shared builder setting and restores it in finally,
 * so later tests see the original mode.
 */
package com.luciad.ais.model.airspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.internal.ais.shape.GeoBorderPointBuilder;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import org.junit.jupiter.api.Test;

class TLcdAirspaceTest {

  private static final ILcdEllipsoid WGS_84 = new TLcdEllipsoid();
  private static final TLcdLonLatPoint CENTER = new TLcdLonLatPoint(4, 50);
  /**
   * Radius in metres; 20 km is about 0.18 degrees of latitude, which the bounds check relies on.
   */
  private static final double RADIUS = 20000;

  @Test
  void circleGivesAnOutlineAtTheRadius() {
    TLcdAirspace airspace = new TLcdAirspace(TLcdAISDataTypes.Airspace);
    // CIRCLE_RADIUS takes the centre as location and the radius as its first data value.
    airspace.addSegment(segment(ILcdGeoPathLeg.CIRCLE_RADIUS, CENTER, RADIUS));

    // A full circle is expected to be discretized into exactly 72 points, each within 1 cm of the
    // radius.
    assertEquals(72, airspace.getPointCount());
    for (int i = 0; i < airspace.getPointCount(); i++) {
      assertEquals(RADIUS, WGS_84.geodesicDistance(CENTER, airspace.getPoint(i)), 0.01);
    }
    assertTrue(airspace.contains2D(CENTER));
    assertTrue(airspace.contains2D(at(200, RADIUS * 0.95)));
    assertFalse(airspace.contains2D(at(200, RADIUS * 1.05)));
    // Height is twice the radius in degrees: 2 × 20 000 m at about 111 km per degree is about
    // 0.36.
    assertEquals(2 * 0.18, airspace.getBounds().getHeight(), 0.01);
  }

  @Test
  void arcAndTwoLinesGiveAQuarterDiscInEitherDirection() {
    // Clockwise from north to east, and counterclockwise from east to north.
    assertQuarterDisc(0, 90, 1);
    assertQuarterDisc(90, 0, 0);
  }

  @Test
  void insertingAndRemovingASegmentByIndexChangesTheOutline() {
    TLcdAirspace airspace = new TLcdAirspace(TLcdAISDataTypes.Airspace);
    airspace.addSegment(segment(ILcdGeoPathLeg.GEODESIC_LINE, CENTER));
    airspace.addSegment(segment(ILcdGeoPathLeg.GEODESIC_LINE, at(0, RADIUS)));
    airspace.addSegment(segment(ILcdGeoPathLeg.GEODESIC_LINE, at(90, RADIUS)));
    int pointCount = airspace.getPointCount();
    // The outline is the triangle CENTER, north, east; a point to the south-east at half the
    // radius lies outside it.
    assertFalse(airspace.contains2D(at(135, RADIUS * 0.5)));

    // Index 3 equals the segment count, so the southern corner goes after the last segment and the
    // outline grows to cover the south-east point.
    airspace.insertSegmentAt(segment(ILcdGeoPathLeg.GEODESIC_LINE, at(180, RADIUS)), 3);
    assertTrue(airspace.getPointCount() > pointCount);
    assertTrue(airspace.contains2D(at(135, RADIUS * 0.5)));

    airspace.removeSegmentAt(3);
    // Removing the inserted segment restores the former outline: the same point count, and the
    // probe point is outside again.
    assertEquals(pointCount, airspace.getPointCount());
    assertFalse(airspace.contains2D(at(135, RADIUS * 0.5)));
  }

  @Test
  void lineAfterABorderJoinsItWhereItTouchesCrossesOrMissesTheLastBorderSegment() {
    // The line from the end of the border back to (4.5, 49.5) starts on the border's end point,
    // crosses its last segment, or misses it.
    TLcdAirspace touching = borderAirspace(5, 50);
    // A line ending exactly on the border's last point (5, 50) must not duplicate it, and the
    // middle border point stays.
    assertEquals(1, countPoints(touching, 5, 50));
    assertEquals(1, countPoints(touching, 4.5, 50));

    TLcdAirspace crossing = borderAirspace(4.8, 50.1);
    // The line from (4.8, 50.1) to (4.5, 49.5) reaches latitude 50 at 4.8 − 0.3/6 = 4.75, between
    // the last two border points, so the border is cut there.
    assertEquals(0, countPoints(crossing, 4.8, 50), "the border point past the crossing is dropped");
    assertEquals(1, countPoints(crossing, 4.5, 50));
    assertEquals(1, countPoints(crossing, 4.8, 50.1));

    TLcdAirspace missing = borderAirspace(5.2, 50.1);
    // At latitude 50 the line from (5.2, 50.1) lies at 5.2 − 0.7/6 ≈ 5.08, east of the border's
    // end at 5, so it misses the last segment.
    assertEquals(0, countPoints(missing, 5, 50), "the last two border points are dropped");
    assertEquals(0, countPoints(missing, 4.5, 50));
    assertEquals(1, countPoints(missing, 5.2, 50.1));
  }

  @Test
  void geodesicBorderSearchJoinsTheIncomingLineOnTheNearestBorderSegment() {
    // The line from (4.2, 49.5) to (4.2, 50.05) crosses the first border segment near (4.2, 50).
    // The geodesic search must join it there, as the Cartesian one does, and not emit (4.2, 50.05).
    GeoBorderPointBuilder builder = GeoBorderPointBuilder.getInstance();
    // The builder is a shared instance, so its current mode is saved here and restored in finally,
    // even when an assertion fails.
    boolean cartesian = builder.isUseCartesianApproximation();
    try {
      builder.setUseCartesianApproximation(false);
      TLcdAirspace airspace = new TLcdAirspace(TLcdAISDataTypes.Airspace);
      airspace.addSegment(segment(ILcdGeoPathLeg.GEODESIC_LINE, new TLcdLonLatPoint(4.2, 49.5)));
      TLcdAirspaceSegment border = segment(ILcdGeoPathLeg.SUB_POINT_LIST, new TLcdLonLatPoint(4.2, 50.05));
      // Border data is a flat array of lon, lat, height triples: (4, 50), (4.5, 50), (5, 50).
      border.setData(new double[]{4, 50, 0, 4.5, 50, 0, 5, 50, 0});
      airspace.addSegment(border);
      airspace.addSegment(segment(ILcdGeoPathLeg.GEODESIC_LINE, new TLcdLonLatPoint(5, 50)));
      assertEquals(0, countPoints(airspace, 4.2, 50.05));
    } finally {
      builder.setUseCartesianApproximation(cartesian);
    }
  }

  /**
   * A line from (4.5, 49.5) to a border along latitude 50 from 4 to 5 degrees east, then a line
   * from the given point back to the start.
   */
  private static TLcdAirspace borderAirspace(double aLon, double aLat) {
    TLcdAirspace airspace = new TLcdAirspace(TLcdAISDataTypes.Airspace);
    airspace.addSegment(segment(ILcdGeoPathLeg.GEODESIC_LINE, new TLcdLonLatPoint(4.5, 49.5)));
    // The border segment's location is its first point, so the incoming line from (4.5, 49.5) is
    // aimed at the border's start.
    TLcdAirspaceSegment border = segment(ILcdGeoPathLeg.SUB_POINT_LIST, new TLcdLonLatPoint(4, 50));
    border.setData(new double[]{4, 50, 0, 4.5, 50, 0, 5, 50, 0});
    airspace.addSegment(border);
    airspace.addSegment(segment(ILcdGeoPathLeg.GEODESIC_LINE, new TLcdLonLatPoint(aLon, aLat)));
    return airspace;
  }

  private static int countPoints(TLcdAirspace aAirspace, double aLon, double aLat) {
    int count = 0;
    for (int i = 0; i < aAirspace.getPointCount(); i++) {
      // Counts outline points within 1 m of the position, so a duplicated vertex would count as 2
      // and a dropped one as 0.
      count += WGS_84.geodesicDistance(aAirspace.getPoint(i), new TLcdLonLatPoint(aLon, aLat)) < 1 ? 1 : 0;
    }
    return count;
  }

  /**
   * aClockwise is the ARC leg's fourth data value after the centre lon, lat and radius; the arc
   * runs from aStartAzimuth to aEndAzimuth, then lines go on to CENTER and back to the start.
   */
  private static void assertQuarterDisc(double aStartAzimuth, double aEndAzimuth, double aClockwise) {
    TLcdAirspace airspace = new TLcdAirspace(TLcdAISDataTypes.Airspace);
    airspace.addSegment(segment(ILcdGeoPathLeg.ARC, at(aStartAzimuth, RADIUS), CENTER.getX(), CENTER.getY(), RADIUS, aClockwise));
    airspace.addSegment(segment(ILcdGeoPathLeg.GEODESIC_LINE, at(aEndAzimuth, RADIUS)));
    airspace.addSegment(segment(ILcdGeoPathLeg.GEODESIC_LINE, CENTER));

    int arcPoints = 0;
    for (int i = 0; i < airspace.getPointCount(); i++) {
      // Only points attributed to the arc segment, index 0, are checked against the radius; points
      // of the two lines lie inside the circle.
      if (airspace.getSegmentIndexForPoint(i) == 0) {
        assertEquals(RADIUS, WGS_84.geodesicDistance(CENTER, airspace.getPoint(i)), 0.01);
        arcPoints++;
      }
    }
    // A quarter of the 72-point circle gives 90/360 × 72 = 18 points, plus possibly one shared
    // endpoint, hence 18 or 19.
    assertTrue(arcPoints >= 18 && arcPoints <= 19, "points on the arc: " + arcPoints);
    assertTrue(airspace.contains2D(at(45, RADIUS * 0.95)));
    assertTrue(airspace.contains2D(at(10, RADIUS * 0.5)));
    assertFalse(airspace.contains2D(at(45, RADIUS * 1.05)));
    // Azimuths 180 and 300 would be inside if the arc took the long way round, so these two checks
    // prove the short quarter is drawn in both directions.
    assertFalse(airspace.contains2D(at(180, RADIUS * 0.5)));
    assertFalse(airspace.contains2D(at(300, RADIUS * 0.5)));
  }

  private static TLcdAirspaceSegment segment(int aType, ILcdPoint aLocation, double... aData) {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(aType);
    // With no extra arguments aData is an empty array, as for the plain line legs.
    segment.setLocation(new TLcdLonLatHeightPoint(aLocation.getX(), aLocation.getY(), 0));
    segment.setData(aData);
    return segment;
  }

  private static TLcdLonLatPoint at(double aAzimuth, double aDistance) {
    TLcdLonLatPoint result = new TLcdLonLatPoint();
    // Point aDistance metres from CENTER along aAzimuth degrees.
    WGS_84.geodesicPointSFCT(CENTER, aDistance, aAzimuth, result);
    return result;
  }
}
