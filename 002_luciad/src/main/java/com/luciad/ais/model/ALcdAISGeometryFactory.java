package com.luciad.ais.model;

import com.luciad.shape.shape2D.ILcd2DEditableArcBand;
import com.luciad.shape.shape2D.TLcdLonLatArcBand;
import com.luciad.shape.shape2D.TLcdXYArcBand;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePointList;
import com.luciad.shape.shape3D.ILcd3DEditablePolygon;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;
import com.luciad.shape.shape3D.TLcdXYZPolyline;

/**
 * The abstract base class for factories of three-dimensional shapes. It defines abstract
 * methods that create instances for points, polylines and polygons.
 */

public abstract class ALcdAISGeometryFactory  {

  /**
   * Creates an empty three-dimensional point.
   */
  public abstract ILcd3DEditablePoint createPoint();

  /**
   * Creates an empty three-dimensional polyline.
   */
  public abstract ILcd3DEditablePolyline createPolyline();

  /**
   * Creates an empty three-dimensional polygon.
   */
  public abstract ILcd3DEditablePolygon createPolygon();

  /**
   * Creates a three-dimensional polygon with the points from the given three-dimensional point
   * list.
   */
  public abstract ILcd3DEditablePolygon createPolygon(ILcd3DEditablePointList aPointList);

  /**
   * Creates a three-dimensional polyline with the points from the given three-dimensional point
   * list.
   */
  public abstract  ILcd3DEditablePolyline createPolyline(ILcd3DEditablePointList aPointList);

  /**
   * Returns a Cartesian two-dimensional arc band when the polylines created by
   * {@link #createPolyline()} are Cartesian, a lon/lat one otherwise.
   */
  public ILcd2DEditableArcBand createArcBand() {
    // createPolyline is called on each call only to inspect its kind, and the polyline is then
    // discarded.
    ILcd3DEditablePolyline polyline = createPolyline();
    if (polyline instanceof TLcdXYZPolyline) {
      return new TLcdXYArcBand();
    } else {
      return new TLcdLonLatArcBand();
    }
  }
}
