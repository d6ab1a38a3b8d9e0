// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;

/**
 * Bounds whose location and 2D size can be changed.
 */
public interface ILcd2DEditableBounds extends ILcdBounds {

  /**
   * Moves the location to the x and y of the given point, keeping the size.
   *
   * @param aPoint the new location
   */
  void move2D(ILcdPoint aPoint);

  /**
   * Moves the location to the given x and y, keeping the size.
   *
   * @param aX the new x of the location
   * @param aY the new y of the location
   */
  void move2D(double aX, double aY);

  /**
   * Sets the extent along x.
   *
   * @param aWidth the width, not negative
   */
  void setWidth(double aWidth);

  /**
   * Sets the extent along y.
   *
   * @param aHeight the height, not negative
   */
  void setHeight(double aHeight);

  /**
   * Grows these bounds in x and y to also hold the given bounds.
   *
   * @param aBounds the bounds to include
   */
  void setTo2DUnion(ILcdBounds aBounds);
}
