/*
 * Checks aerodrome model objects built on their AIS data types. Values set by property name reach
 * the typed getters. Copy constructors and clone give objects whose direction lists, features and
 * legs change independently of the original.
 */
package com.luciad.ais.model.aerodrome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.aerodrome.type.TLcdAerodromeType;
import com.luciad.ais.shape.TLcdGeoPathLeg;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPolyline;
import java.util.List;
import org.junit.jupiter.api.Test;

class TLcdRunwayTest {

  @Test
  void aerodromeHoldsItsRunwayAndDirections() {
    TLcdAerodrome aerodrome = new TLcdAerodrome(TLcdAISDataTypes.Aerodrome);
    aerodrome.setValue("location", new TLcdLonLatHeightPoint(4.48, 50.9, 56));
    aerodrome.setValue("AerodromeType", TLcdAerodromeType.HELIPORT);
    TLcdRunway runway = new TLcdRunway(TLcdAISDataTypes.Runway);
    TLcdLonLatHeightPolyline centreLine = new TLcdLonLatHeightPolyline();
    centreLine.insert3DPoint(0, 4.46, 50.89, 50);
    centreLine.insert3DPoint(1, 4.50, 50.91, 60);
    // The polyline set as geometry becomes the runway's shape, which its bounds reflect below.
    runway.setValue("geometry", centreLine);
    runway.setWidth(45);
    TLcdRunwayDirection east = new TLcdRunwayDirection(TLcdAISDataTypes.RunwayDirection);
    TLcdRunwayDirection west = new TLcdRunwayDirection(TLcdAISDataTypes.RunwayDirection);
    // Only east is given a back reference to the runway, and getRunway returns it below.
    east.setValue("Runway", runway);

    runway.setValue("RunwayDirections", List.of(east, west));
    assertEquals(2, runway.getRunwayDirectionCount());
    assertSame(west, runway.getRunwayDirection(1));
    assertSame(runway, east.getRunway());
    // The constant names the same property; the shorter list drops the count, so index 1 now gives
    // null instead of a direction.
    runway.setValue(TLcdRunway.RUNWAY_DIRECTIONS_PROPERTY, List.of(west));
    assertSame(west, runway.getRunwayDirection(0));
    assertNull(runway.getRunwayDirection(1));

    // Bounds follow the centre line: 4.50 − 4.46 = 0.04 degrees wide.
    assertEquals(0.04, runway.getBounds().getWidth(), 1e-9);
    assertEquals(45, runway.getWidth());
    // A negative width is rejected with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> runway.setWidth(-1));
    assertEquals(4.48, aerodrome.getX());
    assertEquals(TLcdAerodromeType.HELIPORT, aerodrome.getAerodromeType());
  }

  @Test
  void aCopiedRunwayKeepsTheWidthAndItsOwnDirections() {
    TLcdRunway runway = new TLcdRunway(TLcdAISDataTypes.Runway);
    runway.setWidth(45);
    TLcdRunwayDirection east = new TLcdRunwayDirection(TLcdAISDataTypes.RunwayDirection);
    runway.setRunwayDirection(0, east);
    TLcdRunway copy = new TLcdRunway(runway);
    // Clearing the copy's direction 0 leaves the original's in place, so the copy holds its own
    // direction list while keeping width 45.
    copy.setRunwayDirection(0, null);
    assertEquals(45, copy.getWidth());
    assertSame(east, runway.getRunwayDirection(0));
  }

  @Test
  void aerodromeWithoutTypeStillPrints() {
    TLcdAerodrome aerodrome = new TLcdAerodrome(TLcdAISDataTypes.Aerodrome);
    // A null aerodrome type is accepted, and toString still has to give text.
    aerodrome.setAerodromeType(null);
    assertNotNull(aerodrome.toString());
  }

  @Test
  void clonedRunwayDirectionKeepsItsOwnFeatures() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:runwaydirections");
    TLcdDataTypeBuilder direction = builder.typeBuilder("MyRunwayDirection").superType(TLcdAISDataTypes.RunwayDirection);
    direction.addProperty("Designator", TLcdCoreDataTypes.STRING_TYPE);
    TLcdDataType type = builder.createDataModel().getDeclaredType("MyRunwayDirection");
    TLcdFeaturedRunwayDirection original = new TLcdFeaturedRunwayDirection(type);
    // Designator is the only added property, so it is feature 0.
    original.setFeature(0, "09L");

    // Changing the clone's feature leaves the original at 09L, so each holds its own feature
    // values.
    TLcdFeaturedRunwayDirection clone = (TLcdFeaturedRunwayDirection) original.clone();
    clone.setFeature(0, "27R");
    assertEquals("09L", original.getFeature(0));
    assertEquals("27R", clone.getFeature(0));
  }

  @Test
  void copiedHelipadKeepsItsOwnLegs() {
    TLcdHelipad helipad = new TLcdHelipad(TLcdAISDataTypes.Helipad);
    helipad.addLeg(new TLcdGeoPathLeg());
    // Adding a leg to the copy leaves the original at one leg, since the copy holds its own leg
    // list.
    TLcdHelipad copy = new TLcdHelipad(helipad);
    copy.addLeg(new TLcdGeoPathLeg());
    assertEquals(1, helipad.getLegCount());
    assertEquals(2, copy.getLegCount());
  }
}
