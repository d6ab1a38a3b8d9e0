// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;

/**
 * A point whose x, y and z can be changed.
 */
public interface ILcd3DEditablePoint extends ILcd2DEditablePoint {

  /**
   * Moves this point to the x, y and z of the given point.
   *
   * @param aPoint the new location
   */
  void move3D(ILcdPoint aPoint);

  /**
   * Moves this point to the given location.
   *
   * @param aX the new x
   * @param aY the new y
   * @param aZ the new z
   */
  void move3D(double aX, double aY, double aZ);

  /**
   * Shifts this point.
   *
   * @param aDeltaX the shift along x
   * @param aDeltaY the shift along y
   * @param aDeltaZ the shift along z
   */
  void translate3D(double aDeltaX, double aDeltaY, double aDeltaZ);
}
