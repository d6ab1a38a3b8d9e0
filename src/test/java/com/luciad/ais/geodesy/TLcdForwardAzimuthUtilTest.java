/*
 * Checks the azimuth helpers. They wrap angles into 0 to 360 degrees and measure turns the short
 * way across north. They also convert compass azimuths into arc angles counted counter-clockwise
 * from east.
 */
package com.luciad.ais.geodesy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TLcdForwardAzimuthUtilTest {

  @Test
  void azimuthsTurnTheShorterWayAcrossNorth() {
    assertEquals(330, TLcdForwardAzimuthUtil.normalizeForwardAzimuth(-30), 1e-12);
    // From 350 to 10 and from 10 to 350 are both 20 degrees apart, so the delta has no sign; the
    // direction comes from isForwardAzimuthClockwise.
    assertEquals(20, TLcdForwardAzimuthUtil.getForwardAzimuthDelta(350, 10), 1e-12);
    assertEquals(20, TLcdForwardAzimuthUtil.getForwardAzimuthDelta(10, 350), 1e-12);
    assertTrue(TLcdForwardAzimuthUtil.isForwardAzimuthClockwise(350, 10));
    assertFalse(TLcdForwardAzimuthUtil.isForwardAzimuthClockwise(10, 350));

    // Arc angles count counter-clockwise from east: a clockwise turn is negative.
    assertEquals(90, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(0), 1e-12);
    assertEquals(0, TLcdForwardAzimuthUtil.forwardAzimuth2ArcAngle(90), 1e-12);
    // The 20-degree clockwise turn from 350 to 10 becomes -20 as an arc delta; with false the
    // result is 340, that turn measured as its 360 complement.
    assertEquals(-20, TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(350, 10), 1e-12);
    assertEquals(340, TLcdForwardAzimuthUtil.forwardAzimuthDelta2ArcDelta(350, 10, false), 1e-12);
  }
}
