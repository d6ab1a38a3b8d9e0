/*
 * Builds the shapes ShapeFactory asks for from the basic shape classes; curves and surfaces follow
 * the geodesy passed in, which defaults to DefaultGeodesy. Model reference arguments are accepted
 * but not used.
 */
package com.luciad.internal.geometry.factory;

import com.luciad.geodesy.DefaultGeodesy;
import com.luciad.geodesy.Geodesy;
import com.luciad.model.ILcdModelReference;
import com.luciad.shape.AreaShape;
import com.luciad.shape.BasicCompoundShape;
import com.luciad.shape.BasicMultiPolyline;
import com.luciad.shape.BasicMultiShape;
import com.luciad.shape.CompoundShape;
import com.luciad.shape.MultiPolyline;
import com.luciad.shape.MultiShape;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.ShapePolygon;
import com.luciad.shape.ShapePolyline;
import com.luciad.shape.shape2D.BasicAreaShape2D;
import com.luciad.shape.shape2D.BasicPointList2D;
import com.luciad.shape.shape2D.EditablePoint2D;
import com.luciad.shape.shape2D.GeodesyPolygon2D;
import com.luciad.shape.shape2D.GeodesyPolyline2D;
import com.luciad.shape.shape2D.PointList2D;
import com.luciad.shape.shape2D.SimplePoint2D;

import java.util.List;

public class DefaultShapeFactory implements ShapeFactory {
  /**
   * Shared by every curve and surface this factory creates.
   */
  private Geodesy geodesy;

  public DefaultShapeFactory() {
    this(new DefaultGeodesy());
  }

  public DefaultShapeFactory(Geodesy aGeodesy) {
    geodesy = aGeodesy;
  }

  @Override
  public ShapePoint createPoint(double aX, double aY) {
    // Both point methods return the same editable point class.
    return new SimplePoint2D(aX, aY);
  }

  @Override
  public EditablePoint2D create2DEditablePoint(double aX, double aY) {
    return new SimplePoint2D(aX, aY);
  }

  @Override
  public PointList2D createPath(EditablePoint2D[] aPoints) {
    return new BasicPointList2D(aPoints, false);
  }

  @Override
  public ShapePolyline createCurve(PointList2D aPath) {
    // Segments between points follow the factory's geodesy.
    return new GeodesyPolyline2D(aPath, geodesy);
  }

  @Override
  public ShapePolygon createSurface(PointList2D aPath) {
    return new GeodesyPolygon2D(aPath, geodesy);
  }

  @Override
  public MultiPolyline createMultiCurve(ShapePolyline[] aCurves) {
    return new BasicMultiPolyline(aCurves);
  }

  @Override
  public MultiShape createMultiShape(ShapePart[] aParts, ILcdModelReference aModelReference) {
    return new BasicMultiShape(aParts);
  }

  @Override
  public CompoundShape createCollection(AreaShape aReferenceShape, List<AreaShape> aShapes) {
    // The reference shape becomes the main shape and the list is appended to the additional shapes
    // in order.
    BasicCompoundShape result = new BasicCompoundShape();
    result.setMainShape(aReferenceShape);
    result.getAdditionalShapes().addAll(aShapes);
    return result;
  }

  @Override
  public AreaShape createShape(PointList2D aPath, ILcdModelReference aModelReference) {
    return new BasicAreaShape2D(aPath);
  }
}
