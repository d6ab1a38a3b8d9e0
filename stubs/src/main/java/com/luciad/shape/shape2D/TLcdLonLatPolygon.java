// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.internal.shape.ALinPointListShape;
import com.luciad.internal.shape.TLinShapeUtil;

/**
 * A polygon over lon/lat points. Containment and orientation are computed in the lon/lat plane;
 * containment also for outlines across the date line.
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
    super(aPointList, true);
  }

  /**
   * Creates a polygon over the given point list, which it keeps and edits.
   *
   * @param aPointList the points
   * @param aEllipsoid the ellipsoid; not used, the polygon works in the lon/lat plane
   */
  public TLcdLonLatPolygon(ILcd2DEditablePointList aPointList, ILcdEllipsoid aEllipsoid) {
    this(aPointList);
  }

  /**
   * Even-odd test in the lon/lat plane. An outline with an edge that jumps by more than 180
   * degrees of longitude crosses the date line: its longitudes are made continuous first, and the
   * location is tested at its longitude and one turn east and west of it.
   *
   * @param aX the longitude
   * @param aY the latitude
   * @return true if the polygon contains the location
   */
  @Override
  public boolean contains2D(double aX, double aY) {
    int count = getPointCount();
    boolean crossesDateLine = false;
    for (int i = 0; i < count && !crossesDateLine; i++) {
      crossesDateLine = Math.abs(getPoint(i).getX() - getPoint((i + count - 1) % count).getX()) > 180;
    }
    if (!crossesDateLine) {
      return TLinShapeUtil.polygonContains2D(this, aX, aY);
    }
    ILcd2DEditablePoint[] points = new ILcd2DEditablePoint[count];
    double lon = getPoint(0).getX();
    for (int i = 0; i < count; i++) {
      if (i > 0) {
        lon += Math.IEEEremainder(getPoint(i).getX() - getPoint(i - 1).getX(), 360.0);
      }
      points[i] = new TLcdXYPoint(lon, getPoint(i).getY());
    }
    TLcdXYPolygon continuous = new TLcdXYPolygon(new TLcd2DEditablePointList(points, false));
    return continuous.contains2D(aX, aY) || continuous.contains2D(aX + 360, aY) || continuous.contains2D(aX - 360, aY);
  }
}
