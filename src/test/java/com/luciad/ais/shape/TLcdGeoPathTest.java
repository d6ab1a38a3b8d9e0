/*
 * Exercises the AIS shape classes: a geo path's leg list, covering insertion order, removal and
 * copying of leg data. It also covers the polygon and polyline wrappers around lon/lat shapes, the
 * copy constructor of a discretized path, and the equality contract of points. Each test builds
 * its own shapes, so the tests share no state.
 */
package com.luciad.ais.shape;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.luciad.ais.model.TLcdAISDataObjectFactory;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.shape3D.TLcd3DEditablePointList;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPolygon;
import com.luciad.shape.shape3D.TLcdLonLatHeightPolyline;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class TLcdGeoPathTest {

  @Test
  void keepsLegsInOrderAndWrapsShapes() {
    TLcdAISDataObjectFactory factory = new TLcdAISDataObjectFactory();
    TLcdGeoPath path = new TLcdGeoPath();
    ILcdEditableGeoPathLeg line = factory.createGeoPathLeg(ILcdGeoPathLeg.GEODESIC_LINE);
    line.move2D(4, 50);
    TLcdGeoPathLeg arc = new TLcdGeoPathLeg(ILcdGeoPathLeg.ARC);
    arc.setLocation(new TLcdLonLatHeightPoint(5, 50, 0));
    double[] arcData = {4.5, 50, 20000, 1};
    arc.setData(arcData);
    // Changing the caller's array after setData must not reach the leg: the assertion below still
    // expects 20000 as the third value.
    arcData[2] = 0;
    path.addLeg(line);
    // Inserting at index 0 puts the arc before the line added just above, so the path reads arc,
    // line.
    path.insertLegAt(arc, 0);
    assertSame(arc, path.getLeg(0));
    assertEquals(ILcdGeoPathLeg.ARC, path.getLeg(0).getType());
    double[] data = new double[path.getLeg(0).getDataLength()];
    path.getLeg(0).getDataSFCT(data);
    assertArrayEquals(new double[]{4.5, 50, 20000, 1}, data);
    // Removing index 0 leaves only the geodesic line, whose location was moved to latitude 50.
    path.removeLegAt(0);
    assertEquals(1, path.getLegCount());
    assertEquals(50, path.getLeg(0).getY(), 0);

    TLcd3DEditablePointList corners = new TLcd3DEditablePointList();
    corners.insert3DPoint(0, 0, 0, 0);
    corners.insert3DPoint(1, 0, 1, 0);
    corners.insert3DPoint(2, 1, 1, 0);
    TLcdAISPolygon polygon = new TLcdAISPolygon();
    polygon.set3DEditablePolygon(new TLcdLonLatHeightPolygon(corners, new TLcdEllipsoid()));
    // The corners 0,0, 0,1 and 1,1 form a triangle holding the points with 0 <= x <= y <= 1, and
    // 0.2 <= 0.5 holds for this point.
    assertTrue(polygon.contains2D(0.2, 0.5));
    TLcdAISPolyline polyline = new TLcdAISPolyline(new TLcdLonLatHeightPolyline(corners));
    TLcdAISPolyline copy = (TLcdAISPolyline) polyline.clone();
    // Moving only the clone checks that it owns its points: the original's bounds still start at x
    // 0 while the copy's move to 2.
    copy.translate2D(2, 0);
    assertEquals(0, polyline.getBounds().getLocation().getX(), 0);
    assertEquals(2, copy.getBounds().getLocation().getX(), 1e-9);
  }

  @Test
  void copyOfADiscretizedPathHasItsOwnLegsPointsAndBounds() {
    TLcdDiscretizedLonLatGeoPath path = new TLcdDiscretizedLonLatGeoPath();
    double[][] corners = {{4, 50}, {5, 50}, {5, 51}};
    for (int i = 0; i < corners.length; i++) {
      TLcdGeoPathLeg leg = new TLcdGeoPathLeg(ILcdGeoPathLeg.GEODESIC_LINE);
      leg.setLocation(new TLcdLonLatHeightPoint(corners[i][0], corners[i][1], 0));
      path.addLeg(leg);
    }
    int pointCount = path.getPointCount();
    double width = path.getBounds().getWidth();

    TLcdDiscretizedLonLatGeoPath copy = new TLcdDiscretizedLonLatGeoPath(path);
    assertEquals(width, copy.getBounds().getWidth(), 1e-9);
    assertEquals(3, copy.getLegCount());
    // Removing the third leg and invalidating the copy must leave the original's discretized
    // points and bounds as they were measured before the copy existed.
    copy.removeLegAt(2);
    copy.invalidate();

    assertEquals(pointCount, path.getPointCount());
    assertEquals(width, path.getBounds().getWidth(), 1e-9);
  }

  @Test
  void equalPointsHashAlike() {
    TLcdAISPoint point = new TLcdAISPoint(new TLcdLonLatHeightPoint(4, 50, 10));
    Set<TLcdAISPoint> points = new HashSet<>();
    points.add(point);
    // A clone is a distinct object, so the set finds it only if equal points also give equal hash
    // codes.
    assertTrue(points.contains(point.clone()));
  }
}
