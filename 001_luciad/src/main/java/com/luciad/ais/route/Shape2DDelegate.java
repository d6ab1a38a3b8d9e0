package com.luciad.ais.route;

import com.luciad.shape.D;
import com.luciad.shape.shape2D.l;
import com.luciad.shape.shape2D.v;

/**
 * Forwards every l call to one delegate. Until a delegate is set, each forwarded call throws
 * NullPointerException.
 */
public class Shape2DDelegate implements l {
  private l delegate;

  public Shape2DDelegate() {
  }

  public Shape2DDelegate(l aDelegate) {
    setDelegate(aDelegate);
  }

  /**
   * Keeps the caller's object, so later edits through either reference affect both.
   */
  public void setDelegate(l aDelegate) {
    delegate = aDelegate;
  }

  public void x(double aX) {
    delegate.x(aX);
  }

  public void y(double aY) {
    delegate.y(aY);
  }

  public void z(double aZ) {
    delegate.z(aZ);
  }

  public void A(double aM) {
    delegate.A(aM);
  }

  public void a(int aIndex, double aPointParamU, double aPointParamV) {
    delegate.a(aIndex, aPointParamU, aPointParamV);
  }

  public D getCenter(){
    return delegate.getCenter();
  }

  public double cQ(){
    return delegate.cQ();
  }

  public double cR(){
    return delegate.cR();
  }

  public double ci(){
    return delegate.ci();
  }

  public double cj(){
    return delegate.cj();
  }

  public void corner2DEditablePointSFCT(int aOuterIndex, v aEditablePoint) {
    delegate.corner2DEditablePointSFCT(aOuterIndex, aEditablePoint);
  }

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

  public void move2D(D aPoint) {
    delegate.move2D(aPoint);
  }

  public void move2D(double aX, double aY) {
    delegate.move2D(aX, aY);
  }

  public void translate2D(double aX, double aY) {
    delegate.translate2D(aX, aY);
  }

  public Object clone() {
    try {
      // Shallow copy first, then the delegate is cloned so copy and original never share it; a
      // null delegate stays null.
      Shape2DDelegate result = (Shape2DDelegate) super.clone();
      if (delegate != null) {
        result.delegate = (l) delegate.clone();
      }
      return result;
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  public boolean equals(Object aOther) {
    if (this == aOther) {
      return true;
    }
    else if ((aOther == null) || !getClass().equals(aOther.getClass())) {
      return false;
    }
    else {
      Shape2DDelegate other = (Shape2DDelegate) aOther;
      if (delegate == null) {
        return other.delegate == null;
      }
      else {
        // Equality rests on the delegates' own equals, not on their identity.
        return (other.delegate != null) && delegate.equals(other.delegate);
      }
    }
  }

  public int hashCode() {
    return System.identityHashCode(this);
  }
}
