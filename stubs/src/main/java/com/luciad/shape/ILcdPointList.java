// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import com.luciad.internal.shape.TLinShapeUtil;
import com.luciad.shape.shape3D.TLcdXYZBounds;

/**
 * An ordered list of points. The defaults treat the list as a set of points: its bounds hold all
 * points, it contains exactly its points, and its focus point is the centre of its bounds.
 */
public interface ILcdPointList extends ILcdShape {

  /**
   * Returns the number of points.
   *
   * @return the point count
   */
  int getPointCount();

  /**
   * Returns the point at the given index.
   *
   * @param aIndex the index, from 0 to getPointCount() - 1
   * @return the point
   * @throws IndexOutOfBoundsException for an invalid index
   */
  ILcdPoint getPoint(int aIndex) throws IndexOutOfBoundsException;

  /**
   * Returns new bounds holding all points, of the kind of the first point (XYZ bounds at the
   * origin for an empty list).
   *
   * @return the bounds
   */
  @Override
  default ILcdBounds getBounds() {
    if (getPointCount() == 0) {
      return new TLcdXYZBounds();
    }
    return TLinShapeUtil.boundsSFCT(this, getPoint(0).getBounds().cloneAs3DEditableBounds());
  }

  /**
   * Returns the centre of the bounds.
   *
   * @return the focus point
   */
  @Override
  default ILcdPoint getFocusPoint() {
    return TLinShapeUtil.centre(getBounds());
  }

  /**
   * Tells whether one of the points has the given x and y.
   *
   * @param aX the x
   * @param aY the y
   * @return true if a point of the list lies there
   */
  @Override
  default boolean contains2D(double aX, double aY) {
    for (int i = 0; i < getPointCount(); i++) {
      ILcdPoint p = getPoint(i);
      if (Math.abs(p.getX() - aX) <= TLinShapeUtil.EPSILON && Math.abs(p.getY() - aY) <= TLinShapeUtil.EPSILON) {
        return true;
      }
    }
    return false;
  }

  /**
   * Tells whether one of the points has the given x, y and z.
   *
   * @param aX the x
   * @param aY the y
   * @param aZ the z
   * @return true if a point of the list lies there
   */
  @Override
  default boolean contains3D(double aX, double aY, double aZ) {
    for (int i = 0; i < getPointCount(); i++) {
      ILcdPoint p = getPoint(i);
      if (Math.abs(p.getX() - aX) <= TLinShapeUtil.EPSILON && Math.abs(p.getY() - aY) <= TLinShapeUtil.EPSILON
          && Math.abs(p.getZ() - aZ) <= TLinShapeUtil.EPSILON) {
        return true;
      }
    }
    return false;
  }
}
