// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditableArcBand;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.TLcd2DEditablePointList;

/**
 * Base of the arc band classes: keeps the centre, radii and angles, and answers bounds and
 * containment from the outline (inner arc forward, outer arc back, a point at every degree at
 * least). Subclasses say how a point lies at a distance and angle from the centre.
 */
public abstract class ALinArcBand implements ILcd2DEditableArcBand {

  private ILcd2DEditablePoint fCenter;
  private double fMinRadius;
  private double fMaxRadius;
  private double fStartAngle;
  private double fArcAngle;

  /**
   * Creates an arc band around the given centre, with zero radii and angles.
   *
   * @param aCenter the centre, kept
   */
  protected ALinArcBand(ILcd2DEditablePoint aCenter) {
    fCenter = aCenter;
  }

  /**
   * Moves the point to the given distance and angle (degrees counterclockwise from east) from
   * the centre.
   */
  protected abstract void polarPointSFCT(double aRadius, double aAngle, ILcd2DEditablePoint aPointSFCT);

  /**
   * Returns the distance from the centre to the location.
   */
  protected abstract double distanceTo(double aX, double aY);

  /**
   * Returns the angle (degrees counterclockwise from east) from the centre to the location.
   */
  protected abstract double angleTo(double aX, double aY);

  @Override
  public ILcdPoint getCenter() {
    return fCenter;
  }

  @Override
  public double getMinRadius() {
    return fMinRadius;
  }

  @Override
  public void setMinRadius(double aMinRadius) {
    fMinRadius = aMinRadius;
  }

  @Override
  public double getMaxRadius() {
    return fMaxRadius;
  }

  @Override
  public void setMaxRadius(double aMaxRadius) {
    fMaxRadius = aMaxRadius;
  }

  @Override
  public double getStartAngle() {
    return fStartAngle;
  }

  @Override
  public void setStartAngle(double aStartAngle) {
    fStartAngle = aStartAngle;
  }

  @Override
  public double getArcAngle() {
    return fArcAngle;
  }

  @Override
  public void setArcAngle(double aArcAngle) {
    fArcAngle = aArcAngle;
  }

  @Override
  public void corner2DEditablePointSFCT(int aCorner, ILcd2DEditablePoint aPointSFCT) {
    double radius = aCorner < 2 ? fMinRadius : fMaxRadius;
    double angle = aCorner % 2 == 0 ? fStartAngle : fStartAngle + fArcAngle;
    polarPointSFCT(radius, angle, aPointSFCT);
  }

  @Override
  public void move2DCorner(int aCorner, double aX, double aY) {
    double radius = distanceTo(aX, aY);
    double angle = angleTo(aX, aY);
    if (aCorner < 2) {
      fMinRadius = radius;
    } else {
      fMaxRadius = radius;
    }
    double end = fStartAngle + fArcAngle;
    if (aCorner % 2 == 0) {
      fStartAngle = angle;
    }
    double sweep = ((aCorner % 2 == 0 ? end : angle) - fStartAngle) % 360.0;
    fArcAngle = fArcAngle < 0 ? (sweep > 0 ? sweep - 360.0 : sweep) : (sweep < 0 ? sweep + 360.0 : sweep);
  }

  @Override
  public void move2D(ILcdPoint aPoint) {
    fCenter.move2D(aPoint);
  }

  @Override
  public void move2D(double aX, double aY) {
    fCenter.move2D(aX, aY);
  }

  @Override
  public void translate2D(double aDeltaX, double aDeltaY) {
    fCenter.translate2D(aDeltaX, aDeltaY);
  }

  /**
   * Returns the outline: the inner arc from start to end, then the outer arc back.
   */
  private TLcd2DEditablePointList outline() {
    TLcd2DEditablePointList points = new TLcd2DEditablePointList();
    int steps = Math.max(8, (int) Math.ceil(Math.abs(fArcAngle)));
    ILcd2DEditablePoint point = fCenter.cloneAs2DEditablePoint();
    for (int i = 0; i <= steps; i++) {
      polarPointSFCT(fMinRadius, fStartAngle + fArcAngle * i / steps, point);
      points.insert2DPoint(points.getPointCount(), point.getX(), point.getY());
    }
    for (int i = steps; i >= 0; i--) {
      polarPointSFCT(fMaxRadius, fStartAngle + fArcAngle * i / steps, point);
      points.insert2DPoint(points.getPointCount(), point.getX(), point.getY());
    }
    return points;
  }

  @Override
  public ILcdBounds getBounds() {
    return TLinShapeUtil.boundsSFCT(outline(), fCenter.getBounds().cloneAs3DEditableBounds());
  }

  /**
   * Returns the point halfway between the radii, halfway along the arc.
   *
   * @return the focus point
   */
  @Override
  public ILcdPoint getFocusPoint() {
    ILcd2DEditablePoint point = fCenter.cloneAs2DEditablePoint();
    polarPointSFCT((fMinRadius + fMaxRadius) / 2, fStartAngle + fArcAngle / 2, point);
    return point;
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    return TLinShapeUtil.polygonContains2D(outline(), aX, aY);
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    return aZ == 0 && contains2D(aX, aY);
  }

  /**
   * Returns a copy with its own centre.
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    try {
      ALinArcBand clone = (ALinArcBand) super.clone();
      clone.fCenter = fCenter.cloneAs2DEditablePoint();
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }
}
