// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.shape.ILcdShape;

/**
 * A 2D base shape extruded vertically between a minimum and a maximum z.
 */
public interface ILcdExtrudedShape extends ILcdShape {

  /**
   * Returns the extruded shape.
   *
   * @return the base shape
   */
  ILcdShape getBaseShape();

  /**
   * Returns the bottom z.
   *
   * @return the minimum z
   */
  double getMinimumZ();

  /**
   * Returns the top z.
   *
   * @return the maximum z
   */
  double getMaximumZ();
}
