package com.luciad.ais.model.airspace;

import static org.junit.jupiter.api.Assertions.*;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import org.junit.jupiter.api.Test;

class TLcdAirspaceCorridorTest {

  private static TLcdAirspaceSegment leg(int aType, double aLon, double aLat) {
    TLcdAirspaceSegment segment = new TLcdAirspaceSegment(aType);
    segment.setLocation(new TLcdLonLatHeightPoint(aLon, aLat, 0));
    return segment;
  }

  @Test
  void contour() {
    TLcdAirspaceCorridor corridor = new TLcdAirspaceCorridor(TLcdAISDataTypes.AirspaceCorridor);
    corridor.addSegment(leg(ILcdGeoPathLeg.GEODESIC_LINE, 4, 50));
    corridor.addSegment(leg(ILcdGeoPathLeg.GEODESIC_LINE, 5, 50.5));
    corridor.addSegment(leg(ILcdGeoPathLeg.POINT, 6, 50));
    corridor.setWidth(10000);
    ILcdComplexPolygon contour = corridor.getContour();
    System.out.println(corridor + " pts " + corridor.getPointCount());
    System.out.println(corridor.getPoint(corridor.getPointCount()-1)+" "+corridor.getSegmentIndexForPoint(corridor.getPointCount()-1)+" "+corridor.getSegmentIndexForPoint(12));
    TLcdEllipsoid e = new TLcdEllipsoid();
    ILcdPolygon ring = contour.getPolygon(0);
    double min = 1e99, max = 0;
    for (int i = 0; i < ring.getPointCount(); i++) {
      double d = distanceToLine(e, corridor, ring.getPoint(i));
      min = Math.min(min, d); max = Math.max(max, d);
    }
    System.out.println(contour.getPolygonCount() + " " + ring.getPointCount() + " " + min + " " + max + " " + corridor.getEndCapStyle() + corridor.getBaseShape());
    System.out.println(corridor.contains2D(5, 50.5) + " " + corridor.contains2D(5, 50.45)+ " " + corridor.contains2D(5, 50.3) + " " + corridor.getSegmentIndexForPoint(1));
  }

  @Test
  void arcs() {
    TLcdEllipsoid e = new TLcdEllipsoid();
    TLcdLonLatPoint centre = new TLcdLonLatPoint(5, 50);
    TLcdLonLatPoint p0 = new TLcdLonLatPoint(), p1 = new TLcdLonLatPoint(), edge = new TLcdLonLatPoint();
    e.geodesicPointSFCT(centre, 20000, 270, p0);
    e.geodesicPointSFCT(centre, 20000, 90, p1);
    e.geodesicPointSFCT(centre, 20000, 0, edge);
    for (int type : new int[]{ILcdGeoPathLeg.ARC, ILcdGeoPathLeg.ARC_BY_EDGE}) for (double cw : new double[]{0, 1}) {
      TLcdAirspaceCorridor corridor = new TLcdAirspaceCorridor(TLcdAISDataTypes.AirspaceCorridor);
      TLcdAirspaceSegment s0 = leg(type, p0.getX(), p0.getY());
      s0.setData(type == ILcdGeoPathLeg.ARC ? new double[]{5, 50, 0, cw} : new double[]{edge.getX(), cw == 0 ? edge.getY() : 2 * 50 - edge.getY(), 0});
      corridor.addSegment(s0);
      corridor.addSegment(leg(ILcdGeoPathLeg.POINT, p1.getX(), p1.getY()));
      corridor.setWidth(1000);
      double minR = 1e99, maxR = 0, maxLat = -90, minLat = 90;
      for (int i = 0; i < corridor.getPointCount(); i++) {
        double r = e.geodesicDistance(centre, corridor.getPoint(i));
        minR = Math.min(minR, r); maxR = Math.max(maxR, r);
        maxLat = Math.max(maxLat, corridor.getPoint(i).getY()); minLat = Math.min(minLat, corridor.getPoint(i).getY());
      }
      System.out.println("type " + type + " cw " + cw + " n " + corridor.getPointCount() + " r " + minR + ".." + maxR + " lat " + minLat + ".." + maxLat + " contour " + (corridor.getContour() != null));
    }
  }

  private static double distanceToLine(TLcdEllipsoid aE, TLcdAirspaceCorridor aC, ILcdPoint aP) {
    double best = 1e99;
    for (int i = 0; i + 1 < aC.getPointCount(); i++) {
      ILcdPoint a = aC.getPoint(i), b = aC.getPoint(i + 1);
      for (int k = 0; k <= 2000; k++) {
        TLcdLonLatPoint q = new TLcdLonLatPoint();
        aE.geodesicPointSFCT(a, b, k / 2000.0, q);
        best = Math.min(best, aE.geodesicDistance(q, aP));
      }
    }
    return best;
  }
}
