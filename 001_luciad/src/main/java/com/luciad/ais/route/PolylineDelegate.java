/*
 * Implements A, s and o by forwarding to one held A that must also be an s. Point-list and editing
 * calls go to it directly, curve queries go through asCurve, and the cache calls cast it to o. The
 * delegate is null until set, and forwarding calls then throw NullPointerException. setDelegate
 * keeps the given reference, while the copy constructor and clone give the new wrapper a clone of
 * the delegate.
 */
package com.luciad.ais.route;

import com.luciad.shape.D;
import com.luciad.shape.b.A;
import com.luciad.shape.b.x;
import com.luciad.shape.s;
import com.luciad.util.o;

public class PolylineDelegate implements A, s, o {

  private A delegate;

  public PolylineDelegate() {
  }

  public PolylineDelegate(A aDelegate) {
    setDelegate(aDelegate);
  }

  /**
   * Clones the source's delegate and passes it through setDelegate, so the s check runs again; a
   * source without a delegate throws NullPointerException.
   */
  public PolylineDelegate(PolylineDelegate aPolylineDelegate){
    setDelegate((A)aPolylineDelegate.delegate.clone());
  }

  public void setDelegate(A aDelegate) {
    // Checked here because asCurve casts the delegate to s; without this check the first curve
    // call would fail with ClassCastException instead.
    if (!(aDelegate instanceof s)) {
      throw new IllegalArgumentException("The delegate polyline must be an instance of ILcdCurve");
    }
    // Stores the caller's object itself, so edits through this wrapper act on it directly.
    delegate = aDelegate;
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

  // 2D editing.

  public void move2D(D aPoint) {
    delegate.move2D(aPoint);
  }

  public void move2D(double aX, double aY) {
    delegate.move2D(aX, aY);
  }

  public void translate2D(double aX, double aY) {
    delegate.translate2D(aX, aY);
  }

  public void move2DPoint(int aIndex, double aX, double aY) {
    delegate.move2DPoint(aIndex, aX, aY);
  }

  public void translate2DPoint(int aIndex, double aX, double aY) {
    delegate.translate2DPoint(aIndex, aX, aY);
  }

  public void insert2DPoint(int aIndex, double aX, double aY) {
    delegate.insert2DPoint(aIndex, aX, aY);
  }

  public void removePointAt(int aIndex) {
    delegate.removePointAt(aIndex);
  }

  // 3D editing.

  public void move3D(D aPoint) {
    delegate.move3D(aPoint);
  }

  public void move3D(double aX, double aY, double aZ) {
    delegate.move3D(aX, aY, aZ);
  }

  public void translate3D(double aX, double aY, double aZ) {
    delegate.translate3D(aX, aY, aZ);
  }

  public void move3DPoint(int aIndex, double aX, double aY, double aZ) {
    delegate.move3DPoint(aIndex, aX, aY, aZ);
  }

  public void translate3DPoint(int aIndex, double aX, double aY, double aZ) {
    delegate.translate3DPoint(aIndex, aX, aY, aZ);
  }

  public void insert3DPoint(int aIndex, double aX, double aY, double aZ) {
    delegate.insert3DPoint(aIndex, aX, aY, aZ);
  }

  // Implementation of com.luciad.util.o.

  public void insertIntoCache(Object aKey, Object aValue) {
    ((o) delegate).insertIntoCache(aKey, aValue);
  }

  /**
   * The cache calls work only if the delegate also implements o; setDelegate doesn't check for it,
   * so a delegate without it fails here with ClassCastException.
   */
  public Object getCachedObject(Object aKey) {
    return ((o) delegate).getCachedObject(aKey);
  }

  public Object removeCachedObject(Object aKey) {
    return ((o) delegate).removeCachedObject(aKey);
  }

  public void clearCache() {
    ((o) delegate).clearCache();
  }

  // Implementation of s.

  private s asCurve() {
    // For a delegate set through setDelegate the cast holds; with none set it yields null, and the
    // curve call then throws NullPointerException.
    return (s) delegate;
  }

  public D getStartPoint() {
    return asCurve().getStartPoint();
  }

  public D getEndPoint() {
    return asCurve().getEndPoint();
  }

  public double getStartTangent2D() {
    return asCurve().getStartTangent2D();
  }

  public double getEndTangent2D() {
    return asCurve().getEndTangent2D();
  }

  public double getTangent2D(double aT) {
    return asCurve().getTangent2D(aT);
  }

  public double getLength2D(double aT1, double aT2) {
    return asCurve().getLength2D(aT1, aT2);
  }

  public void computePointSFCT(double aT, x aPoint) {
    asCurve().computePointSFCT(aT, aPoint);
  }

  public String getInterpolation() {
    return asCurve().getInterpolation();
  }

  public int getLineSegmentIntersectionCount(D aPoint1, D aPoint2) {
    return asCurve().getLineSegmentIntersectionCount(aPoint1, aPoint2);
  }

  // Implementation of Object.

  public int hashCode() {
    // The hash of the delegate, or 0 when there is none, matching equals below.
    return (delegate == null) ? 0 : delegate.hashCode();
  }

  public Object clone() {
    try {
      // super.clone copies the reference, which is then replaced by a clone so the copy doesn't
      // share the shape with the original.
      PolylineDelegate result = (PolylineDelegate) super.clone();
      if (delegate != null) {
        result.delegate = (A) delegate.clone();
      }
      return result;
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  /**
   * Equal only to an instance of exactly this class whose delegate is equal, or when neither has
   * one.
   */
  public boolean equals(Object aOther) {
    if (this == aOther) {
      return true;
    }
    else if ((aOther == null) || !getClass().equals(aOther.getClass())) {
      return false;
    }
    else {
      PolylineDelegate other = (PolylineDelegate) aOther;
      if (delegate == null) {
        return other.delegate == null;
      }
      else {
        return (other.delegate != null) && delegate.equals(other.delegate);
      }
    }
  }
}
