/*
 * Declares a factory through which conversion code builds points, point lists, polygons,
 * polylines, rings, complex polygons, surfaces and shape lists while referring only to the shape
 * interfaces. Points made here feed create2DEditablePointList, whose result feeds createPolygon,
 * createPolyline or createRing; polygons and rings then build complex polygons and surfaces.
 */
package com.luciad.internal.ais.geometry.shape;

import com.luciad.model.ILcdModelReference;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPolygon;
import com.luciad.shape.ILcdPolyline;
import com.luciad.shape.ILcdRing;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.ILcdShapeList;
import com.luciad.shape.ILcdSurface;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.ILcd2DEditablePointList;

import java.util.List;

/**
 * Factory interface for converter component to create valid lucid shapes without dependencies to the actual implementations
 */
public interface ILinShapeFactory {
  /**
   * Coordinates are passed as x then y; the implementation shown treats them as longitude and
   * latitude.
   */
  ILcdPoint createPoint(double aX, double aY);

  ILcd2DEditablePoint create2DEditablePoint(double aX, double aY);

  ILcd2DEditablePointList create2DEditablePointList(ILcd2DEditablePoint[] aPointArray);

  ILcdPolygon createPolygon(ILcd2DEditablePointList aPointArray);

  ILcdPolyline createPolyline(ILcd2DEditablePointList aPointArray);

  ILcdComplexPolygon createComplexPolygon(ILcdPolygon[] aPolygonArray);

  ILcdShapeList createShapeList(ILcdShape[] aShapeArray, ILcdModelReference aModelReference);

  ILcdRing createRing(ILcd2DEditablePointList aPointArray, ILcdModelReference aModelReference);

  /**
   * The exterior ring bounds the surface, and the list supplies its interior rings.
   */
  ILcdSurface createSurface(ILcdRing aExteriorRing, List<ILcdRing> aInteriorRings);
}
