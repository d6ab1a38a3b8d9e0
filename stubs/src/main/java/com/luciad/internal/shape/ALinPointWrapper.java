// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.util.ILcdCloneable;

/**
 * A point that delegates to the point returned by getPoint; subclasses wrap another object around
 * a point. clone returns copy().
 */
public abstract class ALinPointWrapper implements ILcdPoint, ILcdCloneable {

  /**
   * Returns the wrapped point.
   *
   * @return the point
   */
  protected abstract ILcdPoint getPoint();

  /**
   * Returns a copy of this wrapper.
   *
   * @return the copy
   */
  public abstract ILcdCloneable copy();

  @Override
  public double getX() {
    return getPoint().getX();
  }

  @Override
  public double getY() {
    return getPoint().getY();
  }

  @Override
  public double getZ() {
    return getPoint().getZ();
  }

  @Override
  public ILcd2DEditablePoint cloneAs2DEditablePoint() {
    return getPoint().cloneAs2DEditablePoint();
  }

  @Override
  public ILcd3DEditablePoint cloneAs3DEditablePoint() {
    return getPoint().cloneAs3DEditablePoint();
  }

  @Override
  public ILcdBounds getBounds() {
    return getPoint().getBounds();
  }

  /**
   * Returns this wrapper.
   *
   * @return this
   */
  @Override
  public ILcdPoint getFocusPoint() {
    return this;
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    return getPoint().contains2D(aX, aY);
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    return getPoint().contains3D(aX, aY, aZ);
  }

  /**
   * Returns copy().
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    return copy();
  }
}
