/*
 * Builds AIS point, polyline, polygon and arc-band shapes in longitude, latitude and height
 * coordinates for the abstract AIS geometry factory it extends. The ellipsoid held in a field is
 * passed to each polyline, polygon and arc band that a create method returns, but points are built
 * without it. Because the field is read at each create call, setting a new ellipsoid affects only
 * shapes created after that call.
 */
package com.luciad.ais.model;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.shape.shape2D.ILcd2DEditableArcBand;
import com.luciad.shape.shape2D.TLcdLonLatArcBand;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePointList;
import com.luciad.shape.shape3D.ILcd3DEditablePolygon;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;
import com.luciad.shape.shape3D.TLcd3DEditablePointList;
import com.luciad.shape.shape3D.TLcdLonLatHeightPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightPolygon;
import com.luciad.shape.shape3D.TLcdLonLatHeightPolyline;

/**
 * TLcdAISLonLatHeightGeometryFactory is a default implementation for building AIS geometries, which
 * uses LonLatHeight geometries as building blocks.
 */
public class TLcdAISLonLatHeightGeometryFactory extends ALcdAISGeometryFactory {
  private ILcdEllipsoid fEllipsoid;

  public TLcdAISLonLatHeightGeometryFactory() {
    // Uses a default-constructed ellipsoid, so shapes from a factory built without arguments still
    // get an ellipsoid.
    this(new TLcdEllipsoid());
  }

  public TLcdAISLonLatHeightGeometryFactory(ILcdEllipsoid aEllipsoid) {
    fEllipsoid = aEllipsoid;
  }

  public void setEllipsoid(ILcdEllipsoid aEllipsoid) {
    fEllipsoid = aEllipsoid;
  }

  public ILcdEllipsoid getEllipsoid() {
    return fEllipsoid;
  }

  public ILcd3DEditablePoint createPoint() {
    // Points get no ellipsoid here, unlike the other shapes this factory builds.
    return new TLcdLonLatHeightPoint();
  }

  public ILcd3DEditablePolyline createPolyline() {
    TLcdLonLatHeightPolyline polyline = new TLcdLonLatHeightPolyline();
    polyline.setEllipsoid(fEllipsoid);
    return polyline;
  }

  public ILcd3DEditablePolygon createPolygon() {
    // Starts from a new empty point list on each call, so separate calls never share points.
    return new TLcdLonLatHeightPolygon(new TLcd3DEditablePointList(), fEllipsoid);
  }

  public ILcd3DEditablePolyline createPolyline(ILcd3DEditablePointList aPointList) {
    TLcdLonLatHeightPolyline polyline = new TLcdLonLatHeightPolyline(aPointList);
    polyline.setEllipsoid(fEllipsoid);
    return polyline;
  }

  public ILcd3DEditablePolygon createPolygon(ILcd3DEditablePointList aPointList) {
    return new TLcdLonLatHeightPolygon(aPointList, fEllipsoid);
  }

  @Override
  public ILcd2DEditableArcBand createArcBand() {
    return new TLcdLonLatArcBand(fEllipsoid);
  }
}
