/*
 * Checks the AIS data model. Types belong to one shared model, inherit properties from their super
 * types, and report collection, containment and nullability per property.
 * TLcdAISDataTypes.getProperty finds a property by its name first and by display name only when no
 * name matches.
 */
package com.luciad.ais.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.navaid.TLcdVOR;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataModelDisplayNameProvider;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TLcdAISDataTypesTest {

  @Test
  void typesHoldTheirSuperTypesAndInheritedProperties() {
    TLcdDataType vor = TLcdAISDataTypes.VOR;
    assertSame(TLcdAISDataTypes.getDataModel(), vor.getDataModel());
    assertSame(TLcdAISDataTypes.Navaid, vor.getSuperType());
    assertSame(TLcdVOR.class, vor.getInstanceClass());
    // getProperties includes inherited properties: location is listed for VOR, yet the next lines
    // show it is Navaid's property and not declared by VOR.
    assertEquals(List.of("location", "CollocatedDME", "CollocatedTACAN"), names(vor.getProperties()));
    assertSame(TLcdAISDataTypes.Navaid.getProperty("location"), vor.getProperty("location"));
    assertNull(vor.getDeclaredProperty("location"));

    TLcdDataType holding = TLcdAISDataTypes.Holding;
    // Holding's properties in the order getProperties gives them, which the list comparison also
    // checks.
    assertEquals(List.of("Legs", "Aerodrome", "Designator", "Type", "SignificantPoint"), names(holding.getProperties()));
    assertEquals(TLcdDataProperty.CollectionType.LIST, holding.getProperty("Legs").getCollectionType());
    // Aerodrome refers to an object held elsewhere rather than containing it, while Legs holds an
    // ordered list.
    assertFalse(holding.getProperty("Aerodrome").isContained());
    assertTrue(TLcdAISDataTypes.GenericAirspace.isAssignableFrom(TLcdAISDataTypes.RefuelingAirspace));
    assertFalse(TLcdAISDataTypes.RefuelingAirspace.isAssignableFrom(TLcdAISDataTypes.Airspace));
    assertTrue(TLcdAISDataTypes.GeoPath.isPrimitive());

    // The spaced form differs from the Altitude_unit name used with getValue elsewhere, and
    // getFeatureName gives the same spaced form back.
    TLcdDataProperty unit = TLcdAISDataTypes.getProperty(TLcdAISDataTypes.AreaMinimumAltitude, "Altitude unit");
    assertSame(TLcdAISDataTypes.AltitudeUnit, unit.getType());
    assertEquals("Altitude unit", TLcdAISDataTypes.getFeatureName(unit));
    assertTrue(TLcdAISDataTypes.AreaMinimumAltitude.getProperty("Altitude").isNullable());
  }

  @Test
  void getPropertyMatchesTheNameBeforeTheDisplayName() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:test");
    TLcdDataModelDisplayNameProvider names = new TLcdDataModelDisplayNameProvider();
    builder.displayNameProvider(names);
    TLcdDataTypeBuilder type = builder.typeBuilder("MyAMA").superType(TLcdAISDataTypes.AreaMinimumAltitude);
    // Remark gets the display name Altitude, which clashes with the inherited property named
    // Altitude, while Note gets Shown, which clashes with nothing.
    names.setDisplayName(type.addProperty("Remark", TLcdCoreDataTypes.STRING_TYPE), "Altitude");
    names.setDisplayName(type.addProperty("Note", TLcdCoreDataTypes.STRING_TYPE), "Shown");
    TLcdDataType myAMA = builder.createDataModel().getDeclaredType("MyAMA");

    // The clash resolves to the inherited Altitude, because a match on the name wins over a match
    // on the display name.
    TLcdDataProperty altitude = TLcdAISDataTypes.getProperty(myAMA, "Altitude");
    assertSame(TLcdAISDataTypes.AreaMinimumAltitude.getProperty("Altitude"), altitude);
    assertSame(myAMA.getProperty("Note"), TLcdAISDataTypes.getProperty(myAMA, "Shown"));
    assertSame(myAMA.getProperty("Remark"), TLcdAISDataTypes.getProperty(myAMA, "Remark"));
    // Neither a name nor a display name matches, so the lookup gives null.
    assertNull(TLcdAISDataTypes.getProperty(myAMA, "Nothing"));
  }

  /**
   * Collects property names in the order getProperties lists them, so comparing with List.of also
   * checks that order.
   */
  private static List<String> names(List<TLcdDataProperty> aProperties) {
    List<String> result = new ArrayList<>();
    for (TLcdDataProperty property : aProperties) {
      result.add(property.getName());
    }
    return result;
  }
}
