package com.luciad.ais.geodesy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.shape2D.TLcdLonLatPoint;

import org.junit.jupiter.api.Test;

class TLcdEllipsoidDistanceUtilTest {

  private static final TLcdEllipsoid WGS84 = new TLcdEllipsoid();

  @Test
  void distanceAlongAnArcIsItsLength() {
    TLcdEllipsoidDistanceUtil util = new TLcdEllipsoidDistanceUtil();
    TLcdLonLatPoint centre = new TLcdLonLatPoint(4, 50);

    // A quarter circle of 10 km, either way round, and a full ellipse of 20 by 10 km.
    assertEquals(Math.PI * 5000, util.distanceAlongArcSegment(centre, 10000, 10000, 0, 0, 90, WGS84), 1);
    assertEquals(Math.PI * 5000, util.distanceAlongArcSegment(centre, 10000, 10000, 0, 30, -90, WGS84), 1);
    // Ramanujan's perimeter of an ellipse with semi-axes 20 and 10 km: 96884 m.
    assertEquals(96884, util.distanceAlongArcSegment(centre, 20000, 10000, 30, 0, 360, WGS84), 2);
  }
}
