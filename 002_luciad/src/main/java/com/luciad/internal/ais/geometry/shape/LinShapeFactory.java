/*
 * Builds the shapes of ILinShapeFactory from geodetic lon-lat classes. Points become
 * TLcdLonLatPoint instances, and polygons and polylines are built on the ellipsoid held in
 * fEllipsoid, which is fixed at construction. Rings are planar XY polygons over the given points,
 * and surfaces combine one exterior ring with a list of interior rings in a new TLcdSurface.
 */
package com.luciad.internal.ais.geometry.shape;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.model.ILcdModelReference;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.ILcdPolyline;
import com.luciad.shape.ILcdRing;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.ILcdShapeList;
import com.luciad.shape.ILcdSurface;
import com.luciad.shape.TLcdComplexPolygon;
import com.luciad.shape.TLcdShapeList;
import com.luciad.shape.TLcdSurface;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.ILcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcdLonLatPoint;
import com.luciad.shape.shape2D.TLcdLonLatPolygon;
import com.luciad.shape.shape2D.TLcdLonLatPolyline;
import com.luciad.shape.shape2D.TLcdXYPolygon;

import java.util.List;

/**
 * Implementation of a shape factory with the ILinShapeFactory interface, to allow
 * other classes to use a factory to create shapes without knowledge or reference to the actual implementation
 * classes of these shapes.
 */
public class LinShapeFactory implements ILinShapeFactory {

  /**
   * Ellipsoid handed to every lon-lat polygon and polyline this factory creates; the no-argument
   * constructor supplies a default TLcdEllipsoid.
   */
  private ILcdEllipsoid fEllipsoid;

  public LinShapeFactory() {
    this(new TLcdEllipsoid());
  }

  public LinShapeFactory(ILcdEllipsoid aEllipsoid) {
    fEllipsoid = aEllipsoid;
  }

  @Override
  public ILcdPoint createPoint(double aX, double aY) {
    // aX becomes the longitude and aY the latitude, in the order TLcdLonLatPoint takes them;
    // createPoint and create2DEditablePoint build the same class.
    return new TLcdLonLatPoint(aX, aY);
  }

  @Override
  public ILcd2DEditablePoint create2DEditablePoint(double aX, double aY) {
    return new TLcdLonLatPoint(aX, aY);
  }

  @Override
  public ILcd2DEditablePointList create2DEditablePointList(ILcd2DEditablePoint[] aPointArray) {
    return new TLcd2DEditablePointList(aPointArray, false);
  }

  @Override
  public ILcdPolygon createPolygon(ILcd2DEditablePointList aPointArray) {
    // The polygon shares the factory's ellipsoid with every other polygon and polyline it makes.
    return new TLcdLonLatPolygon(aPointArray, fEllipsoid);
  }

  @Override
  public ILcdPolyline createPolyline(ILcd2DEditablePointList aPointArray) {
    return new TLcdLonLatPolyline(aPointArray, fEllipsoid);
  }

  @Override
  public ILcdComplexPolygon createComplexPolygon(ILcdPolygon[] aPolygonArray) {
    return new TLcdComplexPolygon(aPolygonArray);
  }

  @Override
  public ILcdShapeList createShapeList(ILcdShape[] aShapeArray, ILcdModelReference aModelReference) {
    return new TLcdShapeList(aShapeArray);
  }

  @Override
  public ILcdSurface createSurface(ILcdRing aExteriorRing, List<ILcdRing> aInteriorRings) {
    TLcdSurface surface = new TLcdSurface();
    // The exterior ring is set first on the empty surface; the interior rings are then appended to
    // the surface's own interior ring list in list order.
    surface.setExteriorRing(aExteriorRing);
    surface.getInteriorRings().addAll(aInteriorRings);
    return surface;
  }

  @Override
  public ILcdRing createRing(ILcd2DEditablePointList aPointArray, ILcdModelReference aModelReference) {
    // Unlike createPolygon, the ring is an XY polygon built without any ellipsoid.
    return new TLcdXYPolygon(aPointArray);
  }
}
