package com.luciad.ais.shape;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.ILcd3DEditablePolygon;

/**
 * Implementation of the ILcd3DEditablePolygon interface that delegates
 * to a wrapped ILcd3DEditablePolygon.
 *
 * @see ILcd3DEditablePolygon
 */
public class TLcdAISPolygon implements ILcd3DEditablePolygon {

  /**
   * Null after the default constructor; every delegating method throws NullPointerException until
   * set3DEditablePolygon is called.
   */
  private ILcd3DEditablePolygon polygon;

  /**
   * Create an empty TLcdAISPolygon.
   */
  public TLcdAISPolygon() {
  }

  /**
   * Creates a new TLcdAISPolygon that will hold a clone of the
   * given polygon.
   *
   * @param aPolygon the polygon whose clone needs to be encapsulated.
   * @see #set3DEditablePolygon(com.luciad.shape.shape3D.ILcd3DEditablePolygon)
   */
  public TLcdAISPolygon(TLcdAISPolygon aPolygon) {
    // The argument's polygon is cloned, so a null argument or an argument that has no polygon yet
    // throws NullPointerException.
    polygon = (ILcd3DEditablePolygon) aPolygon.polygon.clone();
  }

  /**
   * Clones and sets the given polygon as the polygon for this object.
   *
   * @param aPolygon the polygon whose clone needs to be encapsulated.
   * @see #TLcdAISPolygon(com.luciad.ais.shape.TLcdAISPolygon)
   */
  public void set3DEditablePolygon(ILcd3DEditablePolygon aPolygon) {
    // This object keeps its own clone, so later edits to aPolygon do not reach it; a null argument
    // throws NullPointerException.
    this.polygon = (ILcd3DEditablePolygon) aPolygon.clone();
  }

  public int getOrientation() {
    return polygon.getOrientation();
  }

  public ILcdPoint getFocusPoint() {
    return polygon.getFocusPoint();
  }

  public boolean contains2D(ILcdPoint aPoint) {
    return polygon.contains2D(aPoint);
  }

  public boolean contains2D(double x, double y) {
    return polygon.contains2D(x, y);
  }

  public boolean contains3D(ILcdPoint aPoint) {
    return polygon.contains3D(aPoint);
  }

  public boolean contains3D(double x, double y, double z) {
    return polygon.contains3D(x, y, z);
  }

  public ILcdBounds getBounds() {
    return polygon.getBounds();
  }

  public int getPointCount() {
    return polygon.getPointCount();
  }

  public ILcdPoint getPoint(int index) throws IndexOutOfBoundsException {
    return polygon.getPoint(index);
  }
  public void move3D(ILcdPoint aPoint) {
    polygon.move3D(aPoint);
  }

  public void move3D(double x, double y, double z) {
    polygon.move3D(x, y, z);
  }

  public void translate3D(double x, double y, double z) {
    polygon.translate3D(x, y, z);
  }

  public void move2D(ILcdPoint aPoint) {
    polygon.move2D(aPoint);
  }

  public void move2D(double x, double y) {
    polygon.move2D(x, y);
  }

  public void translate2D(double x, double y) {
    polygon.translate2D(x, y);
  }

  public void move3DPoint(int index, double x, double y, double z) {
    polygon.move3DPoint(index, x, y, z);
  }

  public void translate3DPoint(int index, double x, double y, double z) {
    polygon.translate3DPoint(index, x, y, z);
  }

  public void insert3DPoint(int index, double x, double y, double z) {
    polygon.insert3DPoint(index, x, y, z);
  }

  public void removePointAt(int index) {
    polygon.removePointAt(index);
  }

  public void move2DPoint(int index, double x, double y) {
    polygon.move2DPoint(index, x, y);
  }

  public void translate2DPoint(int index, double x, double y) {
    polygon.translate2DPoint(index, x, y);
  }

  public void insert2DPoint(int index, double x, double y) {
    polygon.insert2DPoint(index, x, y);
  }

  /**
   * Returns a copy of this instance that holds a clone of the wrapped polygon.
   *
   * @return a copy of this instance.
   */
  public Object  clone() {
    try {
      // super.clone copies only the field reference, so the polygon is cloned separately to keep
      // the copy independent. A null polygon stays null.
      TLcdAISPolygon copy = (TLcdAISPolygon) super.clone();
      if (polygon !=  null) {
        copy.polygon = (ILcd3DEditablePolygon) polygon.clone();
      }
      return copy;
    } catch (CloneNotSupportedException e) {
      // This turns the checked CloneNotSupportedException into an InternalError, so clone declares
      // no checked exception.
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  /**
   * Allows to compare two instances of this class.  If and only if the argument
   * object is of the same class and has a polygon equal to the polygon of this object,
   * the objects are equal.
   *
   * @param aObject the object to be compared.
   *
   * @return true if and only if the compared object is of the same
   *         class and has an equal polygon.
   */
  @Override
  public boolean equals(Object aObject) {
    if (this == aObject) {
      return true;
    }

    // Comparing exact classes instead of using instanceof means a subclass instance never equals a
    // TLcdAISPolygon.
    if (aObject == null || !this.getClass().equals(aObject.getClass())) {
      return false;
    }

    TLcdAISPolygon other = (TLcdAISPolygon) aObject;

    // Two empty wrappers are equal, and an empty wrapper never equals one that holds a polygon.
    if (this.polygon == null && other.polygon == null) {
      return true;
    }
    return this.polygon != null && other.polygon != null && this.polygon.equals(other.polygon);
  }


  @Override
  public int hashCode() {
    return polygon != null ? polygon.hashCode() : 0;
  }

}
