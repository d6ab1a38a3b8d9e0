// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.internal.shape.ALinPointListShape;
import com.luciad.internal.shape.TLinShapeUtil;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.TLcdLonLatHeightBounds;

/**
 * A polygon over lon/lat points, on an ellipsoid (WGS84 by default). Containment and orientation
 * are computed in the lon/lat plane.
 */
public class TLcdLonLatPolygon extends ALinPointListShape implements ILcd2DEditablePolygon {

  /**
   * Creates an empty polygon.
   */
  public TLcdLonLatPolygon() {
    this(new TLcd2DEditablePointList(new TLcdLonLatPoint()));
  }

  /**
   * Creates a polygon over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   */
  public TLcdLonLatPolygon(ILcd2DEditablePointList aPointList) {
    this(aPointList, new TLcdEllipsoid());
  }

  /**
   * Creates a polygon over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   * @param aEllipsoid the ellipsoid
   */
  public TLcdLonLatPolygon(ILcd2DEditablePointList aPointList, ILcdEllipsoid aEllipsoid) {
    super(aPointList, aEllipsoid);
    if (aPointList instanceof TLcd2DEditablePointList && aPointList.getPointCount() == 0) {
      ((TLcd2DEditablePointList) aPointList).setPrototype(new TLcdLonLatPoint());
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
