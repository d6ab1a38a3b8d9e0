/*
 * Tests that an ILS composite's bounds cover all its located parts: localizer, glide path, markers
 * and DME. An ILS with no parts has no bounds, and parts set through generic property values are
 * the same objects the typed getters return. The locate helper sets a part's location and returns
 * it with its own type.
 */
package com.luciad.ais.model.navaid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPoint;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TLcdILSTest {

  @Test
  void boundsSpanTheParts() {
    TLcdILS ils = new TLcdILS(TLcdAISDataTypes.ILS);
    assertNull(ils.getBounds());
    ils.setLocalizer(locate(new TLcdLocalizer(TLcdAISDataTypes.Localizer), 4.0, 50.0, 10));
    ils.setGlidePath(locate(new TLcdGlidePath(TLcdAISDataTypes.GlidePath), 4.2, 50.1, 30));
    ils.addMarker(locate(new TLcdMarker(TLcdAISDataTypes.Marker), 3.8, 50.3, 0));
    ils.setDME(locate(new TLcdDME(TLcdAISDataTypes.DME), 4.1, 49.9, 20));

    ILcdBounds bounds = ils.getBounds();
    // The minimum corner comes from the extreme parts: longitude 3.8 from the marker, latitude
    // 49.9 from the DME, height 0 from the marker.
    assertEquals(3.8, bounds.getLocation().getX(), 1e-9);
    assertEquals(49.9, bounds.getLocation().getY(), 1e-9);
    assertEquals(0.0, bounds.getLocation().getZ(), 1e-9);
    // Width 4.2 − 3.8 = 0.4, height 50.3 − 49.9 = 0.4, and depth 30 − 0 from the glide path.
    assertEquals(0.4, bounds.getWidth(), 1e-9);
    assertEquals(0.4, bounds.getHeight(), 1e-9);
    assertEquals(30.0, bounds.getDepth(), 1e-9);
  }

  @Test
  void partsAreSetThroughTheirProperties() {
    TLcdILS ils = new TLcdILS(TLcdAISDataTypes.ILS);
    TLcdGlidePath glidePath = locate(new TLcdGlidePath(TLcdAISDataTypes.GlidePath), 4.2, 50.1, 30);
    TLcdMarker marker = locate(new TLcdMarker(TLcdAISDataTypes.Marker), 3.8, 50.3, 0);
    ils.setValue("GlidePath", glidePath);
    // The markers property takes the whole marker list; index 0 then returns that marker.
    ils.setValue(TLcdILS.MARKERS_PROPERTY, new ArrayList<>(List.of(marker)));

    assertSame(glidePath, ils.getGlidePath());
    assertSame(marker, ils.getMarker(0));
    assertEquals(3.8, ils.getBounds().getLocation().getX(), 1e-9);
  }

  private static <T extends TLcdAISPoint> T locate(T aPart, double aLon, double aLat, double aHeight) {
    aPart.setLocation(new TLcdLonLatHeightPoint(aLon, aLat, aHeight));
    return aPart;
  }
}
