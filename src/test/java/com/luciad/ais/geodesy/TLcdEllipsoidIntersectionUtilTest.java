/*
 * Checks where a geodesic meets a circular arc around one fixed centre. The helper fromCentre
 * places points at a given azimuth and distance from that centre. The intersection call fills up
 * to two output points and returns how many it found. getClosestPointOnArcSegment writes the
 * nearer crossing along a given heading and returns that crossing's azimuth from the centre.
 */
package com.luciad.ais.geodesy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.shape2D.TLcdLonLatPoint;

import org.junit.jupiter.api.Test;

class TLcdEllipsoidIntersectionUtilTest {

  private static final TLcdEllipsoid WGS84 = new TLcdEllipsoid();

  private final TLcdLonLatPoint fCentre = new TLcdLonLatPoint(4, 50);
  private final TLcdEllipsoidIntersectionUtil fUtil = new TLcdEllipsoidIntersectionUtil();

  /**
   * Goes aDistance metres from fCentre along aAzimuth degrees; geodesicPointSFCT writes into
   * result instead of returning a new point.
   */
  private TLcdLonLatPoint fromCentre(double aAzimuth, double aDistance) {
    TLcdLonLatPoint result = new TLcdLonLatPoint();
    WGS84.geodesicPointSFCT(fCentre, aDistance, aAzimuth, result);
    return result;
  }

  @Test
  void aGeodesicThroughTheCentreMeetsTheArcAtItsRadius() {
    TLcdLonLatPoint west = fromCentre(270, 30000);
    TLcdLonLatPoint east = fromCentre(90, 30000);
    TLcdLonLatPoint first = new TLcdLonLatPoint();
    TLcdLonLatPoint second = new TLcdLonLatPoint();

    // Whole circle: both crossings.
    assertEquals(2, fUtil.intersection2DGeodesicLineWithArcSegment(west, east, fCentre, 10000, 10000, 0, 0, 360, WGS84, 0, 0.01, first, second));
    // Each crossing lies on the 10 km circle, within the 0.01 m tolerance passed to the call.
    assertEquals(10000, WGS84.geodesicDistance(fCentre, first), 0.01);
    assertEquals(10000, WGS84.geodesicDistance(fCentre, second), 0.01);
    // The crossings sit on opposite sides of the centre, so they are 2 × 10000 = 20000 m apart.
    assertEquals(20000, WGS84.geodesicDistance(first, second), 1);

    // The eastern quarter (angles from -45 to 45 counter-clockwise from east): only the east crossing.
    assertEquals(1, fUtil.intersection2DGeodesicLineWithArcSegment(west, east, fCentre, 10000, 10000, 0, -45, 90, WGS84, 0, 0.01, first, second));
    // Azimuth 90 from the centre shows the one crossing kept is the eastern one, inside the range
    // from -45 to -45 + 90 = 45.
    assertEquals(90, Math.toDegrees(WGS84.forwardAzimuth2D(fCentre, first)), 0.01);
  }

  @Test
  void closestPointOnTheArcAlongALineIsTheNearerCrossing() {
    TLcdLonLatPoint east = fromCentre(90, 30000);
    TLcdLonLatPoint result = new TLcdLonLatPoint();
    // Arguments: ellipsoid, start point, heading 270 degrees, arc centre, radius, start angle 0
    // and extent 360, then the output point.
    double azimuth = fUtil.getClosestPointOnArcSegment(WGS84, east, 270, fCentre, 10000, 0, 360, result);

    assertEquals(10000, WGS84.geodesicDistance(fCentre, result), 0.01);
    // Starting 30 km east and heading west, the near crossing is 30000 − 10000 = 20000 m away; the
    // far one, at 40000 m, is not the one returned.
    assertEquals(20000, WGS84.geodesicDistance(east, result), 5);
    assertEquals(Math.toDegrees(WGS84.forwardAzimuth2D(fCentre, result)), azimuth, 1e-9);

    // Heading away from the circle there is nothing to meet.
    assertThrows(IllegalArgumentException.class, () -> fUtil.getClosestPointOnArcSegment(WGS84, east, 90, fCentre, 10000, 0, 360, result));
  }
}
