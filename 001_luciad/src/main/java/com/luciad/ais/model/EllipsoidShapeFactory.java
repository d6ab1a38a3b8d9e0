package com.luciad.ais.model;

import com.luciad.geodesy.DefaultEllipsoid;
import com.luciad.geodesy.Ellipsoid;
import com.luciad.shape.shape2D.GeodeticShape2D;
import com.luciad.shape.shape2D.MutableShape2D;
import com.luciad.shape.shape3D.GeodeticCurve;
import com.luciad.shape.shape3D.GeodeticPoint;
import com.luciad.shape.shape3D.GeodeticPointList;
import com.luciad.shape.shape3D.MutableCurve;
import com.luciad.shape.shape3D.MutablePoint;
import com.luciad.shape.shape3D.MutablePointList;
import com.luciad.shape.shape3D.PointArray;
import com.luciad.shape.shape3D.PointSequence;

/**
 * A shape factory that creates geodesic points and curves.
 */
public class EllipsoidShapeFactory extends AisShapeFactory {
  private Ellipsoid ellipsoid;

  /**
   * Default construction of a shape factory that uses the default ellipsoid.
   */
  public EllipsoidShapeFactory() {
    this(new DefaultEllipsoid());
  }

  /**
   * Construction of a shape factory.
   * @param aEllipsoid the ellipsoid to use to create geodesic points and curves.
   */
  public EllipsoidShapeFactory(Ellipsoid aEllipsoid) {
    ellipsoid = aEllipsoid;
  }

  /**
   * Set the ellipsoid that this factory will use to create geodesic points and curves.
   * @param aEllipsoid the ellipsoid that this factory will use to create geodesic points and curves.
   */
  public void setEllipsoid(Ellipsoid aEllipsoid) {
    // Only shapes created after this call use the new ellipsoid. Point lists and curves made
    // earlier keep the one they were given.
    ellipsoid = aEllipsoid;
  }

  /**
   * Returns the ellipsoid that this factory will use to create geodesic points and curves.
   * @return the ellipsoid that this factory will use to create geodesic points and curves.
   */
  public Ellipsoid getEllipsoid() {
    return ellipsoid;
  }

  @Override
  public MutablePoint createPoint() {
    return new GeodeticPoint();
  }

  @Override
  public MutablePointList createShape() {
    GeodeticPointList center = new GeodeticPointList();
    // The ellipsoid is set on each list when it is created, which is why a later setEllipsoid does
    // not reach lists that already exist.
    center.setEllipsoid(ellipsoid);
    return center;
  }

  @Override
  public MutableCurve createCurve() {
    // Curves created here receive the factory's ellipsoid at construction.
    return new GeodeticCurve(new PointArray(), ellipsoid);
  }

  @Override
  public MutablePointList createPointFrom(PointSequence aShape) {
    GeodeticPointList point = new GeodeticPointList(aShape);
    point.setEllipsoid(ellipsoid);
    return point;
  }

  @Override
  public MutableCurve createCurveFrom(PointSequence aShape) {
    return new GeodeticCurve(aShape, ellipsoid);
  }

  @Override
  public MutableShape2D createShape2D() {
    return new GeodeticShape2D();
  }
}
