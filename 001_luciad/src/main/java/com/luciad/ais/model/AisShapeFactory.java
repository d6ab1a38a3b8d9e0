package com.luciad.ais.model;

import com.luciad.shape.geometry.Curve;
import com.luciad.shape.geometry.Point;
import com.luciad.shape.geometry.Shape;
import com.luciad.shape.InterpolatedShape;
import com.luciad.shape.shape2D.CurvedShape2D;
import com.luciad.shape.shape2D.LinearShape2D;
import com.luciad.shape.shape2D.Shape2D;
import com.luciad.shape.shape3D.PointSequence;

/**
 * Superclass for factories that create points, shapes and curves.
 */
public abstract class AisShapeFactory {

  public abstract Point createPoint();

  public abstract Shape createShape();

  public abstract Curve createCurve();

  public abstract Curve createCurveFrom( PointSequence aGeometry );

  public abstract Shape createPointFrom( PointSequence aGeometry );

  /**
   * Returns a linear 2D shape when the shape created by {@link #createShape()} uses linear interpolation, a curved one
   * otherwise.
   */
  public Shape2D createShape2D() {
    // createShape is called on each call only to inspect its interpolation, and the shape is then
    // discarded.
    Shape shape = createShape();
    // The match is exact and case-sensitive. Any other value, a null interpolation, or a shape
    // that is not an InterpolatedShape yields CurvedShape2D.
    if ( shape instanceof InterpolatedShape && "linear"
        .equals( ( (InterpolatedShape) shape ).getInterpolation() ) ) {
      return new LinearShape2D();
    } else {
      return new CurvedShape2D();
    }
  }
  
}
