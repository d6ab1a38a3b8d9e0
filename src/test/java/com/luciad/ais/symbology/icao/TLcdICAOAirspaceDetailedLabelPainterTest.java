/*
 * Checks the detailed airspace label painter on the CTA built by the sibling label painter test:
 * which texts it derives from the configured expressions, where it draws its box, and that a clone
 * paints the same pixels. The paint helper asks for the label bounds before painting, with a view
 * of lon -0.5 to 2.5 and lat -1 to 2 on 200 by 200 pixels.
 */
package com.luciad.ais.symbology.icao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.luciad.view.gxy.TLcdGXYContext;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TLcdICAOAirspaceDetailedLabelPainterTest {

  private static TLcdICAOAirspaceDetailedLabelPainter painter() {
    TLcdICAOAirspaceDetailedLabelPainter painter = new TLcdICAOAirspaceDetailedLabelPainter();
    painter.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
    painter.setForeground(Color.blue);
    painter.setTypeExpression("Type");
    painter.setNameExpression("Name");
    painter.setUnitProvidingServiceExpression("Unit");
    painter.setLowerLimitValueExpression("Lower");
    painter.setLowerLimitReferenceExpression("LowerReference");
    painter.setUpperLimitValueExpression("Upper");
    painter.setUpperLimitUnitExpression("UpperUnit");
    painter.setObject(TLcdICAOAirspaceLabelPainterTest.cta());
    return painter;
  }

  private static BufferedImage paint(TLcdICAOAirspaceDetailedLabelPainter aPainter, Rectangle aBoundsSFCT) throws Exception {
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    TLcdGXYContext context = new TLcdGXYContext(g, 200, 200, -0.5, -1, 2.5, 2);
    // Fills the caller's rectangle with the label bounds; the tests then probe pixels relative to
    // it.
    aPainter.labelBoundsSFCT(g, 1, context, aBoundsSFCT);
    aPainter.paintLabel(g, 1, context);
    return image;
  }

  @Test
  void drawsTypeNameLimitsAndUnitInABox() throws Exception {
    TLcdICAOAirspaceDetailedLabelPainter painter = painter();
    // Expects the float 245 as 245.0 and the flight level unit as FL, while the lower limit of 0
    // with reference HEI appears as GND; some entries stay empty.
    assertArrayEquals(new String[]{"CTA", "BRUSSELS", "Brussels ACC", "GND", "", "", "245.0", "FL", ""},
                      painter.retrieveLabels(1, null));
    Rectangle bounds = new Rectangle();
    BufferedImage image = paint(painter, bounds);
    int middle = (int) bounds.getCenterY();
    assertEquals(0xff0000ff, image.getRGB(bounds.x + 4, middle), "left side of the box");
    assertEquals(0xff0000ff, image.getRGB(bounds.x + bounds.width - 5, middle), "right side of the box");
    // Two pixels in from the left is still transparent, so the box side lies a few pixels inside
    // the bounds, as the check at 4 shows.
    assertEquals(0, image.getRGB(bounds.x + 2, middle));
  }

  @Test
  void clonePaintsLikeTheOriginal() throws Exception {
    TLcdICAOAirspaceDetailedLabelPainter painter = painter();
    TLcdICAOAirspaceDetailedLabelPainter clone = (TLcdICAOAirspaceDetailedLabelPainter) painter.clone();
    assertArrayEquals(paint(painter, new Rectangle()).getRGB(0, 0, 200, 200, null, 0, 200),
                      paint(clone, new Rectangle()).getRGB(0, 0, 200, 200, null, 0, 200));
  }
}
