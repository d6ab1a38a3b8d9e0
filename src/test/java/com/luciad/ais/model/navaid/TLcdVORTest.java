/*
 * Tests featured VOR and DME objects typed by a custom data model that extends the AIS VOR and DME
 * types with one string property each. A DME built from a VOR takes the model's DME type and the
 * VOR's location, and the two are linked through their collocated properties. The test checks
 * values, features, toString, and that moving the VOR moves the DME. A copied VOR must keep its
 * own feature values.
 */
package com.luciad.ais.model.navaid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModel;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import org.junit.jupiter.api.Test;

class TLcdVORTest {

  private static final TLcdDataModel MODEL = createModel();

  private static TLcdDataModel createModel() {
    // Each subtype adds one string property, which the getFeature(0) checks below find as feature
    // 0 of its objects.
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:navaids");
    builder.typeBuilder("MyVOR").superType(TLcdAISDataTypes.VOR)
           .addProperty("Ident", TLcdCoreDataTypes.STRING_TYPE);
    builder.typeBuilder("DME").superType(TLcdAISDataTypes.DME)
           .addProperty("Channel", TLcdCoreDataTypes.STRING_TYPE);
    return builder.createDataModel();
  }

  @Test
  void vorAndCollocatedDMEKeepTheirValuesAndLocation() {
    TLcdDataType vorType = MODEL.getDeclaredType("MyVOR");
    TLcdFeaturedVOR vor = new TLcdFeaturedVOR(vorType);
    vor.setLocation(new TLcdLonLatHeightPoint(4.5, 50.9, 50));
    vor.setValue("Ident", "BUB");

    // Built from the VOR, the DME takes the model's DME type by name and shares the VOR's
    // position.
    TLcdFeaturedDME dme = new TLcdFeaturedDME(vor);
    dme.setValue("Channel", "114X");
    dme.setValue(TLcdDME.COLLOCATED_VOR_PROPERTY, vor);
    vor.setCollocatedDME(dme);

    assertSame(MODEL.getDeclaredType("DME"), dme.getDataType());
    assertEquals("BUB", vor.getValue("Ident"));
    assertEquals("BUB", vor.getFeature(0));
    // toString combines the Ident value with the VOR suffix.
    assertEquals("BUB VOR", vor.toString());
    assertEquals("114X", dme.getFeature(0));
    assertSame(dme, vor.getValue(TLcdVOR.COLLOCATED_DME_PROPERTY));
    assertSame(vor, dme.getCollocatedVOR());
    // The collocated VOR set through the property is reported as present by name.
    assertTrue(dme.hasValue("CollocatedVOR"));

    ILcdPoint location = (ILcdPoint) dme.getValue("location");
    assertEquals(4.5, location.getX());
    assertEquals(50.9, location.getY());
    assertEquals(50, location.getZ());
    // Translating the VOR one degree east takes the DME from 4.5 to 5.5, so the DME follows the
    // VOR's live location rather than a snapshot.
    vor.translate2D(1, 0);
    assertEquals(5.5, dme.getX(), 1e-12);
  }

  @Test
  void aCopyHasItsOwnFeatures() {
    TLcdFeaturedVOR vor = new TLcdFeaturedVOR(MODEL.getDeclaredType("MyVOR"));
    vor.setLocation(new TLcdLonLatHeightPoint(4.5, 50.9, 50));
    vor.setValue("Ident", "BUB");
    // Copy constructor; changing the copy's Ident must leave the original's value unchanged.
    TLcdFeaturedVOR copy = new TLcdFeaturedVOR(vor);
    copy.setValue("Ident", "NIK");
    assertEquals("BUB", vor.getValue("Ident"));
    assertEquals("NIK", copy.getValue("Ident"));
  }
}
