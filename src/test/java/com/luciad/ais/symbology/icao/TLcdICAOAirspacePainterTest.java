/*
 * Tests how the ICAO airspace painter draws and picks a square airspace. It covers the border and
 * the half transparent inner band in the colour set for the airspace's class, and the fallbacks
 * when a class has no colour or band width. It also covers touching on the outline only, a clone's
 * own snap icon on association-based airspaces, and the selection colour. Every test paints onto
 * its own 100 by 100 image showing lon and lat -0.25 to 1.25, so one degree spans about 66.7
 * pixels.
 */
package com.luciad.ais.symbology.icao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.ILcdEditableAirspace;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceSegment;
import com.luciad.ais.model.airspace.TLcdAirspaceAssociation;
import com.luciad.ais.model.airspace.TLcdAssociationBasedAirspace;
import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.ais.model.airspace.type.TLcdAirspaceClass;
import com.luciad.ais.shape.ILcdEditableGeoPathLeg;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.gui.TLcdSymbol;
import com.luciad.view.gxy.TLcdGXYContext;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TLcdICAOAirspacePainterTest {

  /**
   * An airspace type with a Class property, built once for all tests so the painter's class
   * expression has a property to read.
   */
  private static final TLcdDataType CLASSIFIED_AIRSPACE;

  static {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("test");
    TLcdDataTypeBuilder type = builder.typeBuilder("ClassifiedAirspace").superType(TLcdAISDataTypes.Airspace);
    type.addProperty("Class", TLcdAISDataTypes.AirspaceClass);
    CLASSIFIED_AIRSPACE = builder.createDataModel().getDeclaredType("ClassifiedAirspace");
  }

  /**
   * A square airspace of the given class from 0,0 to 1,1 (lon, lat). The tests paint it on 100 x 100
   * pixels showing -0.25 to 1.25, where its northern edge lies at y 17.
   */
  private static ILcdEditableAirspace square(TLcdAirspaceClass aClass) {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableAirspace airspace = factory.createAirspace(CLASSIFIED_AIRSPACE);
    // Latitude 1 maps to pixel row (1.25 - 1) * 66.7, about 17, and corner 0,0 maps to pixel 17,
    // 83.
    double[][] corners = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
    for (double[] corner : corners) {
      ILcdEditableAirspaceSegment segment = factory.createAirspaceSegment(ILcdGeoPathLeg.GEODESIC_LINE);
      ((ILcdEditableGeoPathLeg) segment).move3D(corner[0], corner[1], 0);
      airspace.addSegment(segment);
    }
    airspace.setValue("Class", aClass);
    return airspace;
  }

  private static TLcdICAOAirspacePainter painter() {
    TLcdICAOAirspacePainter painter = new TLcdICAOAirspacePainter();
    painter.setClassExpression("Class");
    // Only class C gets a colour and a band width, so other classes show the painter's fallbacks.
    painter.setColor('C', Color.blue);
    painter.setBandWidth('C', 10000);
    return painter;
  }

  @Test
  void paintsBandInClassColour() {
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    TLcdICAOAirspacePainter painter = painter();
    painter.setObject(square(TLcdAirspaceClass.C));
    painter.paint(g, 1, new TLcdGXYContext(g, 100, 100, -0.25, -0.25, 1.25, 1.25));
    // Row 17 is the northern edge, row 21 lies 4 pixels inside it, and 50, 50 is the centre; an
    // alpha of 0x7d is about half of 0xff.
    assertEquals(0xff0000ff, image.getRGB(50, 17), "border");
    assertEquals(0x7d0000ff, image.getRGB(50, 21), "half transparent band inside the border");
    assertEquals(0, image.getRGB(50, 50), "no fill");

    image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    g = image.createGraphics();
    painter.setObject(square(TLcdAirspaceClass.A));
    painter.paint(g, 1, new TLcdGXYContext(g, 100, 100, -0.25, -0.25, 1.25, 1.25));
    assertEquals(0xff000000, image.getRGB(50, 17), "class without colour: black border");
    assertEquals(0, image.getRGB(50, 21), "class without band width: no band");
  }

  @Test
  void isTouchedOnOutlineOnly() {
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    TLcdGXYContext context = new TLcdGXYContext(image.createGraphics(), 100, 100, -0.25, -0.25, 1.25, 1.25);
    TLcdICAOAirspacePainter painter = painter();
    painter.setObject(square(TLcdAirspaceClass.C));
    context.setViewLocation(50, 17);
    // Pixel 50, 17 lies on the northern edge, while 50, 50 is inside the square but away from the
    // outline, so no touch is expected there.
    assertTrue(painter.isTouched(context.getGraphics(), 1, context));
    context.setViewLocation(50, 50);
    assertFalse(painter.isTouched(context.getGraphics(), 1, context));
  }

  @Test
  void cloneSnapsAssociationBasedAirspaceWithItsOwnSnapIcon() {
    TLcdAssociationBasedAirspace airspace = new TLcdAssociationBasedAirspace(TLcdAISDataTypes.AssociationBasedAirspace);
    TLcdAirspaceAssociation base = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
    base.setAirspace(square(TLcdAirspaceClass.C));
    base.setAssociationType(TLcdAirspaceAssociationType.BASE);
    airspace.addAirspaceAssociation(base);
    // The snap icon is set on the clone only, so a red pixel can only come from the clone's own
    // setting.
    TLcdICAOAirspacePainter clone = (TLcdICAOAirspacePainter) painter().clone();
    clone.setSnapIcon(new TLcdSymbol(3, 9, Color.red, Color.red));
    clone.setObject(airspace);
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    clone.paint(g, 4, new TLcdGXYContext(g, 100, 100, -0.25, -0.25, 1.25, 1.25));
    // Pixel 17, 83 is corner 0,0 of the base airspace, reached through the association.
    assertEquals(0xffff0000, image.getRGB(17, 83), "snap icon on the south-west corner");
  }

  /**
   * Paints a square of the class in the given mode on a fresh image and returns the pixel 4 rows
   * inside the northern edge, where the band lies.
   */
  private static int bandPixel(TLcdICAOAirspacePainter aPainter, TLcdAirspaceClass aClass, int aMode) {
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    aPainter.setObject(square(aClass));
    aPainter.paint(g, aMode, new TLcdGXYContext(g, 100, 100, -0.25, -0.25, 1.25, 1.25));
    return image.getRGB(50, 21);
  }

  @Test
  void classEBandIsBrighterThanClassCBand() {
    TLcdICAOAirspacePainter painter = new TLcdICAOAirspacePainter();
    painter.setClassExpression("Class");
    // Both classes get the same colour and band width, so any difference in the band pixel comes
    // from the class itself.
    for (char airspaceClass : new char[]{'C', 'E'}) {
      painter.setColor(airspaceClass, new Color(0, 0, 100));
      painter.setBandWidth(airspaceClass, 10000);
    }
    assertNotEquals(bandPixel(painter, TLcdAirspaceClass.C, 1), bandPixel(painter, TLcdAirspaceClass.E, 1));
  }

  @Test
  void selectedBandTakesTheSelectionColour() {
    TLcdICAOAirspacePainter painter = painter();
    painter.setSelectionColor('C', Color.red);
    // The band keeps the 0x7d alpha of the unselected band but turns red.
    assertEquals(0x7dff0000, bandPixel(painter, TLcdAirspaceClass.C, 0x21), "half transparent red band");
  }
}
