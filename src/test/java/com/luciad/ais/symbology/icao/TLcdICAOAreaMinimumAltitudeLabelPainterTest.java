/*
 * Tests the ICAO area minimum altitude label painter, which writes the thousands of an altitude in
 * a large font and the hundreds in a small one. The label is coloured by whether the altitude in
 * feet lies above or below a threshold. The tests also check that a clone keeps its own altitude
 * expression. The ama helper builds a unit square area, and paint returns every pixel of a 100 by
 * 100 image centred on it.
 */
package com.luciad.ais.symbology.icao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.ama.ILcdEditableAreaMinimumAltitude;
import com.luciad.shape.shape2D.ILcd2DEditablePointList;
import com.luciad.util.TLcdAltitudeUnit;
import com.luciad.view.gxy.TLcdGXYContext;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TLcdICAOAreaMinimumAltitudeLabelPainterTest {

  private static TLcdICAOAreaMinimumAltitudeLabelPainter painter() {
    TLcdICAOAreaMinimumAltitudeLabelPainter painter = new TLcdICAOAreaMinimumAltitudeLabelPainter();
    painter.setLargeFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
    painter.setSmallFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
    return painter;
  }

  private static int[] paint(TLcdICAOAreaMinimumAltitudeLabelPainter aPainter, Object aObject) {
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    aPainter.setObject(aObject);
    aPainter.paintLabel(g, 1, new TLcdGXYContext(g, 100, 100, -0.5, -0.5, 1.5, 1.5));
    return image.getRGB(0, 0, 100, 100, null, 0, 100);
  }

  private static ILcdEditableAreaMinimumAltitude ama(int aAltitude, TLcdAltitudeUnit aUnit) {
    ILcdEditableAreaMinimumAltitude ama = new TLcdAISDataObjectFactory().createAreaMinimumAltitude(TLcdAISDataTypes.AreaMinimumAltitude);
    // The area is also a 2D point list; its corners are appended at the current point count.
    ILcd2DEditablePointList square = (ILcd2DEditablePointList) ama;
    for (double[] corner : new double[][]{{0, 0}, {0, 1}, {1, 1}, {1, 0}}) {
      square.insert2DPoint(square.getPointCount(), corner[0], corner[1]);
    }
    ama.setAltitude(aAltitude);
    ama.setAltitudeUnit(aUnit);
    return ama;
  }

  @Test
  void paintsThousandsLargeAndHundredsSmallColouredByAltitude() throws Exception {
    TLcdICAOAreaMinimumAltitudeLabelPainter painter = painter();
    painter.setAltitudeExpression("Altitude");
    painter.setAltitudeUnitExpression("Altitude_unit");
    painter.setHighAltitudeThreshold(5000);
    painter.setHighAltitudeForegroundColor(Color.red);
    painter.setLowAltitudeForegroundColor(Color.blue);
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    TLcdGXYContext context = new TLcdGXYContext(g, 100, 100, -0.5, -0.5, 1.5, 1.5);
    painter.setObject(ama(14500, TLcdAltitudeUnit.FEET));
    Rectangle bounds = new Rectangle();
    painter.labelBoundsSFCT(g, 1, context, bounds);
    // 14500 ft splits into a large 14 and a small 5; the bounds are expected 4 pixels wider than
    // the two strings together.
    int large = g.getFontMetrics(painter.getLargeFont()).stringWidth("14");
    int small = g.getFontMetrics(painter.getSmallFont()).stringWidth("5");
    assertEquals(4 + large + small, bounds.width, "a large 14 and a small 5");
    assertArrayEquals(new int[]{0xff0000ff}, colours(paint(painter, ama(2000, TLcdAltitudeUnit.FEET))));
    // 2000 m is about 6561 ft, above the 5000 threshold, so the label turns red, while 2000 ft
    // stays blue; a single distinct colour shows nothing else is drawn.
    assertArrayEquals(new int[]{0xffff0000}, colours(paint(painter, ama(2000, TLcdAltitudeUnit.METRE))), "6561 ft");
  }

  private static int[] colours(int[] aPixels) {
    // Keeps only the distinct non-transparent pixel values.
    return Arrays.stream(aPixels).filter(p -> p != 0).distinct().toArray();
  }

  @Test
  void cloneLabelsWithItsOwnExpressions() {
    ILcdEditableAreaMinimumAltitude ama = ama(4500, TLcdAltitudeUnit.FEET);
    TLcdICAOAreaMinimumAltitudeLabelPainter original = painter();
    original.setAltitudeExpression("Altitude");
    TLcdICAOAreaMinimumAltitudeLabelPainter clone = (TLcdICAOAreaMinimumAltitudeLabelPainter) original.clone();
    // Setting the clone's expression to null must make it paint exactly like a fresh painter with
    // no altitude expression, even though the original still reads Altitude.
    clone.setAltitudeExpression(null);
    assertArrayEquals(paint(painter(), ama), paint(clone, ama), "the clone paints the unknown altitude");
  }
}
