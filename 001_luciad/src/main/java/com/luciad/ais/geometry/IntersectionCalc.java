/*
 * Exposes one static helper that forwards three points, an ellipsoid and an output point to
 * IntersectionMath.intersectionAngle and returns its angle.
 */
package com.luciad.ais.geometry;

import com.luciad.geodesy.Ellipsoid;
import com.luciad.internal.geometry.IntersectionMath;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.MutablePoint;

public class IntersectionCalc {
  public static double intersectionAngle(ShapePoint first, ShapePoint second, ShapePoint third, Ellipsoid ellipsoid, MutablePoint result) {
    return IntersectionMath.intersectionAngle(first, second, third, ellipsoid, result);
  }
}
