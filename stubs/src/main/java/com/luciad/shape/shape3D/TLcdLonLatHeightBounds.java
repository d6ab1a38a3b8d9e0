// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.internal.shape.ALinBounds;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.TLcdLonLatBounds;

/**
 * 3D bounds in longitude/latitude degrees and height, treated as plane coordinates (no wrap at
 * the antimeridian).
 */
public class TLcdLonLatHeightBounds extends ALinBounds implements ILcd3DEditableBounds {

  /**
   * Creates zero-size bounds at the origin.
   */
  public TLcdLonLatHeightBounds() {
    super(new TLcdLonLatHeightPoint());
  }

  /**
   * Creates zero-size bounds at the given point.
   *
   * @param aPoint the location
   */
  public TLcdLonLatHeightBounds(ILcd3DEditablePoint aPoint) {
    this();
    move3D(aPoint.getX(), aPoint.getY(), aPoint.getZ());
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
    return new TLcdLonLatBounds();
  }

  @Override
  protected ILcd3DEditableBounds create3DBounds() {
    return new TLcdLonLatHeightBounds();
  }
}
