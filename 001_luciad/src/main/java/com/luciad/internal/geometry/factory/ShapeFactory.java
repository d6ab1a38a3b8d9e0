/*
 * Lets geometry code create points, paths, curves, surfaces and their groupings without naming
 * concrete shape classes, so results come out in whatever shape family the chosen factory builds.
 */
package com.luciad.internal.geometry.factory;

import com.luciad.model.ILcdModelReference;
import com.luciad.shape.AreaShape;
import com.luciad.shape.CompoundShape;
import com.luciad.shape.MultiPolyline;
import com.luciad.shape.MultiShape;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.ShapePolygon;
import com.luciad.shape.ShapePolyline;
import com.luciad.shape.shape2D.EditablePoint2D;
import com.luciad.shape.shape2D.PointList2D;

import java.util.List;

/**
 * Factory interface for all the different shape types in shape.
 */
public interface ShapeFactory {
  ShapePoint createPoint(double aX, double aY);

  EditablePoint2D create2DEditablePoint(double aX, double aY);

  /**
   * Paths built here feed createCurve, createSurface and createShape.
   */
  PointList2D createPath(EditablePoint2D[] aPoints);

  ShapePolyline createCurve(PointList2D aPath);

  ShapePolygon createSurface(PointList2D aPath);

  MultiPolyline createMultiCurve(ShapePolyline[] aCurves);

  /**
   * Implementations may use or ignore the model reference.
   */
  MultiShape createMultiShape(ShapePart[] aParts, ILcdModelReference aModelReference);

  AreaShape createShape(PointList2D aPath, ILcdModelReference aModelReference);

  CompoundShape createCollection(AreaShape aReferenceShape, List<AreaShape> aShapes);
}
