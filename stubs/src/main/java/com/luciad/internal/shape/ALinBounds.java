// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Base of the bounds classes: a location point (whose class gives the kind, lon/lat or XY) with a
 * width, height and depth. Works in the plane of the coordinates. The 3D edits are protected here
 * and made public by the 3D bounds classes.
 */
public abstract class ALinBounds implements ILcd2DEditableBounds {

  private ILcd2DEditablePoint fLocation;
  private double fWidth;
  private double fHeight;
  private double fDepth;

  /**
   * Creates zero-size bounds at the given location point, which the bounds keep and edit.
   *
   * @param aLocation the location point
   */
  protected ALinBounds(ILcd2DEditablePoint aLocation) {
    fLocation = aLocation;
  }

  /**
   * Returns new empty 2D bounds of the kind of these bounds.
   *
   * @return the new bounds
   */
  protected abstract ILcd2DEditableBounds create2DBounds();

  /**
   * Returns new empty 3D bounds of the kind of these bounds.
   *
   * @return the new bounds
   */
  protected abstract ILcd3DEditableBounds create3DBounds();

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

  @Override
  public double getDepth() {
    return fDepth;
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

  /**
   * Moves the location in 3D; for the 3D bounds classes.
   *
   * @param aX the new x
   * @param aY the new y
   * @param aZ the new z
   */
  protected void move3D(double aX, double aY, double aZ) {
    ((ILcd3DEditablePoint) fLocation).move3D(aX, aY, aZ);
  }

  /**
   * Sets the depth; for the 3D bounds classes.
   *
   * @param aDepth the depth
   */
  protected void setDepth(double aDepth) {
    fDepth = aDepth;
  }

  /**
   * Grows these bounds to hold the point; for the 3D bounds classes.
   *
   * @param aPoint the point
   */
  protected void setToIncludePoint3D(ILcdPoint aPoint) {
    union3D(aPoint.getX(), aPoint.getY(), aPoint.getZ(), 0, 0, 0);
  }

  /**
   * Grows these bounds to hold the given bounds; for the 3D bounds classes.
   *
   * @param aBounds the bounds
   */
  protected void setTo3DUnion(ILcdBounds aBounds) {
    ILcdPoint location = aBounds.getLocation();
    union3D(location.getX(), location.getY(), location.getZ(), aBounds.getWidth(), aBounds.getHeight(), aBounds.getDepth());
  }

  private void union3D(double aX, double aY, double aZ, double aWidth, double aHeight, double aDepth) {
    double minX = Math.min(fLocation.getX(), aX);
    double minY = Math.min(fLocation.getY(), aY);
    double minZ = Math.min(fLocation.getZ(), aZ);
    double maxX = Math.max(fLocation.getX() + fWidth, aX + aWidth);
    double maxY = Math.max(fLocation.getY() + fHeight, aY + aHeight);
    double maxZ = Math.max(fLocation.getZ() + fDepth, aZ + aDepth);
    move3D(minX, minY, minZ);
    fWidth = maxX - minX;
    fHeight = maxY - minY;
    fDepth = maxZ - minZ;
  }

  @Override
  public ILcd2DEditableBounds cloneAs2DEditableBounds() {
    ILcd2DEditableBounds result = create2DBounds();
    result.move2D(fLocation);
    result.setWidth(fWidth);
    result.setHeight(fHeight);
    return result;
  }

  @Override
  public ILcd3DEditableBounds cloneAs3DEditableBounds() {
    ILcd3DEditableBounds result = create3DBounds();
    result.move3D(fLocation.getX(), fLocation.getY(), fLocation.getZ());
    result.setWidth(fWidth);
    result.setHeight(fHeight);
    result.setDepth(fDepth);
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
  public boolean contains2D(ILcdPoint aPoint) {
    return contains2D(aPoint.getX(), aPoint.getY());
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    return aX >= fLocation.getX() && aX <= fLocation.getX() + fWidth
           && aY >= fLocation.getY() && aY <= fLocation.getY() + fHeight;
  }

  @Override
  public boolean contains3D(ILcdPoint aPoint) {
    return contains3D(aPoint.getX(), aPoint.getY(), aPoint.getZ());
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    return contains2D(aX, aY) && aZ >= fLocation.getZ() && aZ <= fLocation.getZ() + fDepth;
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
           && fDepth == other.fDepth;
  }

  @Override
  public int hashCode() {
    long bits = fLocation.hashCode();
    bits = 31 * bits + Double.doubleToLongBits(fWidth);
    bits = 31 * bits + Double.doubleToLongBits(fHeight);
    bits = 31 * bits + Double.doubleToLongBits(fDepth);
    return (int) (bits ^ (bits >>> 32));
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "[" + fLocation.getX() + ", " + fLocation.getY() + ", " + fLocation.getZ()
           + " size " + fWidth + " x " + fHeight + " x " + fDepth + "]";
  }
}
