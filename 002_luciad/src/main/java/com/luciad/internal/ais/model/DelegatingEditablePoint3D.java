/*
 * Wraps another editable 3D point and forwards every geometry, move, translate, clone-as and
 * equality call to it, so changes made through the wrapper land on the wrapped point and show
 * through it. Only `clone` and `toString` add behaviour: `clone` wraps a clone of the wrapped
 * point, and `toString` prints the point as lon/lat.
 */
package com.luciad.internal.ais.model;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.text.TLcdLonLatPointFormat;

/**
 * A lightweight wrapper around an ILcd3DEditablePoint.
 *
 * <p>The {@code toString} method of this class uses lon/lat format.</p>
 *
 */
public class DelegatingEditablePoint3D implements ILcd3DEditablePoint {

  /**
   * Fixed at construction; the constructor does not check it for null.
   */
  private final ILcd3DEditablePoint delegate;
  //This format is used only by the toString method.
  private static final TLcdLonLatPointFormat lonLatFormat = new TLcdLonLatPointFormat();


  public DelegatingEditablePoint3D(ILcd3DEditablePoint aDelegate) {
    delegate = aDelegate;
  }

  public Object clone() {
    // The copy stays a wrapper, so `toString` of the clone still prints lon/lat. The cast throws
    // ClassCastException if the wrapped point's clone is not an ILcd3DEditablePoint.
    return new DelegatingEditablePoint3D((ILcd3DEditablePoint) delegate.clone());
  }

  public ILcdBounds getBounds() {
    return delegate.getBounds();
  }

  public void move2D(ILcdPoint aPoint) {
    delegate.move2D(aPoint);
  }

  public void move3D(ILcdPoint aPoint) {
    delegate.move3D(aPoint);
  }

  public void move3D(double aX, double aY, double aZ) {
    delegate.move3D(aX, aY, aZ);
  }

  public void move2D(double aX, double aY) {
    delegate.move2D(aX, aY);
  }

  public ILcdPoint getFocusPoint() {
    return delegate.getFocusPoint();
  }

  public double getX() {
    return delegate.getX();
  }

  public void translate3D(double aDeltaX, double aDeltaY, double aDeltaZ) {
    delegate.translate3D(aDeltaX, aDeltaY, aDeltaZ);
  }

  public boolean contains2D(ILcdPoint aPoint) {
    return delegate.contains2D(aPoint);
  }

  public double getY() {
    return delegate.getY();
  }

  public void translate2D(double aDeltaX, double aDeltaY) {
    delegate.translate2D(aDeltaX, aDeltaY);
  }

  public double getZ() {
    return delegate.getZ();
  }

  public double getCosX() {
    return delegate.getCosX();
  }

  public boolean contains2D(double x, double y) {
    return delegate.contains2D(x, y);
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

  public boolean contains3D(ILcdPoint aPoint) {
    return delegate.contains3D(aPoint);
  }

  public double getTanX() {
    return delegate.getTanX();
  }

  public double getTanY() {
    return delegate.getTanY();
  }

  public boolean contains3D(double x, double y, double z) {
    return delegate.contains3D(x, y, z);
  }

  public boolean equals(Object obj) {
    // Equality is judged entirely by the wrapped point, so a wrapper equals whatever its wrapped
    // point considers equal. Two wrappers are compared through `obj` as passed in, not through its
    // wrapped point.
    return delegate.equals(obj);
  }

  public ILcd2DEditablePoint cloneAs2DEditablePoint() {
    return delegate.cloneAs2DEditablePoint();
  }

  public ILcd3DEditablePoint cloneAs3DEditablePoint() {
    return delegate.cloneAs3DEditablePoint();
  }

  public int hashCode() {
    // Kept consistent with `equals` by using the same wrapped point's hash.
    return delegate.hashCode();
  }

  public String toString() {
    // Only X and Y are printed; Z is left out of the text. The one static format is shared by
    // every instance.
    return lonLatFormat.format(delegate.getX(), delegate.getY());
  }
}
