/*
 * Tests a corridor airspace built from legs. Its contour must lie at the set width from the
 * discretized centre line, containment must follow that contour including the rounded ends, and a
 * copy must not share state with its source. The leg helper is package-visible and is reused by
 * the association tests. distanceToCentreLine and assertContourAt measure each contour point
 * against the polyline the corridor exposes through getPoint, so the contour is checked against
 * the corridor's own discretization.
 */
package com.luciad.ais.model.airspace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;

import org.junit.jupiter.api.Test;

class TLcdAirspaceCorridorTest {

  /**
   * Default ellipsoid used for every geodesic distance and offset in these tests, so the contour
   * checks and the probe points use one model.
   */
  private static final TLcdEllipsoid WGS84 = new TLcdEllipsoid();

  /**
   * Height is fixed at 0 and no leg data is set, so only the leg type and location matter for the
   * legs built here.
   */
  static TLcdAirspaceSegment leg(int aType, double aLon, double aLat) {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(aType);
    segment.setLocation(new TLcdLonLatHeightPoint(aLon, aLat, 0));
    return segment;
  }

  /**
   * Geodesic distance from a point to the discretized centre line of the corridor.
   */
  private static double distanceToCentreLine(TLcdAirspaceCorridor aCorridor, ILcdPoint aPoint) {
    // Starting at Double.MAX_VALUE lets the first segment's distance always win; a corridor with
    // fewer than two points returns that value unchanged, since the loop never runs.
    double distance = Double.MAX_VALUE;
    for (int i = 0; i + 1 < aCorridor.getPointCount(); i++) {
      // The returned distance from aPoint to the geodesic between two consecutive centre-line
      // points is kept as the running minimum; the closest point written into the new
      // TLcdLonLatPoint is discarded.
      distance = Math.min(distance, TLcdEllipsoidUtil.closestPointOnGeodesic(
          aCorridor.getPoint(i), aCorridor.getPoint(i + 1), aPoint, WGS84, 0, 1e-3, new TLcdLonLatPoint()));
    }
    return distance;
  }

  private static void assertContourAt(TLcdAirspaceCorridor aCorridor, double aDistance) {
    ILcdComplexPolygon contour = aCorridor.getContour();
    // The outline is expected to be a single ring with no holes, so only polygon 0 is checked.
    assertEquals(1, contour.getPolygonCount());
    ILcdPolygon ring = contour.getPolygon(0);
    for (int i = 0; i < ring.getPointCount(); i++) {
      // The tolerance is relative, 0.1 % of the width: 10 m for a 10 000 m width, 4 m for 4000 m.
      assertEquals(aDistance, distanceToCentreLine(aCorridor, ring.getPoint(i)), aDistance * 1e-3);
    }
  }

  private static TLcdLonLatPoint offset(double aLon, double aLat, double aAzimuth, double aDistance) {
    TLcdLonLatPoint result = new TLcdLonLatPoint();
    // Writes into result the point aDistance metres from (aLon, aLat) along aAzimuth degrees.
    WGS84.geodesicPointSFCT(new TLcdLonLatPoint(aLon, aLat), aDistance, aAzimuth, result);
    return result;
  }

  @Test
  void contourLiesAtTheWidthOnEachSideOfTheCentreLine() {
    // The width is what the corridor extends to the left and to the right of its centre line.
    TLcdAirspaceCorridor corridor = new TLcdAirspaceCorridor(TLcdAISDataTypes.AirspaceCorridor);
    // Two geodesic lines, then a final POINT leg that only gives the centre line its end at (6,
    // 50).
    corridor.addSegment(leg(ILcdGeoPathLeg.GEODESIC_LINE, 4, 50));
    corridor.addSegment(leg(ILcdGeoPathLeg.GEODESIC_LINE, 5, 50.5));
    corridor.addSegment(leg(ILcdGeoPathLeg.POINT, 6, 50));
    corridor.setWidth(10000);

    // The last discretized point is the POINT leg's location, and it is attributed to segment 1,
    // the line that ends there, not to segment 2.
    assertEquals(6, corridor.getPoint(corridor.getPointCount() - 1).getX(), 1e-12);
    assertEquals(1, corridor.getSegmentIndexForPoint(corridor.getPointCount() - 1));
    assertContourAt(corridor, 10000);
    // North of the middle vertex, 9 km is inside the 10 km width and 11 km is outside.
    assertTrue(corridor.contains2D(offset(5, 50.5, 0, 9000)));
    assertFalse(corridor.contains2D(offset(5, 50.5, 0, 11000)));
    // The ends are rounded.
    assertTrue(corridor.contains2D(offset(6, 50, 100, 9000)));
    assertFalse(corridor.contains2D(offset(6, 50, 100, 11000)));

    // A new width, and a new leg, give a new contour.
    corridor.setWidth(4000);
    // Removing the first leg leaves a centre line from (5, 50.5) to (6, 50), so the contour must
    // be rebuilt from both the new width and the remaining legs.
    corridor.removeSegmentAt(0);
    assertEquals(4000, corridor.getWidth(), 0);
    assertContourAt(corridor, 4000);
    // (4.5, 50.25) lay on the removed first leg; 1 km north of it is now outside.
    assertFalse(corridor.contains2D(offset(4.5, 50.25, 0, 1000)));
  }

  @Test
  void editingACopyLeavesTheSourceCorridorAlone() {
    TLcdAirspaceCorridor source = new TLcdAirspaceCorridor(TLcdAISDataTypes.AirspaceCorridor);
    source.addSegment(leg(ILcdGeoPathLeg.GEODESIC_LINE, 4, 50));
    source.addSegment(leg(ILcdGeoPathLeg.POINT, 5, 50));
    source.setWidth(5000);
    // With a 5 km width the corridor ends near (5, 50), so (7, 50), about 143 km further east, is
    // outside.
    assertFalse(source.contains2D(7, 50));

    // The copy constructor must give the copy its own legs and width; the last three assertions
    // check that the source keeps 2 segments, 5000 m and its outline.
    TLcdAirspaceCorridor copy = new TLcdAirspaceCorridor(source);
    copy.addSegment(leg(ILcdGeoPathLeg.POINT, 8, 50));
    copy.setWidth(20000);
    // Extending the copy to 8 degrees east puts (7, 50) on its centre line.
    assertTrue(copy.contains2D(7, 50));

    assertEquals(2, source.getSegmentCount());
    assertEquals(5000, source.getWidth(), 0);
    assertFalse(source.contains2D(7, 50));
  }
}
