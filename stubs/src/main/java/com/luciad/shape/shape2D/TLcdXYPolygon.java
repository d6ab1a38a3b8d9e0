// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.internal.shape.ALinPointListShape;

/**
 * A polygon over plane x/y points.
 */
public class TLcdXYPolygon extends ALinPointListShape implements ILcd2DEditablePolygon {

  /**
   * Creates a polygon over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   */
  public TLcdXYPolygon(ILcd2DEditablePointList aPointList) {
    super(aPointList, false);
  }
}
