// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import com.luciad.shape.shape2D.ILcd2DEditableBounds;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;

/**
 * An axis-aligned box: a location (the corner with the smallest coordinates) and a width (along
 * x), height (along y) and depth (along z).
 */
public interface ILcdBounds extends ILcdShape {

  /**
   * Returns the corner with the smallest x, y and z.
   *
   * @return the location
   */
  ILcd2DEditablePoint getLocation();

  /**
   * Returns the extent along x.
   *
   * @return the width
   */
  double getWidth();

  /**
   * Returns the extent along y.
   *
   * @return the height
   */
  double getHeight();

  /**
   * Returns the extent along z; 0 for 2D bounds.
   *
   * @return the depth
   */
  double getDepth();

  /**
   * Returns an editable 2D copy of these bounds.
   *
   * @return the copy
   */
  ILcd2DEditableBounds cloneAs2DEditableBounds();

  /**
   * Returns an editable 3D copy of these bounds.
   *
   * @return the copy
   */
  ILcd3DEditableBounds cloneAs3DEditableBounds();
}
