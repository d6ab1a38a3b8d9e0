/*
 * Checks that TLcdAirspaceType.valueOf matches a code exactly, case and punctuation included, and
 * returns null rather than throwing for an unknown code.
 */
package com.luciad.ais.model.airspace.type;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class TLcdAirspaceTypeTest {

  @Test
  void valueOfMatchesTheExactCode() {
    assertSame(TLcdAirspaceType.ICAO, TLcdAirspaceType.valueOf("ICAO"));
    assertSame(TLcdAirspaceType.NAS_P, TLcdAirspaceType.valueOf("NAS-P"));
    assertNull(TLcdAirspaceType.valueOf("NAS_P"));
    assertNull(TLcdAirspaceType.valueOf("icao"));
  }
}
