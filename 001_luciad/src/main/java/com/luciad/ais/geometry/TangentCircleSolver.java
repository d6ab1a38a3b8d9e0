/*
 * Solves tangent-circle constructions on an ellipsoid. tangentCircle finds the center of a circle
 * of given radius between two legs meeting at a vertex. closestIntersection finds where
 * perpendiculars at the leg endpoints meet the bisector. solveCircleCenter finds a center beside a
 * line at a set distance from a target point. The root searches reuse two residual objects held as
 * fields: each is configured field by field before its search, and its last evaluated point is
 * read back to avoid recomputing it.
 */
package com.luciad.ais.geometry;

import com.luciad.geodesy.Ellipsoid;
import com.luciad.geodesy.GeodesicUtil;
import com.luciad.internal.geometry.RootFinder;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.LonLatPoint;
import com.luciad.shape.shape2D.MutablePoint;
import com.luciad.util.MathUtil;

public class TangentCircleSolver {
  private final ArcDistanceResidual circleHelper = new ArcDistanceResidual();
  private final CircleResidual residualHelper = new CircleResidual();
  private final LonLatPoint bisectorPoint1 = new LonLatPoint();
  private final LonLatPoint bisectorPoint2 = new LonLatPoint();
  private final LonLatPoint arcPoint1 = new LonLatPoint();
  private final LonLatPoint arcPoint2 = new LonLatPoint();

  public void tangentCircle(ShapePoint first, ShapePoint vertex, ShapePoint second, double radius, Ellipsoid ellipsoid, double tolerance, MutablePoint result) throws IllegalArgumentException {
    double firstAzimuth = ellipsoid.forwardAzimuth(vertex, first) * 57.29577951308232;
    // The azimuths come back in radians and are scaled to degrees, and the angle between the legs
    // is normalized before halving it for the bisector.
    double angle = MathUtil.normalizeDegrees(ellipsoid.forwardAzimuth(vertex, second) * 57.29577951308232 - firstAzimuth);
    double sin = Math.sin(Math.toRadians(angle));
    double bisector = firstAzimuth + angle / 2.0;
    // The search bracket along the bisector runs from 0.9·radius to 2·radius/sin(angle). For
    // example, with legs at 90° and radius 1000 the bracket is 900 to 2000, which holds the
    // expected center near 1414.
    double maxDistance = 2.0 * Math.abs(radius / sin);
    this.circleHelper.origin = first;
    this.circleHelper.center = vertex;
    this.circleHelper.bearing = bisector;
    this.circleHelper.ellipsoid = ellipsoid;
    this.circleHelper.radius = radius;
    double minDistance = 0.9 * radius;
    // Search along the bisector for the center whose distance to the legs equals the radius.
    double distance = RootFinder.findRoot(this.circleHelper, minDistance, maxDistance, tolerance).getX();
    // The residual evaluates points along the same bisector from the vertex, so when its last
    // point matches the root it is copied directly and not recomputed.
    if (distance == this.circleHelper.lastParam) {
      result.move2D(this.circleHelper.resultPoint);
    } else {
      ellipsoid.geodesicPoint(vertex, distance, bisector, result);
    }

  }

  public double closestIntersection(ShapePoint first, ShapePoint vertex, ShapePoint second, boolean preferLarger, Ellipsoid ellipsoid, MutablePoint result) throws IllegalArgumentException {
    double firstAzimuth = ellipsoid.forwardAzimuth(vertex, first) * 57.29577951308232;
    double secondAzimuth = ellipsoid.forwardAzimuth(vertex, second) * 57.29577951308232;
    double bisector = firstAzimuth + MathUtil.normalizeDegrees(secondAzimuth - firstAzimuth) / 2.0;
    double firstDistance = this.intersectBearings(first, this.bisectorPoint1, firstAzimuth, vertex, this.bisectorPoint2, bisector, ellipsoid, this.arcPoint1);
    double secondDistance = this.intersectBearings(second, this.bisectorPoint1, secondAzimuth, vertex, this.bisectorPoint2, bisector, ellipsoid, this.arcPoint2);
    // With preferLarger, the first leg wins only when its distance is strictly larger; without it,
    // only when strictly smaller. Ties and every other case return the second leg.
    if (!(firstDistance > secondDistance) || !preferLarger) {
      if (!(firstDistance < secondDistance) || preferLarger) {
        result.move2D(this.arcPoint2);
        return secondDistance;
      }
    }

    result.move2D(this.arcPoint1);
    return firstDistance;
  }

  // Intersects the perpendicular at the given point with the bisector through the vertex.
  private double intersectBearings(ShapePoint point, LonLatPoint perpendicularPoint, double azimuth, ShapePoint vertex, LonLatPoint bisectorPoint, double bisector, Ellipsoid ellipsoid, LonLatPoint intersection) {
    // azimuth + 90 points perpendicular to the leg at its endpoint. The 10000 steps only fix a
    // second point on each geodesic, and both calls share bisectorPoint1 and bisectorPoint2 as
    // scratch.
    ellipsoid.geodesicPoint(point, 10000.0, azimuth + 90.0, perpendicularPoint);
    ellipsoid.geodesicPoint(vertex, 10000.0, bisector, bisectorPoint);
    ellipsoid.geodesicIntersection(vertex, bisectorPoint, point, perpendicularPoint, intersection);
    return ellipsoid.geodesicDistance(point, intersection);
  }

  public void tangentPoint(ShapePoint first, ShapePoint second, double distance, boolean leftSide, Ellipsoid ellipsoid, double tolerance, MutablePoint result) throws IllegalArgumentException {
    // Delegates the whole construction to GeodesicUtil.tangentPoint.
    GeodesicUtil.tangentPoint(first, second, distance, leftSide, ellipsoid, tolerance, result);
  }

  public void solveCircleCenter(ShapePoint origin, double bearing, boolean leftSide, ShapePoint target, double offset, double radius, Ellipsoid ellipsoid, double tolerance, boolean inside, double maxDistance, MutablePoint result) throws IllegalArgumentException {
    this.residualHelper.ellipsoid = ellipsoid;
    this.residualHelper.bearing = bearing;
    this.residualHelper.origin = origin;
    this.residualHelper.targetPoint = target;
    this.residualHelper.offset = offset;
    this.residualHelper.radius = radius;
    this.residualHelper.leftSide = leftSide;
    this.residualHelper.inside = inside;
    // The center is searched for at distances from 0 to maxDistance along bearing from origin.
    double distance = RootFinder.findRoot(this.residualHelper, 0.0, maxDistance, tolerance).getX();
    // Re-evaluating at the returned root makes resultPoint and lastResidual match that distance
    // before they are checked and copied.
    if (distance != this.residualHelper.lastParam) {
      this.residualHelper.eval(distance);
    }

    // The raw residual is checked against tolerance, or against 1.0 when tolerance is not
    // positive, so a bracket without a real root fails instead of returning a wrong center.
    double maxResidual = tolerance > 0.0 ? tolerance : 1.0;
    if (Math.abs(this.residualHelper.lastResidual) > maxResidual) {
      throw new IllegalArgumentException("Could not find circle center touching both line segment and circle.");
    } else {
      result.move2D(this.residualHelper.resultPoint);
    }
  }

  public void solveCircleCenter(ShapePoint origin, double bearing, boolean leftSide, ShapePoint target, double offset, double radius, Ellipsoid ellipsoid, double tolerance, boolean inside, MutablePoint result) throws IllegalArgumentException {
    // The default search limit is the distance from origin to target plus offset. For example,
    // 8000 plus an offset of 2000 bounds the search at 10000.
    double maxDistance = ellipsoid.geodesicDistance(origin, target) + offset;
    this.solveCircleCenter(origin, bearing, leftSide, target, offset, radius, ellipsoid, tolerance, inside, maxDistance, result);
  }
}
