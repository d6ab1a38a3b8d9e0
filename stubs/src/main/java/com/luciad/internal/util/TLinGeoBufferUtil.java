// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.util;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdGeoBuffer;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.TLcdComplexPolygon;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape2D.TLcdLonLatPolygon;
import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.shape.shape2D.TLcdXYPolygon;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.GeodesicData;
import net.sf.geographiclib.GeodesicLine;
import net.sf.geographiclib.GeodesicMask;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.operation.buffer.BufferOp;
import org.locationtech.jts.operation.buffer.BufferParameters;
import org.locationtech.jts.operation.overlayng.OverlayNGRobust;

import java.util.ArrayList;
import java.util.List;

/**
 * Contours of buffers: the area within the buffer width of a base shape (a point, a polyline, or
 * a polygon together with its interior).
 * <p>
 * End caps are flat ({@link ILcdGeoBuffer#END_CAP_FLAT}: the buffer stops square at the end
 * points) or round (any other style). Joins between segments are round.
 */
public final class TLinGeoBufferUtil {

  /**
   * Longest stretch of a segment between two offset points on the ellipsoid, in metres.
   */
  private static final double MAX_SEGMENT_STEP = 20000.0;

  private static final GeometryFactory GEOMETRY_FACTORY = new GeometryFactory();

  private TLinGeoBufferUtil() {
  }

  /**
   * Computes the contour of a buffer on an ellipsoid. The sides of each segment are offset along
   * geodesics perpendicular to it, and the joins and round caps are geodesic circles; the pieces are
   * united in lon/lat. Longitudes are kept continuous from the first point of the base shape, so
   * they may leave [-180, 180] for shapes that cross the date line.
   *
   * @param aGeoBuffer the buffer: its base shape, width (distance from the base shape, in metres)
   *                   and end cap style
   * @param aEllipsoid the ellipsoid
   * @param aTolerance the accepted distance between the exact contour and its points, as a fraction
   *                   of the width
   * @return the contour, the outer ring first and the holes after it, or null for a buffer without
   *         positive width or without points
   */
  public static ILcdComplexPolygon getEllipsoidalBufferContour2D(ILcdGeoBuffer aGeoBuffer, ILcdEllipsoid aEllipsoid,
                                                                 double aTolerance) {
    double width = aGeoBuffer.getWidth();
    List<double[]> points = basePoints(aGeoBuffer.getBaseShape());
    if (!(width > 0) || points.isEmpty()) {
      return null;
    }
    boolean closed = aGeoBuffer.getBaseShape() instanceof ILcdPolygon && points.size() > 2;
    int cap = aGeoBuffer.getEndCapStyle();
    Geodesic geodesic = new Geodesic(aEllipsoid.getA(), aEllipsoid.getF());

    // Keep longitudes continuous along the shape.
    for (int i = 1; i < points.size(); i++) {
      points.get(i)[0] = unwrap(points.get(i)[0], points.get(i - 1)[0]);
    }
    double angleStep = arcStep(aTolerance);

    List<Geometry> pieces = new ArrayList<Geometry>();
    int count = points.size();
    if (count == 1) {
      pieces.add(disc(geodesic, points.get(0), width, angleStep));
    } else {
      int segments = closed ? count : count - 1;
      for (int i = 0; i < segments; i++) {
        Geometry side = segmentPiece(geodesic, points.get(i), points.get((i + 1) % count), width);
        if (side != null) {
          pieces.add(side);
        }
      }
      boolean roundEnds = cap != ILcdGeoBuffer.END_CAP_FLAT;
      for (int i = 0; i < count; i++) {
        boolean end = !closed && (i == 0 || i == count - 1);
        if (!end || roundEnds) {
          pieces.add(disc(geodesic, points.get(i), width, angleStep));
        }
      }
      if (closed) {
        Polygon interior = polygon(points);
        pieces.add(interior.isValid() ? interior : interior.buffer(0));
      }
    }
    Geometry union = OverlayNGRobust.union(pieces);
    Polygon result = largestPolygon(union);
    return result == null ? null : toComplexPolygon(result, true, aEllipsoid);
  }

  /**
   * Computes the contour of a buffer in the plane, with the given end cap style and round joins.
   *
   * @param aGeoBuffer the buffer: its base shape, width and end cap style
   * @return the contour, the outer ring first and the holes after it, or null for a buffer without
   *         positive width or without points
   */
  public static ILcdComplexPolygon getCartesianBufferContour2D(ILcdGeoBuffer aGeoBuffer) {
    double width = aGeoBuffer.getWidth();
    ILcdShape base = aGeoBuffer.getBaseShape();
    List<double[]> points = basePoints(base);
    if (!(width > 0) || points.isEmpty()) {
      return null;
    }
    Geometry geometry;
    if (points.size() == 1) {
      geometry = GEOMETRY_FACTORY.createPoint(new Coordinate(points.get(0)[0], points.get(0)[1]));
    } else if (base instanceof ILcdPolygon && points.size() > 2) {
      geometry = polygon(points);
    } else {
      geometry = lineString(points);
    }
    BufferParameters parameters = new BufferParameters();
    parameters.setQuadrantSegments(18);
    parameters.setJoinStyle(BufferParameters.JOIN_ROUND);
    parameters.setEndCapStyle(aGeoBuffer.getEndCapStyle() == ILcdGeoBuffer.END_CAP_FLAT ? BufferParameters.CAP_FLAT : BufferParameters.CAP_ROUND);
    Polygon result = largestPolygon(BufferOp.bufferOp(geometry, width, parameters));
    return result == null ? null : toComplexPolygon(result, false, null);
  }

  private static List<double[]> basePoints(ILcdShape aShape) {
    List<double[]> points = new ArrayList<double[]>();
    if (aShape instanceof ILcdPointList) {
      ILcdPointList pointList = (ILcdPointList) aShape;
      for (int i = 0; i < pointList.getPointCount(); i++) {
        ILcdPoint point = pointList.getPoint(i);
        double[] previous = points.isEmpty() ? null : points.get(points.size() - 1);
        if (previous == null || previous[0] != point.getX() || previous[1] != point.getY()) {
          points.add(new double[]{point.getX(), point.getY()});
        }
      }
      if (aShape instanceof ILcdPolygon && points.size() > 1) {
        double[] first = points.get(0);
        double[] last = points.get(points.size() - 1);
        if (first[0] == last[0] && first[1] == last[1]) {
          points.remove(points.size() - 1);
        }
      }
    } else if (aShape instanceof ILcdPoint) {
      points.add(new double[]{((ILcdPoint) aShape).getX(), ((ILcdPoint) aShape).getY()});
    } else if (aShape != null) {
      throw new IllegalArgumentException("Can't buffer a " + aShape.getClass().getName());
    }
    return points;
  }

  /**
   * Angle between two points of a circle so that its chords stay within the tolerance, between 1
   * and 10 degrees.
   */
  private static double arcStep(double aTolerance) {
    double step = aTolerance > 0 && aTolerance < 1 ? Math.toDegrees(2 * Math.acos(1 - aTolerance)) : 5.0;
    return Math.max(1.0, Math.min(10.0, step));
  }

  private static Polygon disc(Geodesic aGeodesic, double[] aCenter, double aRadius, double aAngleStep) {
    int count = (int) Math.ceil(360.0 / aAngleStep);
    Coordinate[] ring = new Coordinate[count + 1];
    for (int i = 0; i < count; i++) {
      ring[i] = offset(aGeodesic, aCenter[0], aCenter[1], i * 360.0 / count, aRadius, aCenter[0]);
    }
    ring[count] = ring[0];
    return GEOMETRY_FACTORY.createPolygon(ring);
  }

  /**
   * The band of the given half width on both sides of the geodesic segment from aStart to aEnd.
   */
  private static Geometry segmentPiece(Geodesic aGeodesic, double[] aStart, double[] aEnd, double aWidth) {
    GeodesicLine line = aGeodesic.InverseLine(aStart[1], aStart[0], aEnd[1], aEnd[0]);
    double length = line.Distance();
    if (!(length > 0)) {
      return null;
    }
    int steps = Math.max(1, Math.min(500, (int) Math.ceil(length / MAX_SEGMENT_STEP)));
    Coordinate[] ring = new Coordinate[2 * (steps + 1) + 1];
    for (int i = 0; i <= steps; i++) {
      double distance = length * i / steps;
      GeodesicData position = line.Position(distance, GeodesicMask.LATITUDE | GeodesicMask.LONGITUDE | GeodesicMask.AZIMUTH);
      double lon = unwrap(position.lon2, aStart[0]);
      ring[i] = offset(aGeodesic, lon, position.lat2, position.azi2 - 90, aWidth, lon);
      ring[2 * (steps + 1) - 1 - i] = offset(aGeodesic, lon, position.lat2, position.azi2 + 90, aWidth, lon);
    }
    ring[ring.length - 1] = ring[0];
    Polygon polygon = GEOMETRY_FACTORY.createPolygon(ring);
    return polygon.isValid() ? polygon : polygon.buffer(0);
  }

  private static Coordinate offset(Geodesic aGeodesic, double aLon, double aLat, double aAzimuth, double aDistance,
                                   double aReferenceLon) {
    GeodesicData data = aGeodesic.Direct(aLat, aLon, aAzimuth, aDistance, GeodesicMask.LATITUDE | GeodesicMask.LONGITUDE);
    return new Coordinate(unwrap(data.lon2, aReferenceLon), data.lat2);
  }

  private static double unwrap(double aLon, double aReferenceLon) {
    return aReferenceLon + Math.IEEEremainder(aLon - aReferenceLon, 360.0);
  }

  private static Polygon polygon(List<double[]> aPoints) {
    Coordinate[] ring = new Coordinate[aPoints.size() + 1];
    for (int i = 0; i < aPoints.size(); i++) {
      ring[i] = new Coordinate(aPoints.get(i)[0], aPoints.get(i)[1]);
    }
    ring[aPoints.size()] = ring[0];
    return GEOMETRY_FACTORY.createPolygon(ring);
  }

  private static LineString lineString(List<double[]> aPoints) {
    Coordinate[] coordinates = new Coordinate[aPoints.size()];
    for (int i = 0; i < aPoints.size(); i++) {
      coordinates[i] = new Coordinate(aPoints.get(i)[0], aPoints.get(i)[1]);
    }
    return GEOMETRY_FACTORY.createLineString(coordinates);
  }

  /**
   * The buffer of a connected shape is one polygon; should rounding split it, the largest part is
   * kept.
   */
  private static Polygon largestPolygon(Geometry aGeometry) {
    Polygon largest = null;
    for (int i = 0; i < aGeometry.getNumGeometries(); i++) {
      Geometry part = aGeometry.getGeometryN(i);
      if (part instanceof Polygon && !part.isEmpty() && (largest == null || part.getArea() > largest.getArea())) {
        largest = (Polygon) part;
      }
    }
    return largest;
  }

  private static ILcdComplexPolygon toComplexPolygon(Polygon aPolygon, boolean aLonLat, ILcdEllipsoid aEllipsoid) {
    ILcdPolygon[] rings = new ILcdPolygon[1 + aPolygon.getNumInteriorRing()];
    rings[0] = toPolygon(aPolygon.getExteriorRing(), true, aLonLat, aEllipsoid);
    for (int i = 0; i < aPolygon.getNumInteriorRing(); i++) {
      rings[i + 1] = toPolygon(aPolygon.getInteriorRingN(i), false, aLonLat, aEllipsoid);
    }
    return new TLcdComplexPolygon(rings);
  }

  /**
   * Converts a ring to a polygon without the repeated closing point: counter-clockwise for the
   * outer ring, clockwise for holes.
   */
  private static ILcdPolygon toPolygon(LinearRing aRing, boolean aCounterClockwise, boolean aLonLat,
                                       ILcdEllipsoid aEllipsoid) {
    Coordinate[] coordinates = aRing.getCoordinates();
    boolean reverse = Orientation.isCCW(coordinates) != aCounterClockwise;
    int count = coordinates.length - 1;
    ILcd2DEditablePoint[] points = new ILcd2DEditablePoint[count];
    for (int i = 0; i < count; i++) {
      Coordinate coordinate = coordinates[reverse ? count - i : i];
      points[i] = aLonLat ? new TLcdLonLatPoint(coordinate.x, coordinate.y) : new TLcdXYPoint(coordinate.x, coordinate.y);
    }
    TLcd2DEditablePointList pointList = new TLcd2DEditablePointList(points, false);
    return aLonLat ? new TLcdLonLatPolygon(pointList, aEllipsoid) : new TLcdXYPolygon(pointList);
  }
}
