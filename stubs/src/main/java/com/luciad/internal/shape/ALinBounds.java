// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcdLonLatBounds;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape2D.TLcdXYBounds;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.TLcdLonLatHeightBounds;
import com.luciad.shape.shape3D.TLcdXYZBounds;

/**
 * Base of the bounds classes: a location point (whose class gives the kind, lon/lat or XY) with a
 * width and height; the depth is 0 here and kept by {@link ALin3DBounds}. Works in the plane of the
 * coordinates.
 */
public abstract class ALinBounds implements ILcd2DEditableBounds {

  private ILcd2DEditablePoint fLocation;
  private double fWidth;
  private double fHeight;

  /**
   * Creates zero-size bounds at the given location point, which the bounds keep and edit.
   *
   * @param aLocation the location point
   */
  protected ALinBounds(ILcd2DEditablePoint aLocation) {
    fLocation = aLocation;
  }

  /**
   * Returns the location point itself; moving it moves these bounds.
   *
   * @return the location
   */
  @Override
  public ILcd2DEditablePoint getLocation() {
    return fLocation;
  }

  @Override
  public double getWidth() {
    return fWidth;
  }

  @Override
  public double getHeight() {
    return fHeight;
  }

  /**
   * Returns 0: 2D bounds have no depth.
   *
   * @return 0
   */
  @Override
  public double getDepth() {
    return 0;
  }

  @Override
  public void move2D(ILcdPoint aPoint) {
    fLocation.move2D(aPoint.getX(), aPoint.getY());
  }

  @Override
  public void move2D(double aX, double aY) {
    fLocation.move2D(aX, aY);
  }

  @Override
  public void setWidth(double aWidth) {
    fWidth = aWidth;
  }

  @Override
  public void setHeight(double aHeight) {
    fHeight = aHeight;
  }

  @Override
  public void setTo2DUnion(ILcdBounds aBounds) {
    double minX = Math.min(fLocation.getX(), aBounds.getLocation().getX());
    double minY = Math.min(fLocation.getY(), aBounds.getLocation().getY());
    double maxX = Math.max(fLocation.getX() + fWidth, aBounds.getLocation().getX() + aBounds.getWidth());
    double maxY = Math.max(fLocation.getY() + fHeight, aBounds.getLocation().getY() + aBounds.getHeight());
    fLocation.move2D(minX, minY);
    fWidth = maxX - minX;
    fHeight = maxY - minY;
  }

  @Override
  public ILcd2DEditableBounds cloneAs2DEditableBounds() {
    ILcd2DEditableBounds result = fLocation instanceof TLcdLonLatPoint ? new TLcdLonLatBounds() : new TLcdXYBounds();
    result.move2D(fLocation);
    result.setWidth(fWidth);
    result.setHeight(fHeight);
    return result;
  }

  @Override
  public ILcd3DEditableBounds cloneAs3DEditableBounds() {
    ILcd3DEditableBounds result = fLocation instanceof TLcdLonLatPoint ? new TLcdLonLatHeightBounds()
                                                                       : new TLcdXYZBounds();
    result.move3D(fLocation.getX(), fLocation.getY(), fLocation.getZ());
    result.setWidth(fWidth);
    result.setHeight(fHeight);
    result.setDepth(getDepth());
    return result;
  }

  /**
   * Returns these bounds.
   *
   * @return this
   */
  @Override
  public ILcdBounds getBounds() {
    return this;
  }

  /**
   * Returns a new point at the centre.
   *
   * @return the centre
   */
  @Override
  public ILcdPoint getFocusPoint() {
    return TLinShapeUtil.centre(this);
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    return aX >= fLocation.getX() && aX <= fLocation.getX() + fWidth
           && aY >= fLocation.getY() && aY <= fLocation.getY() + fHeight;
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    return contains2D(aX, aY) && aZ >= fLocation.getZ() && aZ <= fLocation.getZ() + getDepth();
  }

  /**
   * Returns a copy with its own location point.
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    try {
      ALinBounds clone = (ALinBounds) super.clone();
      clone.fLocation = (ILcd2DEditablePoint) fLocation.clone();
      return clone;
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
    ALinBounds other = (ALinBounds) aObject;
    return fLocation.equals(other.fLocation) && fWidth == other.fWidth && fHeight == other.fHeight
           && getDepth() == other.getDepth();
  }

  @Override
  public int hashCode() {
    long bits = fLocation.hashCode();
    bits = 31 * bits + Double.doubleToLongBits(fWidth);
    bits = 31 * bits + Double.doubleToLongBits(fHeight);
    bits = 31 * bits + Double.doubleToLongBits(getDepth());
    return (int) (bits ^ (bits >>> 32));
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "[" + fLocation.getX() + ", " + fLocation.getY() + ", " + fLocation.getZ()
           + " size " + fWidth + " x " + fHeight + " x " + getDepth() + "]";
  }
}
