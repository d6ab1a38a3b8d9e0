/*
 * Implements K and z by forwarding to one held z that must also be a K. Point editing and
 * containment go straight to it, while start and end points, tangents, length, interpolation and
 * intersection counts go through asRing. The delegate is null until setDelegate runs, and every
 * forwarding call throws NullPointerException before then. The held shape is always a clone of the
 * one it was given, and clone, equals and hashCode all follow the delegate.
 */
package com.luciad.ais.route;

import com.luciad.shape.D;
import com.luciad.shape.K;
import com.luciad.shape.b.x;
import com.luciad.shape.b.z;

public class PolygonDelegate implements K, z {

  private z delegate;

  public PolygonDelegate() {
  }

  /**
   * Copies the other wrapper's delegate by cloning it; if the source has no delegate, this throws
   * NullPointerException.
   */
  public PolygonDelegate(PolygonDelegate aPolygonDelegate){
    delegate = (z) aPolygonDelegate.delegate.clone();
  }

  public void setDelegate(z aDelegate) {
    // Rejects a z that is not a K up front, because asRing later casts the delegate to K and would
    // otherwise fail on the first ring call.
    if (!(aDelegate instanceof K)) {
      throw new IllegalArgumentException("The delegate polygon must be an instance of ILcdRing");
    }
    // Keeps a clone rather than the argument itself, unlike PolylineDelegate and Shape2DDelegate,
    // which store the caller's reference.
    delegate = (z) aDelegate.clone();
  }

  // Orientation.
  
  public int getOrientation() {
    return delegate.getOrientation();
  }

  // Moving the whole shape in 3D.

  public void move3D(D aPoint) {
    delegate.move3D(aPoint);
  }

  public void move3D(double aX, double aY, double aZ) {
    delegate.move3D(aX, aY, aZ);
  }

  public void translate3D(double aX, double aY, double aZ) {
    delegate.translate3D(aX, aY, aZ);
  }

  // Moving the whole shape in 2D.

  public void move2D(D aPoint) {
    delegate.move2D(aPoint);
  }

  public void move2D(double aX, double aY) {
    delegate.move2D(aX, aY);
  }

  public void translate2D(double aX, double aY) {
    delegate.translate2D(aX, aY);
  }

  // Editing single points in 3D.

  public void move3DPoint(int aIndex, double aX, double aY, double aZ) {
    delegate.move3DPoint(aIndex, aX, aY, aZ);
  }

  public void translate3DPoint(int aIndex, double aX, double aY, double aZ) {
    delegate.translate3DPoint(aIndex, aX, aY, aZ);
  }

  public void insert3DPoint(int aIndex, double aX, double aY, double aZ) {
    delegate.insert3DPoint(aIndex, aX, aY, aZ);
  }

  public void removePointAt(int aIndex) {
    delegate.removePointAt(aIndex);
  }

  // Editing single points in 2D.

  public void move2DPoint(int aIndex, double aX, double aY) {
    delegate.move2DPoint(aIndex, aX, aY);
  }

  public void translate2DPoint(int aIndex, double aX, double aY) {
    delegate.translate2DPoint(aIndex, aX, aY);
  }

  public void insert2DPoint(int aIndex, double aX, double aY) {
    delegate.insert2DPoint(aIndex, aX, aY);
  }

  public D getStartPoint() {
    return asRing().getStartPoint();
  }

  public D getEndPoint() {
    return asRing().getEndPoint();
  }

  public double getStartTangent2D() {
    return asRing().getStartTangent2D();
  }

  public double getEndTangent2D() {
    return asRing().getEndTangent2D();
  }

  public double getTangent2D(double aT) {
    return asRing().getTangent2D(aT);
  }

  public double getLength2D(double aT1, double aT2) {
    return asRing().getLength2D(aT1, aT2);
  }

  public void computePointSFCT(double aT, x aEditablePoint) {
    asRing().computePointSFCT(aT, aEditablePoint);
  }

  public String getInterpolation() {
    return asRing().getInterpolation();
  }

  public int getLineSegmentIntersectionCount(D aPoint1, D aPoint2) {
    return asRing().getLineSegmentIntersectionCount(aPoint1, aPoint2);
  }

  // Point list queries.
  
  public D getFocusPoint() {
    return delegate.getFocusPoint();
  }

  public boolean contains2D(D aPoint) {
    return delegate.contains2D(aPoint);
  }

  public boolean contains2D(double aX, double aY) {
    return delegate.contains2D(aX, aY);
  }

  public boolean contains3D(D aPoint) {
    return delegate.contains3D(aPoint);
  }

  public boolean contains3D(double aX, double aY, double aZ) {
    return delegate.contains3D(aX, aY, aZ);
  }

  public com.luciad.shape.i getBounds() {
    return delegate.getBounds();
  }

  public int getPointCount() {
    return delegate.getPointCount();
  }

  public D getPoint(int aIndex) throws IndexOutOfBoundsException {
    return delegate.getPoint(aIndex);
  }

  // Implementation of Object.

  public Object clone() {
    try {
      // The fields are copied first, and then the delegate is cloned again so the two wrappers
      // never hold the same shape object.
      PolygonDelegate result = (PolygonDelegate) super.clone();
      if (delegate != null) {
        result.delegate = (z) delegate.clone();
      }
      return result;
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  /**
   * Equal only to an instance of exactly this class holding an equal delegate, or when both hold
   * none.
   */
  public boolean equals(Object aOther) {
    if (this == aOther) {
      return true;
    }
    else if ((aOther == null) || !getClass().equals(aOther.getClass())) {
      return false;
    }
    else {
      PolygonDelegate other = (PolygonDelegate) aOther;
      if (delegate == null) {
        return other.delegate == null;
      }
      else {
        return (other.delegate != null) && delegate.equals(other.delegate);
      }
    }
  }

  /**
   * Kept consistent with equals: the hash of the delegate, or 0 when there is none.
   */
  public int hashCode() {
    return (delegate == null) ? 0 : delegate.hashCode();
  }

  /**
   * The cast is guarded by the check in setDelegate; with no delegate it returns null, and the
   * ring call that follows throws NullPointerException.
   */
  private K asRing() {
    return (K) delegate;
  }
}
