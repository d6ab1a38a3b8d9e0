// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.TLcdXYPoint;

/**
 * A point with plane x, y and z coordinates.
 */
public class TLcdXYZPoint extends TLcdXYPoint implements ILcd3DEditablePoint {

  /**
   * Creates a point at (0, 0, 0).
   */
  public TLcdXYZPoint() {
    this(0, 0, 0);
  }

  /**
   * Creates a point.
   *
   * @param aX the x
   * @param aY the y
   * @param aZ the z
   */
  public TLcdXYZPoint(double aX, double aY, double aZ) {
    super(aX, aY, aZ);
  }

  /**
   * Creates a point at the coordinates of the given point.
   *
   * @param aPoint the point to copy
   */
  public TLcdXYZPoint(ILcdPoint aPoint) {
    this(aPoint.getX(), aPoint.getY(), aPoint.getZ());
  }
}
