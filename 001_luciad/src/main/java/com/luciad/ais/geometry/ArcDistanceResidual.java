/*
 * Serves as the function for a one-dimensional root search along a bearing. eval steps the given
 * distance from center, measures how far that point lies from the geodesic between center and
 * origin, and returns that distance minus radius.
 */
package com.luciad.ais.geometry;

import com.luciad.geodesy.Ellipsoid;
import com.luciad.geodesy.GeodesicUtil;
import com.luciad.internal.geometry.UnivariateFunction;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.LonLatPoint;

class ArcDistanceResidual implements UnivariateFunction {
  Ellipsoid ellipsoid;
  ShapePoint origin;
  ShapePoint center;
  double bearing;
  double radius;
  final LonLatPoint resultPoint = new LonLatPoint();
  private final LonLatPoint tmpPoint = new LonLatPoint();
  /**
   * Stays NaN until the first eval, so a caller can tell whether resultPoint already holds the
   * point for a given distance.
   */
  double lastParam = Double.NaN;

  ArcDistanceResidual() {
  }

  public double eval(double distance) {
    this.ellipsoid.geodesicPoint(this.center, distance, this.bearing, this.resultPoint);
    double lineDistance = GeodesicUtil.distanceToGeodesic(this.center, this.origin, this.resultPoint, this.ellipsoid, 0.0, 1.0, this.tmpPoint);
    double residual = lineDistance - this.radius;
    this.lastParam = distance;
    return residual;
  }
}
