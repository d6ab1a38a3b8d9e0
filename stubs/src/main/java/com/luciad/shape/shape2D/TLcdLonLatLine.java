// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.internal.shape.ALinPointListShape;
import com.luciad.shape.ILcdPolyline;

/**
 * A line segment between two lon/lat points; containment is tested in the lon/lat plane.
 */
public class TLcdLonLatLine extends ALinPointListShape implements ILcdPolyline {

  /**
   * Creates a line between the given points, which it keeps and moves.
   *
   * @param aStartPoint the start point
   * @param aEndPoint the end point
   */
  public TLcdLonLatLine(TLcdLonLatPoint aStartPoint, TLcdLonLatPoint aEndPoint) {
    super(new TLcd2DEditablePointList(new ILcd2DEditablePoint[]{aStartPoint, aEndPoint}, false), true);
  }
}
