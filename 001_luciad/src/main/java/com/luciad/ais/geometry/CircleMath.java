/*
 * Computes an angle for an elliptical arc on an ellipsoid by unpacking the arc's center, axes,
 * rotation, start and sweep and passing them to ArcMath.computeAngle.
 */
package com.luciad.ais.geometry;

import com.luciad.geodesy.Ellipsoid;
import com.luciad.internal.geometry.ArcMath;
import com.luciad.shape.EllipticalArc;
import com.luciad.shape.ShapePoint;

public class CircleMath {
  public double computeAngle(EllipticalArc arc, Ellipsoid ellipsoid) {
    return this.computeAngle(arc.getCenter(), arc.getA(), arc.getB(), arc.getRotAngle(), arc.getStartAngle(), arc.getArcAngle(), ellipsoid);
  }

  public double computeAngle(ShapePoint center, double axisA, double axisB, double rotAngle, double startAngle, double arcAngle, Ellipsoid ellipsoid) {
    return ArcMath.computeAngle(center, axisA, axisB, rotAngle, startAngle, arcAngle, ellipsoid);
  }
}
