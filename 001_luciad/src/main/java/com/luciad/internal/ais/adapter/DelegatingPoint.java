/*
 * Wraps an editable 3D point and forwards every shape, movement and trigonometric call to it, so
 * edits through the wrapper change the wrapped point. Only clone and toString add behavior: clone
 * wraps a copy of the delegate, and toString formats the X and Y coordinates.
 */
package com.luciad.internal.ais.adapter;

import com.luciad.format.PointFormat;
import com.luciad.shape.Bounds;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape3D.Editable3DPoint;
import com.luciad.shape.shape2D.Editable2DPoint;

public class DelegatingPoint implements Editable3DPoint {

  /**
   * Static and shared by all instances; used only by toString.
   */
  private static final PointFormat formatter = new PointFormat();
  private final Editable3DPoint delegate;

  public DelegatingPoint(Editable3DPoint aDelegate) {
    delegate = aDelegate;
  }

  @Override
  public Object clone() {
    // Wraps the delegate's clone in a new DelegatingPoint, so the copy is still a wrapper.
    return new DelegatingPoint((Editable3DPoint) delegate.clone());
  }

  @Override
  public Bounds getBounds() {
    return delegate.getBounds();
  }

  @Override
  public void move2D(ShapePoint aPoint) {
    delegate.move2D(aPoint);
  }

  @Override
  public void move3D(ShapePoint aPoint) {
    delegate.move3D(aPoint);
  }

  @Override
  public void move3D(double aX, double aY, double aZ) {
    delegate.move3D(aX, aY, aZ);
  }

  @Override
  public void move2D(double aX, double aY) {
    delegate.move2D(aX, aY);
  }

  @Override
  public ShapePoint getFocusPoint() {
    return delegate.getFocusPoint();
  }

  @Override
  public double getX() {
    return delegate.getX();
  }

  @Override
  public void translate3D(double aDX, double aDY, double aDZ) {
    delegate.translate3D(aDX, aDY, aDZ);
  }

  @Override
  public boolean contains2D(ShapePoint aPoint) {
    return delegate.contains2D(aPoint);
  }

  @Override
  public double getY() {
    return delegate.getY();
  }

  @Override
  public void translate2D(double aDX, double aDY) {
    delegate.translate2D(aDX, aDY);
  }

  @Override
  public double getZ() {
    return delegate.getZ();
  }

  @Override
  public double getCosX() {
    return delegate.getCosX();
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    return delegate.contains2D(aX, aY);
  }

  @Override
  public double getCosY() {
    return delegate.getCosY();
  }

  @Override
  public double getSinX() {
    return delegate.getSinX();
  }

  @Override
  public double getSinY() {
    return delegate.getSinY();
  }

  @Override
  public boolean contains3D(ShapePoint aPoint) {
    return delegate.contains3D(aPoint);
  }

  @Override
  public double getTanX() {
    return delegate.getTanX();
  }

  @Override
  public double getTanY() {
    return delegate.getTanY();
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    return delegate.contains3D(aX, aY, aZ);
  }

  @Override
  public boolean equals(Object aO) {
    // aO is passed unchanged to the delegate, so this result and hashCode are whatever the
    // delegate defines.
    return delegate.equals(aO);
  }

  @Override
  public Editable2DPoint cloneAs2DEditablePoint() {
    // Returns the delegate's copy directly, not wrapped in a DelegatingPoint; the 3D variant below
    // does the same.
    return delegate.cloneAs2DEditablePoint();
  }

  @Override
  public Editable3DPoint cloneAs3DEditablePoint() {
    return delegate.cloneAs3DEditablePoint();
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public String toString() {
    // Z is left out of the text, even for 3D points.
    return formatter.format(delegate.getX(), delegate.getY());
  }
}
