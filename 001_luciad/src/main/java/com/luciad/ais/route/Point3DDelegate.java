/*
 * Implements x by forwarding each geometric query and move to one held x instance, so the point
 * behind it can be swapped with setDelegate. The delegate starts as null, and every forwarding
 * method then throws NullPointerException; only clone, equals and hashCode check for null. Cloning
 * copies the delegate as well, while equality and hash code come from the delegate alone, so two
 * wrappers of equal points compare equal.
 */
package com.luciad.ais.route;

import com.luciad.shape.D;
import com.luciad.shape.b.x;
import com.luciad.shape.shape2D.v;
import com.luciad.util.aM;

public class Point3DDelegate implements x {

  private x delegate;

  public Point3DDelegate() {
  }

  public Point3DDelegate(x aDelegate) {
    setDelegate(aDelegate);
  }

  /**
   * Stores the reference as given, without copying, so later edits through this wrapper change the
   * caller's point, and the other way round.
   */
  public void setDelegate(x aDelegate) {
    delegate = aDelegate;
  }

  public double getX(){
    return delegate.getX();
  }

  public double getY(){
    return delegate.getY();
  }

  public double getZ(){
    return delegate.getZ();
  }

  public double getCosX() {
    return delegate.getCosX();
  }

  public double getCosY() {
    return delegate.getCosY();
  }

  public double getSinX() {
    return delegate.getSinX();
  }

  public double getSinY() {
    return delegate.getSinY();
  }

  public double getTanX() {
    return delegate.getTanX();
  }

  public double getTanY() {
    return delegate.getTanY();
  }

  public Object clone() {
    try {
      // super.clone copies the field shallowly, so the delegate is then replaced by its own clone
      // and the copy and the original don't move together.
      Point3DDelegate result = (Point3DDelegate) super.clone();
      if (delegate != null) {
        result.delegate = (x) delegate.clone();
      }
      return result;
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  /**
   * Equal only to an instance of exactly this class whose delegate is equal, or when both
   * delegates are null, so a subclass instance never equals an instance of this class.
   */
  public boolean equals(Object aOther) {
    if (this == aOther) {
      return true;
    }
    else if ((aOther == null) || !getClass().equals(aOther.getClass())) {
      return false;
    }
    else {
      Point3DDelegate other = (Point3DDelegate) aOther;
      if (delegate == null) {
        return other.delegate == null;
      }
      else {
        return (other.delegate != null) && delegate.equals(other.delegate);
      }
    }
  }

  /**
   * Matches equals: two wrappers with equal delegates, or both with none, give the same hash.
   */
  public int hashCode() {
    return (delegate == null) ? 0 : delegate.hashCode();
  }

  public v cloneAs2DEditablePoint() {
    return delegate.cloneAs2DEditablePoint();
  }

  public x cloneAs3DEditablePoint() {
    return delegate.cloneAs3DEditablePoint();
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

  public void move3D(D aPoint) {
    delegate.move3D(aPoint);
  }

  public void move3D(double aX, double aY, double aZ) {
    delegate.move3D(aX, aY, aZ);
  }

  public void translate3D(double aX, double aY, double aZ) {
    delegate.translate3D(aX, aY, aZ);
  }

  static {
    aM.aG(new byte[]{
        (byte) 139, (byte) 247, (byte) 89, (byte) 109, (byte) 226, (byte) 105, (byte) 74
    });
  }
}
