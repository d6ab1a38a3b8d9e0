package com.luciad.ais.symbology.icao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.ama.ILcdEditableAreaMinimumAltitude;
import com.luciad.shape.shape2D.ILcd2DEditablePointList;
import com.luciad.util.TLcdAltitudeUnit;
import com.luciad.view.gxy.TLcdGXYContext;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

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

  @Test
  void cloneLabelsWithItsOwnExpressions() {
    ILcdEditableAreaMinimumAltitude ama = new TLcdAISDataObjectFactory().createAreaMinimumAltitude(TLcdAISDataTypes.AreaMinimumAltitude);
    ILcd2DEditablePointList square = (ILcd2DEditablePointList) ama;
    for (double[] corner : new double[][]{{0, 0}, {0, 1}, {1, 1}, {1, 0}}) {
      square.insert2DPoint(square.getPointCount(), corner[0], corner[1]);
    }
    ama.setAltitude(4500);
    ama.setAltitudeUnit(TLcdAltitudeUnit.FEET);
    TLcdICAOAreaMinimumAltitudeLabelPainter original = painter();
    original.setAltitudeExpression("Altitude");
    TLcdICAOAreaMinimumAltitudeLabelPainter clone = (TLcdICAOAreaMinimumAltitudeLabelPainter) original.clone();
    clone.setAltitudeExpression(null);
    assertArrayEquals(paint(painter(), ama), paint(clone, ama), "the clone paints the unknown altitude");
  }
}
