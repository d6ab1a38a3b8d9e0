/*
 * Holds either a source shape or a JTS geometry, together with the frame (anchor, x and y scales)
 * and model reference it belongs to, and produces the other form through the shared converter when
 * asked. getGeometry caches its result, while toShape converts anew on each call for
 * geometry-built instances.
 */
package com.luciad.internal.airspace.geometry;

import com.luciad.model.ILcdModelReference;
import com.luciad.shape.Bounds;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePoint;

import org.locationtech.jts.geom.Geometry;

/**
 * A ShapePart that stores a shape or a geometry and converts it to the other representation on demand.
 */
public class LazyShape implements ShapePart {

  /**
   * Clip results start with only the source shape, operation results with only the geometry.
   */
  private ShapePart sourceShape = null;
  private Geometry geometry;

  private final ShapePoint anchor;
  private final double scaleX;
  private final double scaleY;
  private final AirspaceGeometryConverter converter;
  private final ILcdModelReference modelReference;

  LazyShape(ShapePart aSourceShape, ShapePoint aAnchor, double aScaleX, double aScaleY, ILcdModelReference aReference, AirspaceGeometryConverter aConverter) {
    this(aSourceShape, null, aAnchor, aScaleX, aScaleY, aReference, aConverter);
  }

  LazyShape(Geometry aGeometry, ShapePoint aAnchor, double aScaleX, double aScaleY, ILcdModelReference aReference, AirspaceGeometryConverter aConverter) {
    this(null, aGeometry, aAnchor, aScaleX, aScaleY, aReference, aConverter);
  }

  private LazyShape(ShapePart aSourceShape, Geometry aGeometry, ShapePoint aAnchor, double aScaleX, double aScaleY, ILcdModelReference aReference, AirspaceGeometryConverter aConverter) {
    sourceShape = aSourceShape;
    geometry = aGeometry;
    anchor = aAnchor;
    scaleX = aScaleX;
    scaleY = aScaleY;
    converter = aConverter;
    modelReference = aReference;
  }

  public ShapePart getSourceShape() {
    return sourceShape;
  }

  /**
   * Converts on the first call and caches, so the converter's wrap setting at that first call
   * decides the geometry.
   */
  public Geometry getGeometry() {
    if (geometry == null) {
      geometry = converter.shapeToGeometryWithReference(sourceShape, anchor, scaleX, scaleY, modelReference);
    }
    return geometry;
  }

  /**
   * Not cached: a geometry-built instance converts again each time.
   */
  public ShapePart toShape() {
    if (sourceShape != null) {
      return sourceShape;
    } else {
      return converter.geometryToShape(geometry, anchor, scaleX, scaleY, modelReference);
    }
  }

  public ShapePoint getAnchor() {
    return anchor;
  }

  public double getScaleX() {
    return scaleX;
  }

  public double getScaleY() {
    return scaleY;
  }

  public ILcdModelReference getModelReference() {
    return modelReference;
  }

  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public Bounds getBounds() {
    throw new UnsupportedOperationException("Not implemented");
  }

  @Override
  public ShapePoint getFocusPoint() {
    throw new UnsupportedOperationException("Not implemented");
  }

  @Override
  public boolean contains2D(ShapePoint point) {
    throw new UnsupportedOperationException("Not implemented");
  }

  @Override
  public boolean contains2D(double x, double y) {
    throw new UnsupportedOperationException("Not implemented");
  }

  @Override
  public boolean contains3D(ShapePoint point) {
    throw new UnsupportedOperationException("Not implemented");
  }

  @Override
  public boolean contains3D(double x, double y, double z) {
    throw new UnsupportedOperationException("Not implemented");
  }
}
