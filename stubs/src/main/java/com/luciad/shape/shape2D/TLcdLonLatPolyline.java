// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.internal.shape.ALinPointListShape;
import com.luciad.shape.ILcdPolyline;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.TLcdLonLatHeightBounds;

/**
 * A polyline through lon/lat points, on an ellipsoid (WGS84 by default).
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
    this(aPointList, new TLcdEllipsoid());
  }

  /**
   * Creates a polyline over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   * @param aEllipsoid the ellipsoid
   */
  public TLcdLonLatPolyline(ILcd2DEditablePointList aPointList, ILcdEllipsoid aEllipsoid) {
    super(aPointList, aEllipsoid);
    if (aPointList instanceof TLcd2DEditablePointList && aPointList.getPointCount() == 0) {
      ((TLcd2DEditablePointList) aPointList).setPrototype(new TLcdLonLatPoint());
    }
  }

  @Override
  protected ILcd3DEditableBounds createBounds() {
    return new TLcdLonLatHeightBounds();
  }
}
