// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.internal.shape.ALinPointListShape;
import com.luciad.shape.ILcdPolyline;
import com.luciad.shape.shape3D.TLcdXYZPoint;

/**
 * A straight line segment between two plane x/y points.
 */
public class TLcdXYLine extends ALinPointListShape implements ILcdPolyline {

  /**
   * Creates a line between the given points, which it keeps and moves.
   *
   * @param aStartPoint the start point
   * @param aEndPoint the end point
   */
  public TLcdXYLine(TLcdXYZPoint aStartPoint, TLcdXYZPoint aEndPoint) {
    super(new TLcd2DEditablePointList(new ILcd2DEditablePoint[]{aStartPoint, aEndPoint}, false), false);
  }
}
