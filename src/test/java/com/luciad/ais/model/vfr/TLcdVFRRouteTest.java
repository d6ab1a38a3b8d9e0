/*
 * Tests that a VFR route keeps its RoutePoints property and its polyline in step when points are
 * added, removed or the whole list is replaced. Also checks offset flags on points and routes, the
 * element types of the model descriptor, and that a copy keeps its points. twoPointRoute builds a
 * route of points at 4°E and 5°E on 50°N.
 */
package com.luciad.ais.model.vfr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.shape.shape3D.TLcdLonLatHeightPolyline;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class TLcdVFRRouteTest {

  @Test
  void keepsRoutePointsInOrderWithTheirPolyline() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableVFRRoute route = factory.createVFRRoute(TLcdAISDataTypes.VFRRoute);
    List<ILcdVFRRoutePoint> points = new ArrayList<>();
    for (int i = 0; i < 3; i++) {
      ILcdEditableVFRRoutePoint point = factory.createVFRRoutePoint(TLcdAISDataTypes.VFRRoutePoint);
      // Points land at (4,50), (5,51) and (6,52), so the bounds are 2 degrees wide.
      point.move2D(4 + i, 50 + i);
      point.setValue("SequenceNumber", i + 1);
      // Only the middle point is an offset point.
      point.setValue("Offset", i == 1);
      route.addRoutePoint(point);
      points.add(point);
    }
    assertEquals(points, route.getValue("RoutePoints"));
    assertSame(points.get(1), route.getPoint(1));
    assertTrue(points.get(1).isOffset());
    assertEquals(false, points.get(2).getValue("Offset"));
    assertEquals(2, route.getBounds().getWidth(), 1e-9);

    // Removing index 2 leaves (4,50) and (5,51), so the bounds are 1 degree high.
    route.removeRoutePoint(2);
    assertEquals(2, route.getPointCount());
    assertEquals(1, route.getBounds().getHeight(), 1e-9, "the polyline lost the point too");

    // The new list puts (6,52) first and (4,50) second, so the bounds are 6 - 4 = 2 degrees wide
    // again.
    route.setValue("RoutePoints", new ArrayList<>(List.of(points.get(2), points.get(0))));
    assertSame(points.get(2), route.getPoint(0));
    assertEquals(2, route.getBounds().getWidth(), 1e-9);
    assertFalse(route.isOffset());

    TLcdVFROffsetRoute offsetRoute = new TLcdVFROffsetRoute(TLcdAISDataTypes.VFRRoute);
    offsetRoute.set3DEditablePolyline(new TLcdLonLatHeightPolyline());
    offsetRoute.addRoutePoint(points.get(0));
    // The offset route reports itself as offset after one ordinary point is added.
    assertTrue(offsetRoute.isOffset());
    assertEquals(50, offsetRoute.getPoint(0).getY(), 0);

    TLcdVFRRouteModelDescriptor descriptor = new TLcdVFRRouteModelDescriptor("vfr.src", "VFR", "VFR routes", TLcdAISDataTypes.VFRRoute);
    // The descriptor's element types hold just the VFRRoute type passed in.
    assertEquals(Set.of(TLcdAISDataTypes.VFRRoute), descriptor.getModelElementTypes());
  }

  private static ILcdEditableVFRRoute twoPointRoute() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    ILcdEditableVFRRoute route = factory.createVFRRoute(TLcdAISDataTypes.VFRRoute);
    for (int i = 0; i < 2; i++) {
      ILcdEditableVFRRoutePoint point = factory.createVFRRoutePoint(TLcdAISDataTypes.VFRRoutePoint);
      point.move2D(4 + i, 50);
      route.addRoutePoint(point);
    }
    return route;
  }

  @Test
  void settingTheRoutePointsBackKeepsThem() {
    ILcdEditableVFRRoute route = twoPointRoute();
    // Setting the property to the list it already returns must keep both points in place.
    route.setValue("RoutePoints", route.getValue("RoutePoints"));
    assertEquals(2, route.getPointCount());
    assertEquals(5, route.getPoint(1).getX(), 0);
  }

  @Test
  void aCopyKeepsTheRoutePoints() {
    ILcdEditableVFRRoute route = twoPointRoute();
    route.setOffset(true);
    // The copy constructor carries over both the points and the route's offset flag.
    TLcdVFRRoute copy = new TLcdVFRRoute((TLcdVFRRoute) route);
    assertEquals(5, copy.getPoint(1).getX(), 0);
    assertTrue(copy.isOffset());
  }
}
