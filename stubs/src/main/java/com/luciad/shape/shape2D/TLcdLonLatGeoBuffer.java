// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoidUtil;
import com.luciad.internal.shape.ALinGeoBuffer;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdShape;

/**
 * A buffer around a lon/lat base shape on an ellipsoid (WGS84 by default); the width is in metres.
 * Its contour is computed by TLcdEllipsoidUtil.computeBufferContour2D.
 */
public class TLcdLonLatGeoBuffer extends ALinGeoBuffer {

  private ILcdEllipsoid fEllipsoid;

  /**
   * Creates a buffer without base shape and with zero width.
   */
  public TLcdLonLatGeoBuffer() {
    this(null, 0);
  }

  /**
   * Creates a buffer on the default ellipsoid.
   *
   * @param aBaseShape the base shape, kept (not copied)
   * @param aWidth the distance from the base shape to the contour, in metres
   */
  public TLcdLonLatGeoBuffer(ILcdShape aBaseShape, double aWidth) {
    this(aBaseShape, aWidth, new TLcdEllipsoid());
  }

  /**
   * Creates a buffer.
   *
   * @param aBaseShape the base shape, kept (not copied)
   * @param aWidth the distance from the base shape to the contour, in metres
   * @param aEllipsoid the ellipsoid
   */
  public TLcdLonLatGeoBuffer(ILcdShape aBaseShape, double aWidth, ILcdEllipsoid aEllipsoid) {
    super(aBaseShape, aWidth);
    fEllipsoid = aEllipsoid;
  }

  /**
   * Returns the ellipsoid.
   *
   * @return the ellipsoid
   */
  public ILcdEllipsoid getEllipsoid() {
    return fEllipsoid;
  }

  @Override
  protected ILcdComplexPolygon computeContour() {
    return TLcdEllipsoidUtil.computeBufferContour2D(this, fEllipsoid);
  }
}
