// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import com.luciad.internal.shape.TLinShapeUtil;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;

/**
 * Base class for points: a point is its own focus point, its bounds are an empty box at the point,
 * and it contains only its own location. Two points are equal when they are of the same class and
 * have the same coordinates.
 */
public abstract class ALcdPoint implements ILcdPoint {

  /**
   * Returns new 3D bounds of the kind of this point, with zero size at this point.
   *
   * @return the bounds
   */
  public abstract ILcd3DEditableBounds cloneAs3DEditableBounds();

  /**
   * Returns new zero-size bounds at this point.
   *
   * @return the bounds
   */
  @Override
  public ILcdBounds getBounds() {
    return cloneAs3DEditableBounds();
  }

  /**
   * Returns this point.
   *
   * @return this point
   */
  @Override
  public ILcdPoint getFocusPoint() {
    return this;
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    return Math.abs(getX() - aX) <= TLinShapeUtil.EPSILON && Math.abs(getY() - aY) <= TLinShapeUtil.EPSILON;
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    return contains2D(aX, aY) && Math.abs(getZ() - aZ) <= TLinShapeUtil.EPSILON;
  }

  /**
   * Returns a field-by-field copy of this point.
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  @Override
  public boolean equals(Object aObject) {
    if (this == aObject) {
      return true;
    }
    if (aObject == null || aObject.getClass() != getClass()) {
      return false;
    }
    ILcdPoint other = (ILcdPoint) aObject;
    return Double.compare(getX(), other.getX()) == 0
           && Double.compare(getY(), other.getY()) == 0
           && Double.compare(getZ(), other.getZ()) == 0;
  }

  @Override
  public int hashCode() {
    long bits = Double.doubleToLongBits(getX());
    bits = 31 * bits + Double.doubleToLongBits(getY());
    bits = 31 * bits + Double.doubleToLongBits(getZ());
    return (int) (bits ^ (bits >>> 32));
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + getX() + ", " + getY() + ", " + getZ() + ")";
  }
}
