// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.internal.shape.ALinEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.TLcdXYZBounds;
import com.luciad.shape.shape3D.TLcdXYZPoint;

/**
 * A point with plane x and y coordinates.
 */
public class TLcdXYPoint extends ALinEditablePoint implements ILcd2DEditablePoint {

  /**
   * Creates a point at (0, 0).
   */
  public TLcdXYPoint() {
    this(0, 0);
  }

  /**
   * Creates a point.
   *
   * @param aX the x
   * @param aY the y
   */
  public TLcdXYPoint(double aX, double aY) {
    super(aX, aY, 0);
  }

  /**
   * Creates a point with a z; for the 3D subclass.
   *
   * @param aX the x
   * @param aY the y
   * @param aZ the z
   */
  protected TLcdXYPoint(double aX, double aY, double aZ) {
    super(aX, aY, aZ);
  }

  @Override
  public ILcd2DEditablePoint cloneAs2DEditablePoint() {
    return new TLcdXYPoint(getX(), getY());
  }

  @Override
  public ILcd3DEditablePoint cloneAs3DEditablePoint() {
    return new TLcdXYZPoint(getX(), getY(), getZ());
  }

  @Override
  public ILcd3DEditableBounds cloneAs3DEditableBounds() {
    TLcdXYZBounds bounds = new TLcdXYZBounds();
    bounds.move3D(getX(), getY(), getZ());
    return bounds;
  }
}
