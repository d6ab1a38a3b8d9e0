// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.internal.shape.ALin3DPointListShape;

/**
 * A polygon through lon/lat/height points.
 */
public class TLcdLonLatHeightPolygon extends ALin3DPointListShape implements ILcd3DEditablePolygon {

  /**
   * Creates a polygon over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   * @param aEllipsoid the ellipsoid; not used, the polygon works in the lon/lat plane
   */
  public TLcdLonLatHeightPolygon(ILcd3DEditablePointList aPointList, ILcdEllipsoid aEllipsoid) {
    super(aPointList, true);
  }
}
