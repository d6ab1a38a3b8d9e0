/*
 * Pairs a base shape with a vertical range from minimumZ to maximumZ, as the altitude range
 * processors build and slice it. Bounds, focus point and containment all come from the base shape
 * alone; the range is only reported through getMinimumZ and getMaximumZ.
 */
package com.luciad.internal.altitude;

import com.luciad.shape.Bounds;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.extruded.ExtrudedShape;

public final class RangedShape implements ExtrudedShape {

  private final ShapePart baseShape;
  private final double minimumZ;
  private final double maximumZ;

  /**
   * The range is stored as given, with no ordering check; the airspace processor replaces infinite
   * limits with -20000 or 20000 before it builds shapes.
   */
  public RangedShape(ShapePart aBaseShape, double aMinimumZ, double aMaximumZ) {
    baseShape = aBaseShape;
    minimumZ = aMinimumZ;
    maximumZ = aMaximumZ;
  }

  /**
   * Returns a ranged shape with the clone of the base shape and the same range.
   */
  @Override
  public Object clone() {
    // The copy holds a clone of the base shape rather than the same instance, and keeps the same
    // range.
    return new RangedShape((ShapePart) baseShape.clone(), minimumZ, maximumZ);
  }

  public Bounds getBounds() {
    return baseShape.getBounds();
  }

  public ShapePoint getFocusPoint() {
    return baseShape.getFocusPoint();
  }

  public boolean contains2D(ShapePoint aPoint) {
    return baseShape.contains2D(aPoint);
  }

  public boolean contains2D(double aX, double aY) {
    return baseShape.contains2D(aX, aY);
  }

  public boolean contains3D(ShapePoint aPoint) {
    return baseShape.contains3D(aPoint);
  }

  public boolean contains3D(double aX, double aY, double aZ) {
    return baseShape.contains3D(aX, aY, aZ);
  }

  @Override
  public ShapePart getBaseShape() {
    return baseShape;
  }

  @Override
  public double getMinimumZ() {
    return minimumZ;
  }

  @Override
  public double getMaximumZ() {
    return maximumZ;
  }
}
