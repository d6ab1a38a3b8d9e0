// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.internal.shape.ALin3DPointListShape;
import com.luciad.shape.shape2D.TLcdLonLatPoint;

/**
 * A polyline through lon/lat/height points, on an ellipsoid (WGS84 by default).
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
    super(aPointList, new TLcdEllipsoid());
    if (aPointList instanceof TLcd3DEditablePointList && aPointList.getPointCount() == 0) {
      ((TLcd3DEditablePointList) aPointList).setPrototype(new TLcdLonLatPoint());
    }
  }

  @Override
  protected ILcd3DEditableBounds createBounds() {
    return new TLcdLonLatHeightBounds();
  }
}
