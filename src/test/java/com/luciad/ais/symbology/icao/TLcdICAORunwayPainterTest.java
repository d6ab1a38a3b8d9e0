/*
 * Tests the ICAO runway painter's surface fill: solid for a hard surface, hatched for a soft one
 * and unfilled for an unknown one. It also checks that copies and clones keep or separate the
 * colour and surface type settings. The insideColours helpers paint one east-west runway in a
 * layer of its own and collect the colours of a window well inside the runway outline.
 */
package com.luciad.ais.symbology.icao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.aerodrome.ILcdEditableRunway;
import com.luciad.ais.model.aerodrome.type.TLcdRunwaySurfaceType;
import com.luciad.datamodel.TLcdDataModelBuilder;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.model.ILcdModel;
import com.luciad.model.ILcdModelDescriptor;
import com.luciad.model.ILcdModelReference;
import com.luciad.reference.TLcdGeodeticReference;
import com.luciad.view.gxy.TLcdGXYContext;
import com.luciad.view.gxy.TLcdGXYLayer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class TLcdICAORunwayPainterTest {

  private static final TLcdDataType RUNWAY_TYPE;

  static {
    TLcdDataModelBuilder builder = new TLcdDataModelBuilder("urn:test:runways");
    builder.typeBuilder("TestRunway").superType(TLcdAISDataTypes.Runway)
           .addProperty("SurfaceType", TLcdAISDataTypes.RunwaySurfaceType);
    // A runway type with a SurfaceType property for the painter's surface type expression to read.
    RUNWAY_TYPE = builder.createDataModel().getDeclaredType("TestRunway");
  }

  /** The colours painted inside a 1 km wide east-west runway of a surface type. */
  private static Set<Integer> insideColours(TLcdRunwaySurfaceType aSurfaceType) {
    TLcdICAORunwayPainter painter = new TLcdICAORunwayPainter();
    painter.setSurfaceTypeExpression("SurfaceType");
    painter.setDefaultColor(Color.blue);
    return insideColours(painter, aSurfaceType);
  }

  /** The colours a painter paints inside a 1 km wide east-west runway of a surface type. */
  private static Set<Integer> insideColours(TLcdICAORunwayPainter aPainter, TLcdRunwaySurfaceType aSurfaceType) {
    ILcdEditableRunway runway = new TLcdAISDataObjectFactory().createRunway(RUNWAY_TYPE);
    runway.insert3DPoint(0, 0, 0, 0);
    // The centre line runs from lon 0 to 0.02 along the equator.
    runway.insert3DPoint(1, 0.02, 0, 0);
    runway.setWidth(1000);
    runway.setValue("SurfaceType", aSurfaceType);

    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    // The view covers lon -0.005 to 0.025 and lat -0.015 to 0.015 at 0.0003 degrees per pixel. The
    // runway therefore spans x 17 to 83 and, with 1 km being about 0.009 degrees of latitude, some
    // 30 pixels around row 50.
    TLcdGXYContext context = new TLcdGXYContext(g, 100, 100, -0.005, -0.015, 0.025, 0.015);
    // The layer's model has a geodetic reference and holds only this runway; its descriptor is
    // null.
    context.setGXYLayer(new TLcdGXYLayer(new ILcdModel() {
      public ILcdModelDescriptor getModelDescriptor() {
        return null;
      }

      public ILcdModelReference getModelReference() {
        return new TLcdGeodeticReference();
      }

      public Enumeration elements() {
        return Collections.enumeration(Collections.singleton(runway));
      }
    }));
    aPainter.setObject(runway);
    aPainter.paint(g, 1, context);
    Set<Integer> colours = new HashSet<>();
    // The sampled window, x 30 to 69 and y 45 to 54, lies inside the painted runway, away from its
    // outline.
    for (int x = 30; x < 70; x++) {
      for (int y = 45; y < 55; y++) {
        colours.add(image.getRGB(x, y));
      }
    }
    return colours;
  }

  @Test
  void hatchesBySurfaceType() {
    assertEquals(Set.of(0xff0000ff), insideColours(TLcdRunwaySurfaceType.ASP), "hard: solid");
    // A hatch leaves some pixels transparent between its blue lines, so both values appear.
    assertEquals(Set.of(0xff0000ff, 0), insideColours(TLcdRunwaySurfaceType.GRASS), "soft: hatched");
    assertEquals(Set.of(0), insideColours(TLcdRunwaySurfaceType.U), "unknown: not filled");
  }

  @Test
  void copyKeepsColourAndSurfaceTypeSettings() {
    TLcdICAORunwayPainter template = new TLcdICAORunwayPainter();
    template.setSurfaceTypeExpression("SurfaceType");
    template.setDefaultColor(Color.blue);
    TLcdICAORunwayPainter copy = new TLcdICAORunwayPainter(template);
    assertEquals(Color.blue, copy.getDefaultColor());
    // The hatched result shows the copy also kept the surface type expression.
    assertEquals(Set.of(0xff0000ff, 0), insideColours(copy, TLcdRunwaySurfaceType.GRASS));
  }

  @Test
  void recolouringACloneLeavesTheOriginalHatch() {
    TLcdICAORunwayPainter painter = new TLcdICAORunwayPainter();
    painter.setSurfaceTypeExpression("SurfaceType");
    painter.setDefaultColor(Color.blue);
    ((TLcdICAORunwayPainter) painter.clone()).setDefaultColor(Color.green);
    assertEquals(Set.of(0xff0000ff, 0), insideColours(painter, TLcdRunwaySurfaceType.GRASS));
  }

  @Test
  void providerGivesNullForOtherObjects() {
    // A String is no runway, so no painter is given.
    assertNull(new TLcdICAORunwayPainter().getGXYPainter("not a runway"));
  }
}
