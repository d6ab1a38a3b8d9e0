// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.geometry.cartesian.TLcdCartesian;
import com.luciad.internal.shape.ALinGeoBuffer;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdShape;

/**
 * A buffer around a plane x/y base shape. Its contour is computed by
 * TLcdCartesian.computeBufferContour2D.
 */
public class TLcdXYGeoBuffer extends ALinGeoBuffer {

  /**
   * Creates a buffer.
   *
   * @param aBaseShape the base shape, kept (not copied)
   * @param aWidth the distance from the base shape to the contour
   */
  public TLcdXYGeoBuffer(ILcdShape aBaseShape, double aWidth) {
    super(aBaseShape, aWidth);
  }

  @Override
  protected ILcdComplexPolygon computeContour() {
    return TLcdCartesian.computeBufferContour2D(this);
  }
}
