// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.internal.shape.ALinEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightBounds;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;

/**
 * A geodetic point: longitude (x) and latitude (y) in degrees.
 */
public class TLcdLonLatPoint extends ALinEditablePoint implements ILcd2DEditablePoint {

  /**
   * Creates a point at (0, 0).
   */
  public TLcdLonLatPoint() {
    this(0, 0);
  }

  /**
   * Creates a point.
   *
   * @param aX the longitude in degrees
   * @param aY the latitude in degrees
   */
  public TLcdLonLatPoint(double aX, double aY) {
    super(aX, aY, 0);
  }

  /**
   * Creates a point with a z; for the 3D subclass.
   *
   * @param aX the longitude in degrees
   * @param aY the latitude in degrees
   * @param aZ the z
   */
  protected TLcdLonLatPoint(double aX, double aY, double aZ) {
    super(aX, aY, aZ);
  }

  @Override
  public ILcd2DEditablePoint cloneAs2DEditablePoint() {
    return new TLcdLonLatPoint(getX(), getY());
  }

  @Override
  public ILcd3DEditablePoint cloneAs3DEditablePoint() {
    return new TLcdLonLatHeightPoint(getX(), getY(), getZ());
  }

  @Override
  public ILcd3DEditableBounds cloneAs3DEditableBounds() {
    TLcdLonLatHeightBounds bounds = new TLcdLonLatHeightBounds();
    bounds.move3D(getX(), getY(), getZ());
    return bounds;
  }
}
