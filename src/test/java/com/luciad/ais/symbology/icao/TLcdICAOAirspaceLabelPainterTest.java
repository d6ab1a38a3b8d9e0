/*
 * Tests the ICAO airspace label painter: that it joins type, name and class into one text and
 * places it on the northern edge of a rectangular CTA. It also checks that the copy constructor
 * and clone keep their own settings and object. The static cta method, also used by the detailed
 * label painter test, declares a subtype of the AIS airspace type whose properties carry the names
 * the painters' expressions use. Each test takes a fresh painter and airspace.
 */
package com.luciad.ais.symbology.icao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.ILcdEditableAirspace;
import com.luciad.ais.model.airspace.ILcdAssociationBasedAirspace;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceSegment;
import com.luciad.ais.model.airspace.TLcdAirspaceAssociation;
import com.luciad.ais.model.airspace.TLcdAssociationBasedAirspace;
import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.ais.model.airspace.type.TLcdAirspaceClass;
import com.luciad.ais.model.airspace.type.TLcdAirspaceType;
import com.luciad.ais.model.util.TLcdAltitudeReference;
import com.luciad.ais.shape.ILcdEditableGeoPathLeg;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.datamodel.TLcdCoreDataTypes;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataTypeBuilder;
import com.luciad.util.TLcdAltitudeUnit;
import com.luciad.view.gxy.TLcdGXYContext;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TLcdICAOAirspaceLabelPainterTest {

  /**
   * A CTA from lon/lat 0,1 east to 2,1, south to 2,0 and west to 0,0. On 200 x 200 pixels showing
   * lon -0.5 to 2.5 and lat -1 to 2, its northern edge lies at y 67 from x 33 to 167.
   */
  static ILcdEditableAirspace cta() {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:labels");
    // Registers a primitive Float type so the Lower and Upper properties below can refer to it by
    // name.
    builder.typeBuilder("Float").primitive(true).instanceClass(Float.class);
    TLcdDataTypeBuilder type = builder.typeBuilder("LabelledAirspace").superType(TLcdAISDataTypes.Airspace);
    type.addProperty("Type", TLcdAISDataTypes.AirspaceType);
    type.addProperty("Name", TLcdCoreDataTypes.STRING_TYPE);
    type.addProperty("Class", TLcdAISDataTypes.AirspaceClass);
    type.addProperty("Unit", TLcdCoreDataTypes.STRING_TYPE);
    type.addProperty("Lower", "Float");
    type.addProperty("LowerReference", TLcdAISDataTypes.AltitudeReference);
    type.addProperty("Upper", "Float");
    type.addProperty("UpperUnit", TLcdAISDataTypes.AltitudeUnit);
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    // The airspace is created from the new type, so the properties declared above can be set on
    // it.
    ILcdEditableAirspace airspace = factory.createAirspace(builder.createDataModel().getDeclaredType("LabelledAirspace"));
    // The corners run clockwise from the north-west; each segment is a geodesic leg moved to its
    // corner.
    for (double[] corner : new double[][]{{0, 1}, {2, 1}, {2, 0}, {0, 0}}) {
      ILcdEditableAirspaceSegment segment = factory.createAirspaceSegment(ILcdGeoPathLeg.GEODESIC_LINE);
      ((ILcdEditableGeoPathLeg) segment).move2D(corner[0], corner[1]);
      airspace.addSegment(segment);
    }
    airspace.setValue("Type", TLcdAirspaceType.CTA);
    airspace.setValue("Name", "BRUSSELS");
    airspace.setValue("Class", TLcdAirspaceClass.C);
    airspace.setValue("Unit", "Brussels ACC");
    airspace.setValue("Lower", 0f);
    airspace.setValue("LowerReference", TLcdAltitudeReference.HEI);
    airspace.setValue("Upper", 245f);
    airspace.setValue("UpperUnit", TLcdAltitudeUnit.FLIGHT_LEVEL);
    return airspace;
  }

  private static TLcdICAOAirspaceLabelPainter painter() {
    TLcdICAOAirspaceLabelPainter painter = new TLcdICAOAirspaceLabelPainter();
    painter.setTypeExpression("Type");
    painter.setNameExpression("Name");
    painter.setClassExpression("Class");
    return painter;
  }

  @Test
  void labelsTheLongestOutlineSegment() throws Exception {
    TLcdICAOAirspaceLabelPainter painter = painter();
    painter.setObject(cta());
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
    TLcdGXYContext context = new TLcdGXYContext(image.createGraphics(), 200, 200, -0.5, -1, 2.5, 2);
    // The three parts are joined with two spaces, and the class is prefixed with Class.
    assertArrayEquals(new String[]{"CTA  BRUSSELS  Class C"}, painter.retrieveLabels(1, context));
    Rectangle bounds = new Rectangle();
    painter.labelBoundsSFCT(context.getGraphics(), 1, context, bounds);
    // The north and south edges span 2 degrees of longitude, the east and west edges 1. The label
    // centre is expected at x 100, the middle of the northern edge between x 33 and 167 (0.5 and
    // 2.5 degrees times 200 / 3 pixels per degree).
    assertEquals(100, bounds.getCenterX(), 1.5, "on the middle of the northern edge");
    assertEquals(67, bounds.getCenterY(), 1.5);
    painter.paintLabel(context.getGraphics(), 1, context);
    // At least one pixel inside the bounds must be non-transparent, showing the text was painted
    // where the bounds say.
    assertTrue(Arrays.stream(image.getRGB(bounds.x, bounds.y, bounds.width, bounds.height, null, 0, bounds.width)).anyMatch(p -> p != 0));
  }

  @Test
  void copyOfAPainterWithoutObjectLabelsLikeTheOriginal() {
    // The template has no object set when it is copied; the copy only gets its object afterwards.
    TLcdICAOAirspaceLabelPainter copy = new TLcdICAOAirspaceLabelPainter(painter());
    copy.setObject(cta());
    // A null context is passed, so the texts are expected from the expressions alone.
    assertArrayEquals(new String[]{"CTA  BRUSSELS  Class C"}, copy.retrieveLabels(1, null));
  }

  @Test
  void copyKeepsItsOwnLabelSettings() throws Exception {
    TLcdICAOAirspaceLabelPainter painter = painter();
    painter.setObject(cta());
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
    TLcdGXYContext context = new TLcdGXYContext(image.createGraphics(), 200, 200, -0.5, -1, 2.5, 2);
    Rectangle before = new Rectangle();
    painter.labelBoundsSFCT(context.getGraphics(), 1, context, before);
    // The copy is discarded after its name expression is changed; if it shared settings with the
    // original, the original would now label the unit text and its bounds could differ.
    new TLcdICAOAirspaceLabelPainter(painter).setNameExpression("Unit");
    Rectangle after = new Rectangle();
    painter.labelBoundsSFCT(context.getGraphics(), 1, context, after);
    assertEquals(before, after, "the original still labels the name");
  }

  /**
   * Wraps a fresh CTA as the base association of an association-based airspace, so each call
   * yields distinct association instances.
   */
  private static TLcdAssociationBasedAirspace associationBased() {
    TLcdAssociationBasedAirspace airspace = new TLcdAssociationBasedAirspace(TLcdAISDataTypes.AssociationBasedAirspace);
    TLcdAirspaceAssociation base = new TLcdAirspaceAssociation(TLcdAISDataTypes.AirspaceAssociation);
    base.setAirspace(cta());
    base.setAssociationType(TLcdAirspaceAssociationType.BASE);
    airspace.addAirspaceAssociation(base);
    return airspace;
  }

  @Test
  void copyAndCloneKeepTheirAssociationBasedAirspace() {
    TLcdAssociationBasedAirspace first = associationBased();
    TLcdICAOAirspaceLabelPainter painter = painter();
    painter.setObject(first);
    TLcdICAOAirspaceLabelPainter copy = new TLcdICAOAirspaceLabelPainter(painter);
    TLcdICAOAirspaceLabelPainter clone = (TLcdICAOAirspaceLabelPainter) painter.clone();
    // Giving the original a new object after copying must not reach the copy or the clone: both
    // still hold the very association of the first airspace, compared by identity.
    painter.setObject(associationBased());
    assertSame(first.getAirspaceAssociation(0), ((ILcdAssociationBasedAirspace) copy.getObject()).getAirspaceAssociation(0));
    assertSame(first.getAirspaceAssociation(0), ((ILcdAssociationBasedAirspace) clone.getObject()).getAirspaceAssociation(0));
  }
}
