/*
 * Builds AIS point, polyline, polygon and arc-band shapes in plain Cartesian XYZ coordinates for
 * the abstract AIS geometry factory it extends. Unlike the longitude-latitude factory, it keeps no
 * state and passes no ellipsoid, so each create call simply constructs a new shape.
 */
package com.luciad.ais.model;

import com.luciad.shape.shape2D.ILcd2DEditableArcBand;
import com.luciad.shape.shape2D.TLcdXYArcBand;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePointList;
import com.luciad.shape.shape3D.ILcd3DEditablePolygon;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;
import com.luciad.shape.shape3D.TLcdXYZPoint;
import com.luciad.shape.shape3D.TLcdXYZPolygon;
import com.luciad.shape.shape3D.TLcdXYZPolyline;

/**
 * TLcdAISXYZGeometryFactory is a default implementation for building AIS geometries, which
 * uses XYZ geometries as building blocks.
 */
public class TLcdAISXYZGeometryFactory extends ALcdAISGeometryFactory {

  public ILcd3DEditablePoint createPoint() {
    return new TLcdXYZPoint();
  }

  public ILcd3DEditablePolyline createPolyline() {
    return new TLcdXYZPolyline();
  }

  public ILcd3DEditablePolygon createPolygon() {
    return new TLcdXYZPolygon();
  }

  public ILcd3DEditablePolyline createPolyline(ILcd3DEditablePointList aPointList) {
    return new TLcdXYZPolyline(aPointList);
  }

  public ILcd3DEditablePolygon createPolygon(ILcd3DEditablePointList aPointList) {
    return new TLcdXYZPolygon(aPointList);
  }

  @Override
  public ILcd2DEditableArcBand createArcBand() {
    // The arc band is a two-dimensional XY shape, while the other create methods return 3D shapes.
    return new TLcdXYArcBand();
  }
}
