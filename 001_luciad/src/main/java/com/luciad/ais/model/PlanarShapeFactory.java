/*
 * Creates planar geometry for the aeronautic model. Each override of AisShapeFactory returns a new
 * planar point, point list, curve or 2D shape, and unlike EllipsoidShapeFactory it sets no
 * ellipsoid on any of them.
 */
package com.luciad.ais.model;

import com.luciad.shape.shape2D.MutableShape2D;
import com.luciad.shape.shape2D.PlanarShape2D;
import com.luciad.shape.shape3D.MutableCurve;
import com.luciad.shape.shape3D.MutablePoint;
import com.luciad.shape.shape3D.MutablePointList;
import com.luciad.shape.shape3D.PlanarCurve;
import com.luciad.shape.shape3D.PlanarPoint;
import com.luciad.shape.shape3D.PlanarPointList;
import com.luciad.shape.shape3D.PointSequence;

/**
 * A shape factory that creates planar shapes.
 */
public class PlanarShapeFactory extends AisShapeFactory {
  @Override
  public MutablePoint createPoint() {
    return new PlanarPoint();
  }

  @Override
  public MutablePointList createShape() {
    return new PlanarPointList();
  }

  @Override
  public MutableCurve createCurve() {
    return new PlanarCurve();
  }

  @Override
  public MutablePointList createPointFrom(PointSequence aShape) {
    // Builds the point list from the given sequence; AisModelFactory uses this when creating
    // shaped data objects and refuelling airspaces.
    return new PlanarPointList(aShape);
  }

  @Override
  public MutableCurve createCurveFrom(PointSequence aShape) {
    return new PlanarCurve(aShape);
  }

  @Override
  public MutableShape2D createShape2D() {
    return new PlanarShape2D();
  }
}
