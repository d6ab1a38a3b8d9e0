// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdShape;

/**
 * A base shape extruded vertically between a minimum and a maximum z.
 */
public class TLcdExtrudedShape implements ILcdExtrudedShape {

  private ILcdShape fBaseShape;
  private double fMinimumZ;
  private double fMaximumZ;

  /**
   * Creates an extruded shape.
   *
   * @param aBaseShape the base shape, kept (not copied)
   * @param aMinimumZ the bottom z
   * @param aMaximumZ the top z
   */
  public TLcdExtrudedShape(ILcdShape aBaseShape, double aMinimumZ, double aMaximumZ) {
    fBaseShape = aBaseShape;
    fMinimumZ = aMinimumZ;
    fMaximumZ = aMaximumZ;
  }

  @Override
  public ILcdShape getBaseShape() {
    return fBaseShape;
  }

  @Override
  public double getMinimumZ() {
    return fMinimumZ;
  }

  @Override
  public double getMaximumZ() {
    return fMaximumZ;
  }

  /**
   * Returns new bounds: the 2D bounds of the base shape, from the minimum to the maximum z.
   *
   * @return the bounds, or null when the base shape has none
   */
  @Override
  public ILcdBounds getBounds() {
    ILcdBounds base = fBaseShape.getBounds();
    if (base == null) {
      return null;
    }
    ILcd3DEditableBounds bounds = base.cloneAs3DEditableBounds();
    bounds.move3D(base.getLocation().getX(), base.getLocation().getY(), fMinimumZ);
    bounds.setDepth(fMaximumZ - fMinimumZ);
    return bounds;
  }

  @Override
  public ILcdPoint getFocusPoint() {
    return fBaseShape.getFocusPoint();
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    return fBaseShape.contains2D(aX, aY);
  }

  /**
   * Tells whether the base shape contains the x and y, and z lies between the minimum and maximum.
   */
  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    return aZ >= fMinimumZ && aZ <= fMaximumZ && fBaseShape.contains2D(aX, aY);
  }

  /**
   * Returns a copy with a clone of the base shape.
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    try {
      TLcdExtrudedShape clone = (TLcdExtrudedShape) super.clone();
      clone.fBaseShape = (ILcdShape) fBaseShape.clone();
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }
}
