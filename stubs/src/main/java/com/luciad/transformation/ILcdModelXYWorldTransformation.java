// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.transformation;

import com.luciad.shape.shape2D.TLcdXYPoint;
import com.luciad.util.TLcdOutOfBoundsException;

/**
 * Transforms model coordinates to the world (map) coordinates of a view.
 */
public interface ILcdModelXYWorldTransformation {

  /**
   * Transforms a model point to world coordinates.
   *
   * @param aModelPoint the model point
   * @param aWorldPointSFCT the point to move to the world coordinates
   * @throws TLcdOutOfBoundsException if the point has no world coordinates
   */
  void modelPoint2worldSFCT(TLcdXYPoint aModelPoint, TLcdXYPoint aWorldPointSFCT) throws TLcdOutOfBoundsException;
}
