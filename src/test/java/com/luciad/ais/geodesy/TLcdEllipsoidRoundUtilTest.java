package com.luciad.ais.geodesy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.TLcdLonLatPoint;

import org.junit.jupiter.api.Test;

class TLcdEllipsoidRoundUtilTest {

  private static final TLcdEllipsoid WGS84 = new TLcdEllipsoid();

  // A leg from the west to a turn point, then a leg to the north.
  private final TLcdLonLatPoint fWest = new TLcdLonLatPoint(4, 50);
  private final TLcdLonLatPoint fTurn = new TLcdLonLatPoint(4.5, 50);
  private final TLcdLonLatPoint fNorth = new TLcdLonLatPoint(4.5, 50.4);
  private final TLcdEllipsoidRoundUtil fUtil = new TLcdEllipsoidRoundUtil();

  private static double distanceToLeg(ILcdPoint aStart, ILcdPoint aEnd, ILcdPoint aPoint) {
    return TLcdEllipsoidUtil.closestPointOnGeodesic(aStart, aEnd, aPoint, WGS84, 0, 1e-3, new TLcdLonLatPoint());
  }

  @Test
  void circlesTouchingTheLegsOfATurn() {
    TLcdLonLatPoint centre = new TLcdLonLatPoint();
    fUtil.findCenterPoint(fWest, fTurn, fNorth, 5000, WGS84, 0.01, centre);
    assertEquals(5000, distanceToLeg(fTurn, fWest, centre), 0.1);
    assertEquals(5000, distanceToLeg(fTurn, fNorth, centre), 0.1);
    // Inside the turn: north-west of the turn point.
    assertTrue(centre.getX() < 4.5 && centre.getY() > 50);

    // The smaller touching circle touches the shorter (west) leg at its start point.
    double radius = fUtil.findCenterPointOfTouchingCircle(fWest, fTurn, fNorth, false, WGS84, centre);
    assertEquals(radius, WGS84.geodesicDistance(fWest, centre), 1e-6);
    assertEquals(radius, distanceToLeg(fTurn, fNorth, centre), 5);
  }

  @Test
  void circleTouchingALineAndAnotherCircle() {
    // A line from fWest due east, and a circle of 10 km around a centre 5.6 km north of it.
    TLcdLonLatPoint circleCentre = new TLcdLonLatPoint(4.5, 50.05);
    TLcdLonLatPoint centre = new TLcdLonLatPoint();
    TLcdLonLatPoint lineEnd = new TLcdLonLatPoint();
    WGS84.geodesicPointSFCT(fWest, 100000, 90, lineEnd);

    fUtil.findCenterPoint(fWest, 90, true, circleCentre, 10000, 3000, WGS84, 0.01, true, centre);
    assertEquals(3000, distanceToLeg(fWest, lineEnd, centre), 0.1);
    assertEquals(13000, WGS84.geodesicDistance(centre, circleCentre), 0.1);
    assertTrue(centre.getY() > 50);

    fUtil.findCenterPoint(fWest, 90, true, circleCentre, 10000, 3000, WGS84, 0.01, false, centre);
    assertEquals(3000, distanceToLeg(fWest, lineEnd, centre), 0.1);
    assertEquals(7000, WGS84.geodesicDistance(centre, circleCentre), 0.1);
    assertTrue(centre.getY() > 50);

    // South of the line a centre is at least 5.6 + 3 km from the other centre: no room inside.
    assertThrows(IllegalArgumentException.class,
                 () -> fUtil.findCenterPoint(fWest, 90, false, circleCentre, 10000, 3000, WGS84, 0.01, false, new TLcdLonLatPoint()));
  }

  @Test
  void circleTouchingALineAtItsStartPoint() {
    // A line from fWest due east, and a circle of 3 km around a centre 7 km north of fWest: a 2 km
    // circle left of the line touches both with its centre 2 km north of fWest.
    TLcdLonLatPoint circleCentre = new TLcdLonLatPoint();
    WGS84.geodesicPointSFCT(fWest, 7000, 0, circleCentre);
    TLcdLonLatPoint centre = new TLcdLonLatPoint();

    fUtil.findCenterPoint(fWest, 90, true, circleCentre, 3000, 2000, WGS84, 0.01, true, centre);
    assertEquals(2000, WGS84.geodesicDistance(fWest, centre), 0.1);
    assertEquals(5000, WGS84.geodesicDistance(centre, circleCentre), 0.1);
  }

  @Test
  void tangentFromAPointMeetsTheCircleAtARightAngle() {
    TLcdLonLatPoint circleCentre = new TLcdLonLatPoint(4.5, 50.05);
    TLcdLonLatPoint tangentPoint = new TLcdLonLatPoint();
    fUtil.findTangentialThroughPoint(fWest, circleCentre, 10000, true, WGS84, 0.01, tangentPoint);

    assertEquals(10000, WGS84.geodesicDistance(circleCentre, tangentPoint), 0.01);
    double angle = Math.toDegrees(WGS84.forwardAzimuth2D(tangentPoint, fWest) - WGS84.forwardAzimuth2D(tangentPoint, circleCentre));
    assertEquals(90, TLcdForwardAzimuthUtil.getForwardAzimuthDelta(0, angle), 1e-3);
    // Going on clockwise from a point in the west, the tangent point lies on the north side.
    assertTrue(tangentPoint.getY() > circleCentre.getY());
  }
}
