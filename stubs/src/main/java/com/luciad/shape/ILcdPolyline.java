// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import com.luciad.internal.shape.TLinShapeUtil;

/**
 * An open line through its points. The defaults work in the plane of the coordinates.
 */
public interface ILcdPolyline extends ILcdPointList {

  /**
   * Tells whether the location lies on the line.
   *
   * @param aX the x
   * @param aY the y
   * @return true if the location is on one of the segments
   */
  @Override
  default boolean contains2D(double aX, double aY) {
    return TLinShapeUtil.outlineContains2D(this, false, aX, aY);
  }

  /**
   * Tells whether the location lies on the line and within the z range of the points.
   *
   * @param aX the x
   * @param aY the y
   * @param aZ the z
   * @return true if the location is on the line
   */
  @Override
  default boolean contains3D(double aX, double aY, double aZ) {
    ILcdBounds bounds = getBounds();
    double minZ = bounds.getLocation().getZ();
    return aZ >= minZ && aZ <= minZ + bounds.getDepth() && contains2D(aX, aY);
  }
}
