// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.internal.shape.ALinBounds;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.TLcdXYBounds;

/**
 * 3D bounds in plane x/y/z coordinates.
 */
public class TLcdXYZBounds extends ALinBounds implements ILcd3DEditableBounds {

  /**
   * Creates zero-size bounds at the origin.
   */
  public TLcdXYZBounds() {
    super(new TLcdXYZPoint());
  }

  /**
   * Creates bounds equal to the given bounds (depth 0 and z 0 for 2D bounds).
   *
   * @param aBounds the bounds to copy
   */
  public TLcdXYZBounds(ILcdBounds aBounds) {
    this();
    ILcdPoint location = aBounds.getLocation();
    move3D(location.getX(), location.getY(), location.getZ());
    setWidth(aBounds.getWidth());
    setHeight(aBounds.getHeight());
    setDepth(aBounds.getDepth());
  }

  @Override
  public void move3D(double aX, double aY, double aZ) {
    super.move3D(aX, aY, aZ);
  }

  @Override
  public void setDepth(double aDepth) {
    super.setDepth(aDepth);
  }

  @Override
  public void setToIncludePoint3D(ILcdPoint aPoint) {
    super.setToIncludePoint3D(aPoint);
  }

  @Override
  public void setTo3DUnion(ILcdBounds aBounds) {
    super.setTo3DUnion(aBounds);
  }

  @Override
  protected ILcd2DEditableBounds create2DBounds() {
    return new TLcdXYBounds();
  }

  @Override
  protected ILcd3DEditableBounds create3DBounds() {
    return new TLcdXYZBounds();
  }
}
