// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditableBounds;

/**
 * Bounds whose location and size can be changed in 3D.
 */
public interface ILcd3DEditableBounds extends ILcd2DEditableBounds {

  /**
   * Moves the location to the given x, y and z, keeping the size.
   *
   * @param aX the new x of the location
   * @param aY the new y of the location
   * @param aZ the new z of the location
   */
  void move3D(double aX, double aY, double aZ);

  /**
   * Sets the extent along z.
   *
   * @param aDepth the depth, not negative
   */
  void setDepth(double aDepth);

  /**
   * Grows these bounds to also hold the given point.
   *
   * @param aPoint the point to include
   */
  void setToIncludePoint3D(ILcdPoint aPoint);

  /**
   * Grows these bounds to also hold the given bounds.
   *
   * @param aBounds the bounds to include
   */
  void setTo3DUnion(ILcdBounds aBounds);
}
