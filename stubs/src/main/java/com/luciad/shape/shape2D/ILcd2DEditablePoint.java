// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.shape.ILcdPoint;

/**
 * A point whose x and y can be changed.
 */
public interface ILcd2DEditablePoint extends ILcdPoint {

  /**
   * Moves this point to the x and y of the given point.
   *
   * @param aPoint the new location
   */
  void move2D(ILcdPoint aPoint);

  /**
   * Moves this point to the given x and y.
   *
   * @param aX the new x
   * @param aY the new y
   */
  void move2D(double aX, double aY);

  /**
   * Shifts this point.
   *
   * @param aDeltaX the shift along x
   * @param aDeltaY the shift along y
   */
  void translate2D(double aDeltaX, double aDeltaY);
}
