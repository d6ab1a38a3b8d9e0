// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.internal.shape.ALin3DPointListShape;

/**
 * A polyline through lon/lat/height points.
 */
public class TLcdLonLatHeightPolyline extends ALin3DPointListShape implements ILcd3DEditablePolyline {

  /**
   * Creates an empty polyline.
   */
  public TLcdLonLatHeightPolyline() {
    this(new TLcd3DEditablePointList());
  }

  /**
   * Creates a polyline over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   */
  public TLcdLonLatHeightPolyline(ILcd3DEditablePointList aPointList) {
    super(aPointList, true);
  }
}
