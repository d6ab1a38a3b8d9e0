/*
 * Checks a painter that takes a refueling track or a refueling airspace as its object: the track
 * is drawn as a line with a symbol at each of its points, the airspace as a closed outline, and in
 * mode 4 a snap icon is drawn on the airspace corners. setObject throws IllegalArgumentException
 * for any other object and keeps the one set before. Colours are read at single pixels on a 100 by
 * 100 view of lon/lat -0.25 to 1.25, where 0 is pixel 17 (y 83), 0.5 is 50 and 1 is 83 (y 17).
 */
package com.luciad.ais.view.gxy.painter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.ILcdEditableAirspaceSegment;
import com.luciad.ais.model.refuelingtrack.ILcdEditableRefuelingAirspace;
import com.luciad.ais.shape.ILcdEditableGeoPathLeg;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.gui.TLcdSymbol;
import com.luciad.shape.shape3D.TLcd3DEditablePointList;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.view.gxy.TLcdGXYContext;
import com.luciad.view.gxy.TLcdGXYPainterColorStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TLcdGXYRefuelingTrackPainterTest {

  /**
   * The object is set before painting, so a rejected object throws here before anything is drawn.
   */
  private static BufferedImage paint(TLcdGXYRefuelingTrackPainter aPainter, Object aObject, int aMode) {
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    aPainter.setObject(aObject);
    aPainter.paint(g, aMode, new TLcdGXYContext(g, 100, 100, -0.25, -0.25, 1.25, 1.25));
    return image;
  }

  @Test
  void paintsTrackWithPointIconsAndAirspaceAsArea() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    TLcd3DEditablePointList points = new TLcd3DEditablePointList();
    points.insert3DPoint(0, 0, 0.5, 0);
    points.insert3DPoint(1, 1, 0.5, 0);
    ILcdEditableRefuelingAirspace airspace = factory.createRefuelingAirspace(TLcdAISDataTypes.RefuelingAirspace);
    // Corners of a 1 by 1 degree square in the order 0,0, 0,1, 1,1, 1,0; no segment goes back to
    // 0,0, so the edge along lat 0 appears only if the outline is closed.
    for (double[] corner : new double[][]{{0, 0}, {0, 1}, {1, 1}, {1, 0}}) {
      ILcdEditableAirspaceSegment segment = factory.createAirspaceSegment(ILcdGeoPathLeg.GEODESIC_LINE);
      ((ILcdEditableGeoPathLeg) segment).move2D(corner[0], corner[1]);
      airspace.addSegment(segment);
    }
    TLcdGXYRefuelingTrackPainter painter = new TLcdGXYRefuelingTrackPainter();
    TLcdGXYAISIconProviderPainter symbols = new TLcdGXYAISIconProviderPainter();
    symbols.setIconProvider(aObject -> new TLcdSymbol(1, 7, Color.red, Color.red));
    // The icon provider painter serves as symbol provider, giving each track point the red 7-pixel
    // symbol.
    painter.setSymbolProvider(symbols);
    painter.setRefuelingTrackLineStyle(new TLcdGXYPainterColorStyle(Color.blue));
    painter.setRefuelingAirspaceLineStyle(new TLcdGXYPainterColorStyle(Color.green));
    // The snap icon is 9 pixels wide, reaching 4 pixels on each side of its centre.
    painter.setSnapIcon(new TLcdSymbol(1, 9, Color.yellow, Color.yellow));

    BufferedImage image = paint(painter, factory.createRefuelingTrack(TLcdAISDataTypes.RefuelingTrack, points), 1);
    // 50, 50 is the middle of the track line from lon 0 to 1 at lat 0.5.
    assertEquals(0xff0000ff, image.getRGB(50, 50));
    // 17, 50 and 83, 50 are the track's two points, where the red symbols cover the line.
    assertEquals(0xffff0000, image.getRGB(17, 50));
    assertEquals(0xffff0000, image.getRGB(83, 50));
    image = paint(painter, airspace, 1);
    // 50, 17 is the middle of the top edge at lat 1.
    assertEquals(0xff00ff00, image.getRGB(50, 17));
    assertEquals(0xff00ff00, image.getRGB(50, 83), "closed outline");
    // 20, 86 is 3 pixels right of and below the corner 0,0 at 17, 83: inside the 9-pixel snap icon
    // but off the outline.
    assertEquals(0xffffff00, paint(painter, airspace, 4).getRGB(20, 86), "snap icon on a corner");
    assertThrows(IllegalArgumentException.class, () -> painter.setObject(new TLcdLonLatHeightPoint()));
    assertThrows(IllegalArgumentException.class, () -> painter.setObject("track"));
    // After both rejections the painter still holds the airspace painted last.
    assertSame(airspace, painter.getObject(), "a rejected object is not kept");
  }
}
