// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.internal.shape.ALinPointListShape;
import com.luciad.shape.ILcdPolyline;

/**
 * A polyline through lon/lat points.
 */
public class TLcdLonLatPolyline extends ALinPointListShape implements ILcdPolyline, ILcd2DEditablePointList {

  /**
   * Creates an empty polyline.
   */
  public TLcdLonLatPolyline() {
    this(new TLcd2DEditablePointList(new TLcdLonLatPoint()));
  }

  /**
   * Creates a polyline over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   */
  public TLcdLonLatPolyline(ILcd2DEditablePointList aPointList) {
    super(aPointList, true);
  }

  /**
   * Creates a polyline over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   * @param aEllipsoid the ellipsoid; not used, the polyline works in the lon/lat plane
   */
  public TLcdLonLatPolyline(ILcd2DEditablePointList aPointList, ILcdEllipsoid aEllipsoid) {
    this(aPointList);
  }
}
