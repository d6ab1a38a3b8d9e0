// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.internal.shape.ALinPointListShape;
import com.luciad.shape.ILcdPolyline;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.TLcdXYZBounds;
import com.luciad.shape.shape3D.TLcdXYZPoint;

/**
 * A straight line segment between two plane x/y points.
 * Its two points can be moved but not removed, and no point can be added.
 */
public class TLcdXYLine extends ALinPointListShape implements ILcdPolyline {

  /**
   * Creates a line between the given points, which it keeps and moves.
   *
   * @param aStartPoint the start point
   * @param aEndPoint the end point
   */
  public TLcdXYLine(TLcdXYZPoint aStartPoint, TLcdXYZPoint aEndPoint) {
    super(new TLcd2DEditablePointList(new ILcd2DEditablePoint[]{aStartPoint, aEndPoint}, false), null);
  }

  /**
   * Not supported: a line has exactly two points.
   */
  @Override
  public void insert2DPoint(int aIndex, double aX, double aY) {
    throw new UnsupportedOperationException("A line has exactly two points");
  }

  /**
   * Not supported: a line has exactly two points.
   */
  @Override
  public void removePointAt(int aIndex) {
    throw new UnsupportedOperationException("A line has exactly two points");
  }

  @Override
  protected ILcd3DEditableBounds createBounds() {
    return new TLcdXYZBounds();
  }
}
