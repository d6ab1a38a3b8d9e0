/*
 * Converter whose shape descriptions come from the owning GeometryOperations.describe, so
 * overriding describe in a subclass changes the text the converter uses for a shape.
 */
package com.luciad.internal.airspace.geometry;

import com.luciad.internal.geometry.factory.ShapeFactory;
import com.luciad.shape.ShapePart;

class DelegatingGeometryOperations extends AirspaceGeometryConverter {
  final GeometryOperations owner;

  DelegatingGeometryOperations(GeometryOperations aOwner, ShapeFactory aShapeFactory) {
    super(aShapeFactory);
    owner = aOwner;
  }

  @Override
  protected String describeShape(ShapePart aShape) {
    return owner.describe(aShape);
  }
}
