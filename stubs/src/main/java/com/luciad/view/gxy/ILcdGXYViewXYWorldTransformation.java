// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.util.TLcdOutOfBoundsException;

/**
 * Transforms between world coordinates and view pixels (x to the right, y down).
 */
public interface ILcdGXYViewXYWorldTransformation {

  /**
   * Converts a distance in world units to a distance in view pixels.
   */
  double worldDistance2view(double aWorldDistance);

  /**
   * Computes the view location of a world point.
   *
   * @param aWorldPoint    the world point
   * @param aViewPointSFCT receives the view location, in pixels
   * @throws TLcdOutOfBoundsException when the point has no view location
   */
  void worldPoint2viewXYPointSFCT(ILcdPoint aWorldPoint, ILcd2DEditablePoint aViewPointSFCT) throws TLcdOutOfBoundsException;
}
