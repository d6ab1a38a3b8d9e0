/*
 * Serves as the function for finding a circle center beside a line. eval steps the given distance
 * from origin along bearing and places resultPoint one radius to the chosen side. It then compares
 * that point's distance to targetPoint with offset plus or minus radius.
 */
package com.luciad.ais.geometry;

import com.luciad.geodesy.Ellipsoid;
import com.luciad.internal.geometry.UnivariateFunction;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.LonLatPoint;

class CircleResidual implements UnivariateFunction {
  Ellipsoid ellipsoid;
  ShapePoint origin;
  double bearing;
  ShapePoint targetPoint;
  double offset;
  double radius;
  private final LonLatPoint tmpPoint = new LonLatPoint();
  final LonLatPoint resultPoint = new LonLatPoint();
  boolean leftSide;
  boolean inside;
  double lastParam = Double.NaN;
  double lastResidual = Double.NaN;

  CircleResidual() {
  }

  public double eval(double distance) {
    this.ellipsoid.geodesicPoint(this.origin, distance, this.bearing, this.tmpPoint);
    // At the origin itself the azimuth back to it is undefined, so the reverse bearing is used there.
    double backAzimuth = distance == 0 ? this.bearing + 180 : this.ellipsoid.forwardAzimuth(this.tmpPoint, this.origin) * 57.29577951308232;
    // Candidate center lies one radius to the side of the line.
    this.ellipsoid.geodesicPoint(this.tmpPoint, this.radius, backAzimuth + (double)(this.leftSide ? 90 : -90), this.resultPoint);
    double residual;
    // With inside set, the residual is zero when the center lies offset plus radius from
    // targetPoint, and otherwise at offset minus radius. For example, offset 5000 and radius 1000
    // give zero at 6000 or at 4000.
    if (this.inside) {
      double targetDistance = this.ellipsoid.geodesicDistance(this.resultPoint, this.targetPoint);
      residual = targetDistance - this.offset - this.radius;
    } else {
      double targetDistance = this.ellipsoid.geodesicDistance(this.resultPoint, this.targetPoint);
      residual = targetDistance - this.offset + this.radius;
    }

    // Both values are stored before the snap to zero, so lastResidual keeps the raw value that
    // callers check against their tolerance.
    this.lastParam = distance;
    this.lastResidual = residual;
    if (Math.abs(residual) < 0.001) {
      residual = 0.0;
    }

    return residual;
  }
}
