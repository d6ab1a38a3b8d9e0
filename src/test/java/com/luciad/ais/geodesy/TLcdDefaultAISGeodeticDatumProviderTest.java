/*
 * Checks that the default datum provider maps three-letter labels to datums. Known labels give the
 * shared datum constants, or a datum whose ellipsoid has the expected semi-major axis in metres.
 * Unknown labels give null.
 */
package com.luciad.ais.geodesy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class TLcdDefaultAISGeodeticDatumProviderTest {

  @Test
  void findsADatumByItsLabel() {
    ILcdAISGeodeticDatumProvider provider = new TLcdDefaultAISGeodeticDatumProvider();
    assertSame(TLcdDefaultAISGeodeticDatumProvider.AUSTRIA_NS, provider.retrieveGeodeticDatum("ANS"));
    assertSame(TLcdDefaultAISGeodeticDatumProvider.RT90, provider.retrieveGeodeticDatum("STO"));
    assertSame(TLcdDefaultAISGeodeticDatumProvider.TOY, provider.retrieveGeodeticDatum("TOY"));
    assertEquals(6378388.0, provider.retrieveGeodeticDatum("EUS").getEllipsoid().getA(), 1e-6);
    assertEquals(6377397.155, provider.retrieveGeodeticDatum("NTH").getEllipsoid().getA(), 1e-6);
    assertNull(provider.retrieveGeodeticDatum("XYZ"));
    // A known label in lower case also gives null, so labels are matched with their exact letter
    // case.
    assertNull(provider.retrieveGeodeticDatum("ans"));
  }
}
