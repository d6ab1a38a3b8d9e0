// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.internal.shape.ALin3DPointListShape;
import com.luciad.internal.shape.TLinShapeUtil;
import com.luciad.shape.shape2D.TLcdLonLatPoint;

/**
 * A polygon through lon/lat/height points, on the given ellipsoid.
 */
public class TLcdLonLatHeightPolygon extends ALin3DPointListShape implements ILcd3DEditablePolygon {

  /**
   * Creates a polygon over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   * @param aEllipsoid the ellipsoid
   */
  public TLcdLonLatHeightPolygon(ILcd3DEditablePointList aPointList, ILcdEllipsoid aEllipsoid) {
    super(aPointList, aEllipsoid);
    if (aPointList instanceof TLcd3DEditablePointList && aPointList.getPointCount() == 0) {
      ((TLcd3DEditablePointList) aPointList).setPrototype(new TLcdLonLatPoint());
    }
  }

  @Override
  public int getOrientation() {
    return TLinShapeUtil.orientation(this);
  }

  @Override
  protected ILcd3DEditableBounds createBounds() {
    return new TLcdLonLatHeightBounds();
  }
}
