// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.internal.shape.ALin3DPointListShape;

/**
 * A polygon through plane x/y/z points.
 */
public class TLcdXYZPolygon extends ALin3DPointListShape implements ILcd3DEditablePolygon {

  /**
   * Creates an empty polygon.
   */
  public TLcdXYZPolygon() {
    this(new TLcd3DEditablePointList());
  }

  /**
   * Creates a polygon over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   */
  public TLcdXYZPolygon(ILcd3DEditablePointList aPointList) {
    super(aPointList, false);
  }
}
