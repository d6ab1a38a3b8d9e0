// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.geodesy.ILcdEllipsoid;
import com.luciad.geodesy.TLcdEllipsoid;
import com.luciad.internal.shape.TLinShapeUtil;
import com.luciad.shape.ILcdArc;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.TLcdLonLatHeightBounds;

/**
 * An elliptical arc around a lon/lat centre on an ellipsoid (WGS84 by default). The half axes a
 * and b are in metres. The point at angle t (degrees, counterclockwise from the a axis) lies at
 * local offset (a cos t, b sin t), turned counterclockwise by the rotation angle, where the local
 * x axis points east and y north; it is reached from the centre along the geodesic with that
 * offset's length and direction (azimuth 90 degrees minus the offset's angle).
 */
public class TLcdLonLatArc implements ILcdArc {

  private TLcdLonLatPoint fCenter = new TLcdLonLatPoint();
  private double fA;
  private double fB;
  private double fRotAngle;
  private double fStartAngle;
  private double fArcAngle;
  private ILcdEllipsoid fEllipsoid = new TLcdEllipsoid();

  @Override
  public ILcdPoint getCenter() {
    return fCenter;
  }

  /**
   * Moves the centre to the x and y of the given point.
   *
   * @param aPoint the new centre
   */
  public void move2D(ILcdPoint aPoint) {
    fCenter.move2D(aPoint);
  }

  @Override
  public double getA() {
    return fA;
  }

  /**
   * Sets the half axis along the rotated x axis, in metres.
   *
   * @param aA the half axis
   */
  public void setA(double aA) {
    fA = aA;
  }

  @Override
  public double getB() {
    return fB;
  }

  /**
   * Sets the half axis along the rotated y axis, in metres.
   *
   * @param aB the half axis
   */
  public void setB(double aB) {
    fB = aB;
  }

  @Override
  public double getRotAngle() {
    return fRotAngle;
  }

  /**
   * Sets the rotation, in degrees counterclockwise.
   *
   * @param aRotAngle the rotation angle
   */
  public void setRotAngle(double aRotAngle) {
    fRotAngle = aRotAngle;
  }

  @Override
  public double getStartAngle() {
    return fStartAngle;
  }

  /**
   * Sets the start angle, in degrees counterclockwise from the a axis.
   *
   * @param aStartAngle the start angle
   */
  public void setStartAngle(double aStartAngle) {
    fStartAngle = aStartAngle;
  }

  @Override
  public double getArcAngle() {
    return fArcAngle;
  }

  /**
   * Sets the angle swept, in degrees; positive is counterclockwise.
   *
   * @param aArcAngle the arc angle
   */
  public void setArcAngle(double aArcAngle) {
    fArcAngle = aArcAngle;
  }

  /**
   * Sets the ellipsoid on which the arc lies.
   *
   * @param aEllipsoid the ellipsoid
   */
  public void setEllipsoid(ILcdEllipsoid aEllipsoid) {
    fEllipsoid = aEllipsoid;
  }

  /**
   * Moves the point to the location at the given angle of the ellipse.
   */
  private void pointAtAngleSFCT(double aAngle, ILcd2DEditablePoint aPointSFCT) {
    double t = Math.toRadians(aAngle);
    double r = Math.toRadians(fRotAngle);
    double x = fA * Math.cos(t);
    double y = fB * Math.sin(t);
    double xr = x * Math.cos(r) - y * Math.sin(r);
    double yr = x * Math.sin(r) + y * Math.cos(r);
    double distance = Math.hypot(xr, yr);
    if (distance == 0) {
      aPointSFCT.move2D(fCenter);
      return;
    }
    double azimuth = 90.0 - Math.toDegrees(Math.atan2(yr, xr));
    fEllipsoid.geodesicPointSFCT(fCenter, distance, azimuth, aPointSFCT);
  }

  @Override
  public void computePointSFCT(double aParameter, ILcd2DEditablePoint aPointSFCT) {
    pointAtAngleSFCT(fStartAngle + aParameter * fArcAngle, aPointSFCT);
  }

  @Override
  public ILcdPoint getStartPoint() {
    TLcdLonLatPoint point = new TLcdLonLatPoint();
    computePointSFCT(0, point);
    return point;
  }

  @Override
  public ILcdPoint getEndPoint() {
    TLcdLonLatPoint point = new TLcdLonLatPoint();
    computePointSFCT(1, point);
    return point;
  }

  /**
   * Returns the geodesic length along the arc between two parameters, summed over steps of at most
   * one degree of arc.
   *
   * @param aParameter1 the start parameter
   * @param aParameter2 the end parameter
   * @return the length in metres
   */
  @Override
  public double getLength2D(double aParameter1, double aParameter2) {
    double from = fStartAngle + aParameter1 * fArcAngle;
    double to = fStartAngle + aParameter2 * fArcAngle;
    int steps = Math.max(8, (int) Math.ceil(Math.abs(to - from)));
    TLcdLonLatPoint previous = new TLcdLonLatPoint();
    TLcdLonLatPoint current = new TLcdLonLatPoint();
    pointAtAngleSFCT(from, previous);
    double length = 0;
    for (int i = 1; i <= steps; i++) {
      pointAtAngleSFCT(from + (to - from) * i / steps, current);
      length += fEllipsoid.geodesicDistance(previous, current);
      previous.move2D(current);
    }
    return length;
  }

  /**
   * Returns the arc as a lon/lat point list, with a point at every degree of arc at least.
   */
  private TLcd2DEditablePointList discretize() {
    TLcd2DEditablePointList points = new TLcd2DEditablePointList(new TLcdLonLatPoint());
    int steps = Math.max(8, (int) Math.ceil(Math.abs(fArcAngle)));
    TLcdLonLatPoint point = new TLcdLonLatPoint();
    for (int i = 0; i <= steps; i++) {
      computePointSFCT((double) i / steps, point);
      points.insert2DPoint(i, point.getX(), point.getY());
    }
    return points;
  }

  /**
   * Returns the bounds of the arc, from its discretization.
   *
   * @return the bounds
   */
  @Override
  public ILcdBounds getBounds() {
    return TLinShapeUtil.boundsSFCT(discretize(), new TLcdLonLatHeightBounds());
  }

  /**
   * Returns the centre.
   *
   * @return the centre
   */
  @Override
  public ILcdPoint getFocusPoint() {
    return fCenter;
  }

  /**
   * Tells whether the location lies on the discretized arc.
   */
  @Override
  public boolean contains2D(double aX, double aY) {
    return TLinShapeUtil.outlineContains2D(discretize(), false, aX, aY);
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    return aZ == 0 && contains2D(aX, aY);
  }

  /**
   * Returns a copy with its own centre (the ellipsoid is shared).
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    try {
      TLcdLonLatArc clone = (TLcdLonLatArc) super.clone();
      clone.fCenter = (TLcdLonLatPoint) fCenter.clone();
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }
}
