/*
 * Intersects a geodesic segment with an elliptical or circular arc on an ellipsoid by loading the
 * inputs into reused shapes and calling a ShapeIntersector. findIntersections copies up to two
 * hits into caller points and returns the count. intersectionBearing builds a segment from an
 * origin along a bearing, keeps the hit nearest the origin and returns the azimuth in degrees from
 * the circle center to it. The shapes and scratch points are fields reused by every call, so one
 * instance serves one call at a time.
 */
package com.luciad.ais.geometry;

import com.luciad.geodesy.Ellipsoid;
import com.luciad.internal.shapes.intersection.ShapeIntersector;
import com.luciad.shape.EllipticalArc;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.LonLatArc;
import com.luciad.shape.shape2D.LonLatPoint;
import com.luciad.shape.shape2D.LonLatPolyline;
import com.luciad.shape.shape2D.MutablePoint;

public class IntersectionSolver {
  private final ShapeIntersector geodesicCalculator = new ShapeIntersector();
  private final LonLatArc ellipseShape = new LonLatArc();
  private final LonLatPolyline segment;
  private final MutablePoint scratchPoint1;
  private final MutablePoint scratchPoint2;
  private final MutablePoint scratchPoint3;

  public IntersectionSolver() {
    this.segment = new LonLatPolyline(new LonLatPoint(), new LonLatPoint());
    this.scratchPoint1 = new LonLatPoint();
    this.scratchPoint2 = new LonLatPoint();
    this.scratchPoint3 = new LonLatPoint();
  }

  public int findIntersections(ShapePoint start, ShapePoint end, EllipticalArc arc, Ellipsoid ellipsoid, double tolerance, double scale, MutablePoint firstResult, MutablePoint secondResult) {
    return this.findIntersections(start, end, arc.getCenter(), arc.getA(), arc.getB(), arc.getRotAngle(), arc.getStartAngle(), arc.getArcAngle(), ellipsoid, tolerance, scale, firstResult, secondResult);
  }

  public final int findIntersections(ShapePoint start, ShapePoint end, ShapePoint center, double axisA, double axisB, double rotAngle, double startAngle, double arcAngle, Ellipsoid ellipsoid, double tolerance, double scale, MutablePoint firstResult, MutablePoint secondResult) {
    // The ellipsoid is compared by reference and the tolerance and scale by value, so the
    // intersector is only reconfigured when an input actually changes.
    if (this.geodesicCalculator.getEllipsoid() != ellipsoid) {
      this.geodesicCalculator.setEllipsoid(ellipsoid);
    }

    if (this.geodesicCalculator.getTolerance() != tolerance) {
      this.geodesicCalculator.setTolerance(tolerance);
    }

    if (this.geodesicCalculator.getScale() != scale) {
      this.geodesicCalculator.setScale(scale);
    }

    // The arc and the segment are overwritten in place on each call, so nothing from an earlier
    // call carries over.
    this.ellipseShape.move2D(center);
    this.ellipseShape.setA(axisA);
    this.ellipseShape.setB(axisB);
    this.ellipseShape.setRotAngle(rotAngle);
    this.ellipseShape.setStartAngle(startAngle);
    this.ellipseShape.setArcAngle(arcAngle);
    this.ellipseShape.setEllipsoid(ellipsoid);
    this.segment.move2DPoint(0, start.getX(), start.getY());
    this.segment.move2DPoint(1, end.getX(), end.getY());
    this.segment.setEllipsoid(ellipsoid);
    ShapePoint[] intersections = this.geodesicCalculator.intersect(this.segment, this.ellipseShape);
    // A null result counts as no hits. If more than two hits come back, only the first two are
    // copied, but the full count is still returned.
    if (intersections != null) {
      if (intersections.length > 0) {
        firstResult.move2D(intersections[0]);
      }

      if (intersections.length > 1) {
        secondResult.move2D(intersections[1]);
      }

      return intersections.length;
    } else {
      return 0;
    }
  }

  public double intersectionBearing(Ellipsoid ellipsoid, ShapePoint origin, double bearing, ShapePoint center, double radius, double startAngle, double arcAngle, MutablePoint result) {
    // Extend a geodesic from the origin past the circle and intersect it with the arc.
    ellipsoid.geodesicPoint(origin, (ellipsoid.geodesicDistance(origin, center) + radius) * 1.05, bearing, this.scratchPoint1);
    // The circle is passed as an ellipse with both axes equal to radius and no rotation, with
    // tolerance 0 and scale 1.
    int count = this.findIntersections(origin, this.scratchPoint1, center, radius, radius, 0.0, startAngle, arcAngle, ellipsoid, 0.0, 1.0, this.scratchPoint2, this.scratchPoint3);
    if (count == 2) {
      // The hit nearer to origin wins, and a tie goes to scratchPoint3. The azimuth is converted
      // from radians to degrees by multiplying by 180/π.
      if (ellipsoid.geodesicDistance(origin, this.scratchPoint2) < ellipsoid.geodesicDistance(origin, this.scratchPoint3)) {
        result.move2D(this.scratchPoint2);
        return ellipsoid.forwardAzimuth(center, this.scratchPoint2) * 57.29577951308232;
      } else {
        result.move2D(this.scratchPoint3);
        return ellipsoid.forwardAzimuth(center, this.scratchPoint3) * 57.29577951308232;
      }
    } else if (count == 1) {
      result.move2D(this.scratchPoint2);
      return ellipsoid.forwardAzimuth(center, this.scratchPoint2) * 57.29577951308232;
    } else {
      // A bearing that misses the arc yields no point, so the call fails instead of returning an
      // angle.
      throw new IllegalArgumentException("There is no intersection.");
    }
  }
}
