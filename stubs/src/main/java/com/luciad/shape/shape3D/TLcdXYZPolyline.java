// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.internal.shape.ALin3DPointListShape;

/**
 * A polyline through plane x/y/z points.
 */
public class TLcdXYZPolyline extends ALin3DPointListShape implements ILcd3DEditablePolyline {

  /**
   * Creates an empty polyline.
   */
  public TLcdXYZPolyline() {
    this(new TLcd3DEditablePointList());
  }

  /**
   * Creates a polyline over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   */
  public TLcdXYZPolyline(ILcd3DEditablePointList aPointList) {
    super(aPointList, false);
  }
}
