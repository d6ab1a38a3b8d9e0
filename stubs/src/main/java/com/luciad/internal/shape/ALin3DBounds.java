// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Base of the 3D bounds classes: adds the depth and the 3D edits to the bounds base, on a 3D
 * location point.
 */
public abstract class ALin3DBounds extends ALinBounds implements ILcd3DEditableBounds {

  private double fDepth;

  /**
   * Creates zero-size bounds at the given location point, which the bounds keep and edit.
   *
   * @param aLocation the location point
   */
  protected ALin3DBounds(ILcd3DEditablePoint aLocation) {
    super(aLocation);
  }

  @Override
  public double getDepth() {
    return fDepth;
  }

  @Override
  public void setDepth(double aDepth) {
    fDepth = aDepth;
  }

  @Override
  public void move3D(double aX, double aY, double aZ) {
    ((ILcd3DEditablePoint) getLocation()).move3D(aX, aY, aZ);
  }

  @Override
  public void setToIncludePoint3D(ILcdPoint aPoint) {
    union3D(aPoint.getX(), aPoint.getY(), aPoint.getZ(), 0, 0, 0);
  }

  @Override
  public void setTo3DUnion(ILcdBounds aBounds) {
    ILcdPoint location = aBounds.getLocation();
    union3D(location.getX(), location.getY(), location.getZ(), aBounds.getWidth(), aBounds.getHeight(), aBounds.getDepth());
  }

  private void union3D(double aX, double aY, double aZ, double aWidth, double aHeight, double aDepth) {
    ILcdPoint location = getLocation();
    double minX = Math.min(location.getX(), aX);
    double minY = Math.min(location.getY(), aY);
    double minZ = Math.min(location.getZ(), aZ);
    double maxX = Math.max(location.getX() + getWidth(), aX + aWidth);
    double maxY = Math.max(location.getY() + getHeight(), aY + aHeight);
    double maxZ = Math.max(location.getZ() + fDepth, aZ + aDepth);
    move3D(minX, minY, minZ);
    setWidth(maxX - minX);
    setHeight(maxY - minY);
    fDepth = maxZ - minZ;
  }
}
