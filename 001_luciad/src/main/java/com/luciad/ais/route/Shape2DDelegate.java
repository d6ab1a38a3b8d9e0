/*
 * Wraps a swappable ILcd2DEditableArcBand so that radius, angle, corner, containment, bounds and
 * move calls all act on whichever arc band is currently set. setDelegate and the constructor keep
 * the caller's object itself, so changes made through the wrapper are changes to it; only clone
 * makes a separate copy. Equality and hash code are taken from the delegate, and both handle a
 * missing one.
 */
package com.luciad.ais.route;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditableArcBand;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;

/**
 * Forwards every ILcd2DEditableArcBand call to one delegate. Until a delegate is set, each forwarded call throws
 * NullPointerException.
 */
public class Shape2DDelegate implements ILcd2DEditableArcBand {
  private ILcd2DEditableArcBand delegate;

  public Shape2DDelegate() {
  }

  public Shape2DDelegate(ILcd2DEditableArcBand aDelegate) {
    setDelegate(aDelegate);
  }

  /**
   * No check and no copy: null is accepted and puts the wrapper back into the state where
   * forwarding calls throw.
   */
  public void setDelegate(ILcd2DEditableArcBand aDelegate) {
    delegate = aDelegate;
  }

  public void setMinRadius(double aMinRadius) {
    delegate.setMinRadius(aMinRadius);
  }

  public void setMaxRadius(double aMaxRadius) {
    delegate.setMaxRadius(aMaxRadius);
  }

  public void setStartAngle(double aStartAngle) {
    delegate.setStartAngle(aStartAngle);
  }

  public void setArcAngle(double aArcAngle) {
    delegate.setArcAngle(aArcAngle);
  }

  /**
   * aCorner is passed on unchanged, so which corner indices are valid is up to the delegate.
   */
  public void move2DCorner(int aCorner, double aX, double aY) {
    delegate.move2DCorner(aCorner, aX, aY);
  }

  public ILcdPoint getCenter(){
    return delegate.getCenter();
  }

  public double getMinRadius(){
    return delegate.getMinRadius();
  }

  public double getMaxRadius(){
    return delegate.getMaxRadius();
  }

  public double getStartAngle(){
    return delegate.getStartAngle();
  }

  public double getArcAngle(){
    return delegate.getArcAngle();
  }

  public void corner2DEditablePointSFCT(int aCorner, ILcd2DEditablePoint aEditablePoint) {
    delegate.corner2DEditablePointSFCT(aCorner, aEditablePoint);
  }

  public ILcdPoint getFocusPoint() {
    return delegate.getFocusPoint();
  }

  public boolean contains2D(ILcdPoint aPoint) {
    return delegate.contains2D(aPoint);
  }

  public boolean contains2D(double aX, double aY) {
    return delegate.contains2D(aX, aY);
  }

  public boolean contains3D(ILcdPoint aPoint) {
    return delegate.contains3D(aPoint);
  }

  public boolean contains3D(double aX, double aY, double aZ) {
    return delegate.contains3D(aX, aY, aZ);
  }

  public ILcdBounds getBounds() {
    return delegate.getBounds();
  }

  public void move2D(ILcdPoint aPoint) {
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
      // super.clone copies the reference; replacing it with the delegate's clone keeps edits on
      // the copy away from the original arc band.
      Shape2DDelegate result = (Shape2DDelegate) super.clone();
      if (delegate != null) {
        result.delegate = (ILcd2DEditableArcBand) delegate.clone();
      }
      return result;
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  /**
   * Equal only to an instance of exactly this class holding an equal arc band, or when neither
   * holds one.
   */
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
        return (other.delegate != null) && delegate.equals(other.delegate);
      }
    }
  }

  /**
   * Consistent with equals: the delegate's hash, or 0 when there is none.
   */
  public int hashCode() {
    return (delegate == null) ? 0 : delegate.hashCode();
  }
}
