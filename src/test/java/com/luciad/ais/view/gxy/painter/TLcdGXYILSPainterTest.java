/*
 * Builds an ILS whose localizer, glide path, DME and two markers lie on lat 0.5 at lon 0, 0.25,
 * 0.5, 0.75 and 1, paints it with one single-colour icon painter per argument, and checks the
 * colour at each component, the painted bounds and touch results. The expected colours show which
 * constructor argument paints which component: the second paints the localizer, the first the
 * glide path, the fourth the DME and the third both markers. Bounds and touches are asked of the
 * same painter and context after painting.
 */
package com.luciad.ais.view.gxy.painter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.navaid.ILcdEditableDME;
import com.luciad.ais.model.navaid.ILcdEditableGlidePath;
import com.luciad.ais.model.navaid.ILcdEditableILS;
import com.luciad.ais.model.navaid.ILcdEditableLocalizer;
import com.luciad.ais.model.navaid.ILcdEditableMarker;
import com.luciad.gui.TLcdSymbol;
import com.luciad.shape.shape2D.TLcdXYBounds;
import com.luciad.view.gxy.TLcdGXYContext;
import com.luciad.view.gxy.painter.TLcdGXYIconPainter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TLcdGXYILSPainterTest {

  /**
   * A 7-pixel symbol in one colour, so the colour found at a component's pixel names the painter
   * that drew it.
   */
  private static TLcdGXYIconPainter iconPainter(Color aColor) {
    TLcdGXYIconPainter painter = new TLcdGXYIconPainter();
    painter.setIcon(new TLcdSymbol(1, 7, aColor, aColor));
    return painter;
  }

  @Test
  void paintsBoundsAndTouchesEachComponentWithItsPainter() throws Exception {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableILS ils = factory.createILS(TLcdAISDataTypes.ILS);
    ILcdEditableLocalizer localizer = factory.createLocalizer(TLcdAISDataTypes.Localizer);
    localizer.move2D(0, 0.5);
    ils.setLocalizer(localizer);
    ILcdEditableGlidePath glidePath = factory.createGlidePath(TLcdAISDataTypes.GlidePath);
    glidePath.move2D(0.25, 0.5);
    ils.setGlidePath(glidePath);
    ILcdEditableDME dme = factory.createDME(TLcdAISDataTypes.DME);
    dme.move2D(0.5, 0.5);
    ils.setDME(dme);
    for (double lon : new double[]{0.75, 1}) {
      ILcdEditableMarker marker = factory.createMarker(TLcdAISDataTypes.Marker);
      marker.move2D(lon, 0.5);
      ils.addMarker(marker);
    }
    TLcdGXYILSPainter painter = new TLcdGXYILSPainter(iconPainter(Color.red), iconPainter(Color.blue),
                                                      iconPainter(Color.green), iconPainter(Color.magenta));
    painter.setObject(ils);
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    TLcdGXYContext context = new TLcdGXYContext(g, 100, 100, -0.25, -0.25, 1.25, 1.25);
    painter.paint(g, 1, context);
    int[] expected = {0xff0000ff, 0xffff0000, 0xffff00ff, 0xff00ff00, 0xff00ff00};
    // On this view lon 0, 0.25, 0.5, 0.75 and 1 fall at pixels 17, 33, 50, 67 and 83.
    int[] x = {17, 33, 50, 67, 83};
    for (int i = 0; i < x.length; i++) {
      assertEquals(expected[i], image.getRGB(x[i], 50), "component at x " + x[i]);
    }

    TLcdXYBounds bounds = new TLcdXYBounds();
    painter.boundsSFCT(g, 1, context, bounds);
    // Metres per pixel: the view spans 1.5 degrees over 100 pixels, and a degree is taken as its
    // radians times 6378137 m, about 1670 m per pixel; the bounds are compared in these world
    // units.
    double pixel = Math.toRadians(1.5) * 6378137 / 100;
    // The left edge lies half an icon, 3.5 pixels, west of the localizer at lon 0, within 1 m.
    assertEquals(-3.5 * pixel, bounds.getLocation().getX(), 1);
    // The width covers lon 0 to 1, about 111320 m, plus half an icon on each side, 7 pixels in
    // all.
    assertEquals(Math.toRadians(1) * 6378137 + 7 * pixel, bounds.getWidth(), 1);

    // 83, 50 is the outer marker at lon 1, so the ILS counts as touched.
    context.setViewLocation(83, 50);
    assertTrue(painter.isTouched(g, 1, context));
    // 75, 50 is 8 pixels from the markers at 67 and 83, beyond their 3-pixel half icons, so
    // nothing is touched.
    context.setViewLocation(75, 50);
    assertFalse(painter.isTouched(g, 1, context));
  }
}
