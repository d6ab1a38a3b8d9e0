/*
 * Paints AIS objects onto a 100 by 100 image with several painters and reads pixel colours back to
 * see what each one drew. Each symbol is a single-colour 7-pixel icon and each line style a single
 * colour, so one pixel near a point tells which provider or style was used, and 0 means nothing
 * was painted there. The tests also check that a point list hands its single point to a point
 * painter, that a route's points are painted over its lines, and that a cloned route painter keeps
 * its own line style.
 */
package com.luciad.ais.view.gxy.painter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.obstacle.ILcdEditableObstacle;
import com.luciad.ais.model.route.ILcdEditableATSRoute;
import com.luciad.ais.model.route.ILcdEditableRouteSegment;
import com.luciad.gui.TLcdSymbol;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPolyline;
import com.luciad.view.gxy.ILcdGXYPainter;
import com.luciad.view.gxy.TLcdGXYContext;
import com.luciad.view.gxy.TLcdGXYPainterColorStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Paints on 100 x 100 pixels showing lon/lat -0.25 to 1.25: lon/lat 0 lies at pixel 17 (y 83),
 * 0.5 at 50 and 1 at 83 (y 17).
 */
class PointAndRoutePaintersTest {

  /**
   * The image starts fully transparent, so any pixel the painter leaves alone reads 0; the object
   * is set before paint because the painter paints its current object.
   */
  private static BufferedImage paint(ILcdGXYPainter aPainter, Object aObject, int aMode) {
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    aPainter.setObject(aObject);
    aPainter.paint(g, aMode, new TLcdGXYContext(g, 100, 100, -0.25, -0.25, 1.25, 1.25));
    return image;
  }

  @Test
  void paintsIconsFromTheProviderOfEachState() {
    ILcdEditableObstacle obstacle = new TLcdAISDataObjectFactory().createObstacle(TLcdAISDataTypes.Obstacle);
    obstacle.move2D(0.5, 0.5);
    TLcdGXYAISIconProviderPainter painter = new TLcdGXYAISIconProviderPainter();
    painter.setIconProvider(aObject -> new TLcdSymbol(1, 7, Color.red, Color.red));
    painter.setSelectionIconProvider(aObject -> new TLcdSymbol(1, 7, Color.blue, Color.blue));
    painter.setSnapIconProvider(aObject -> new TLcdSymbol(1, 7, Color.green, Color.green));
    // The test expects mode 1 to use the icon provider, 0x21 the selection provider and 4 the snap
    // provider; 52, 52 is two pixels off the centre at 50, 50, inside the 3-pixel half-width of a
    // 7-pixel icon.
    assertEquals(0xffff0000, paint(painter, obstacle, 1).getRGB(52, 52));
    assertEquals(0xff0000ff, paint(painter, obstacle, 0x21).getRGB(52, 52));
    assertEquals(0xff00ff00, paint(painter, obstacle, 4).getRGB(52, 52));
    // 55, 55 is five pixels off the centre, past the icon's reach of 47 to 53, so it stays
    // transparent.
    assertEquals(0, paint(painter, obstacle, 1).getRGB(55, 55), "a 7 pixel icon");
  }

  @Test
  void paintsOnePointListAsItsPointAndLongerListsAsLines() {
    TLcdGXYAISPointListPainter painter = new TLcdGXYAISPointListPainter();
    painter.setLineStyle(new TLcdGXYPainterColorStyle(Color.blue));
    TLcdLonLatHeightPolyline list = new TLcdLonLatHeightPolyline();
    list.insert2DPoint(0, 0, 0.5);
    // A list with one point is painted as a point icon, not a line; with no icon set the pixel at
    // lon 0, lat 0.5 is black.
    assertEquals(0xff000000, paint(painter, list, 1).getRGB(17, 50), "the default icon, a black dot");
    // The second point at lon 1 turns the list into a line along lat 0.5 from pixel 17 to 83.
    list.insert2DPoint(1, 1, 0.5);
    BufferedImage image = paint(painter, list, 1);
    assertEquals(0xff0000ff, image.getRGB(50, 50));
    assertEquals(0xff0000ff, image.getRGB(17, 50), "no icon on a line");
  }

  @Test
  void paintsRouteLinesWithItsPointsOnTop() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableATSRoute route = factory.createATSRoute(TLcdAISDataTypes.ATSRoute);
    double[][] points = {{0, 0}, {1, 0}, {1, 1}};
    // Two segments chain through the three points, 0,0 to 1,0 and then 1,0 to 1,1; sequence
    // numbers 1 and 2 set their order in the route.
    for (int i = 0; i < 2; i++) {
      ILcdEditableRouteSegment segment = factory.createRouteSegment(TLcdAISDataTypes.ATSRouteSegment,
          new TLcdLonLatHeightPoint(points[i][0], points[i][1], 0), new TLcdLonLatHeightPoint(points[i + 1][0], points[i + 1][1], 0));
      segment.setSequenceNumber(i + 1);
      route.addSegmentBySequenceNumber(segment);
    }
    TLcdGXYRoutePainter painter = new TLcdGXYRoutePainter();
    painter.setLineStyle(new TLcdGXYPainterColorStyle(Color.blue));
    TLcdGXYAISIconProviderPainter pointPainter = new TLcdGXYAISIconProviderPainter();
    pointPainter.setIconProvider(aObject -> new TLcdSymbol(1, 7, Color.red, Color.red));
    painter.setPointPainter(pointPainter);
    BufferedImage image = paint(painter.getGXYPainter(route), route, 1);
    // 50, 83 is the middle of the first segment and 83, 50 the middle of the second.
    assertEquals(0xff0000ff, image.getRGB(50, 83));
    assertEquals(0xff0000ff, image.getRGB(83, 50));
    // The route's first point at 17, 83 and last at 83, 17 show the red point icon over the blue
    // line.
    assertEquals(0xffff0000, image.getRGB(17, 83));
    assertEquals(0xffff0000, image.getRGB(83, 17));
    // 50, 50 lies inside the corner, away from both segments, so it stays empty.
    assertEquals(0, image.getRGB(50, 50));
  }

  @Test
  void handsASinglePointToThePointPainter() {
    TLcdGXYAISPointListPainter painter = new TLcdGXYAISPointListPainter();
    TLcdGXYAISIconProviderPainter pointPainter = new TLcdGXYAISIconProviderPainter();
    painter.setPointPainter(pointPainter);
    TLcdLonLatHeightPolyline list = new TLcdLonLatHeightPolyline();
    list.insert2DPoint(0, 0, 0.5);
    painter.setObject(list);
    // setObject on the list painter already gives its only point, the same instance, to the point
    // painter, before any paint call.
    assertSame(list.getPoint(0), pointPainter.getObject());
  }

  @Test
  void clonedRoutePainterPaintsWithItsOwnLineStyle() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableATSRoute route = factory.createATSRoute(TLcdAISDataTypes.ATSRoute);
    ILcdEditableRouteSegment segment = factory.createRouteSegment(TLcdAISDataTypes.ATSRouteSegment,
        new TLcdLonLatHeightPoint(0, 0, 0), new TLcdLonLatHeightPoint(1, 0, 0));
    segment.setSequenceNumber(1);
    route.addSegmentBySequenceNumber(segment);
    TLcdGXYRoutePainter painter = new TLcdGXYRoutePainter();
    painter.setLineStyle(new TLcdGXYPainterColorStyle(Color.blue));
    TLcdGXYRoutePainter clone = (TLcdGXYRoutePainter) painter.clone();
    // Only the clone gets the red style; the expected red at the first segment's middle shows the
    // clone's painter uses its own style after cloning.
    clone.setLineStyle(new TLcdGXYPainterColorStyle(Color.red));
    assertEquals(0xffff0000, paint(clone.getGXYPainter(route), route, 1).getRGB(50, 83));
  }
}
