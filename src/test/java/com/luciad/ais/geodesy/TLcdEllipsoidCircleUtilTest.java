/*
 * Checks that findCenter places the centre of a circle through three lon-lat points at equal
 * geodesic distance from each point on the default ellipsoid. It also checks that the method
 * returns that common distance as the radius.
 */
package com.luciad.ais.geodesy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.shape2D.TLcdLonLatPoint;

import org.junit.jupiter.api.Test;

class TLcdEllipsoidCircleUtilTest {

  /**
   * Default-constructed ellipsoid, named WGS84 here, shared read-only by every distance call in
   * the class.
   */
  private static final TLcdEllipsoid WGS84 = new TLcdEllipsoid();

  @Test
  void centreOfACircleThroughThreePointsIsAtEqualGeodesicDistanceFromThem() {
    TLcdLonLatPoint p1 = new TLcdLonLatPoint(4, 50);
    TLcdLonLatPoint p2 = new TLcdLonLatPoint(4.5, 50.2);
    TLcdLonLatPoint p3 = new TLcdLonLatPoint(4.2, 50.6);
    // Output argument: findCenter writes the centre into this point and returns the radius in
    // metres.
    TLcdLonLatPoint centre = new TLcdLonLatPoint();

    double radius = TLcdEllipsoidCircleUtil.findCenter(p1, p2, p3, WGS84, centre);

    assertEquals(radius, WGS84.geodesicDistance(centre, p1), 1e-3);
    assertEquals(radius, WGS84.geodesicDistance(centre, p2), 1e-3);
    assertEquals(radius, WGS84.geodesicDistance(centre, p3), 1e-3);
    // On a sphere the circumradius of this triangle is about 34 km.
    assertEquals(34000, radius, 1000);
  }
}
