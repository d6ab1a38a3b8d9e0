package com.luciad.ais.shape;

import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;
import com.luciad.util.TLcdOutOfBoundsException;

/**
 * Implementation of the ILcd3DEditablePoint interface that delegates
 * to a wrapped ILcd3DEditablePoint.
 *
 * @see ILcd3DEditablePoint
 */
public class TLcdAISPoint implements ILcd3DEditablePoint {

  /**
   * Null after the default constructor; every method except clone and equals dereferences it and
   * throws NullPointerException until setLocation is called.
   */
  private ILcd3DEditablePoint point;

  // Library-internal initialization call.
  static {
    TLcdOutOfBoundsException.internal(new byte[]{-90, -35, 110});
  }

  /**
   * Default constructor.
   */
  public TLcdAISPoint() {
  }

  
  /**
   * Creates a new instance of TLcdAISPoint from the given point.
   *
   * @param aPoint the ILcd3DEditablePoint.
   */
  public TLcdAISPoint(ILcd3DEditablePoint aPoint) {
    // The given point itself is wrapped, not a copy, so later changes to aPoint show through this
    // object.
    setLocation(aPoint);
  }

  
  /**
   * (Re)sets the location at which an object has to  be displayed on the map.
   *
   * @param aPoint the location of the object on the map.
   */
  public void setLocation(ILcd3DEditablePoint aPoint) {
    // Stores the reference as given; passing null returns this object to the empty state.
    point = aPoint;
  }


  /**
   * Returns the x projected center coordinate of the point.
   * The coordinate is expressed in the coordinate system of
   * the point.
   *
   * @return the x projected center coordinate of the point.
   */
  public double getX() {
    return point.getX();
  }


  /**
   * Returns the y projected center coordinate of the point.
   * The coordinate is expressed in the coordinate system of
   * the point.
   *
   * @return the y projected center coordinate of the point.
   */
  public double getY() {
    return point.getY();
  }


  /**
   * Returns the z projected center coordinate of the point.
   * The coordinate is expressed in the coordinate system of
   * the point.
   *
   * @return the z projected center coordinate of the point.
   */
  public double getZ() {
    return point.getZ();
  }


  /**
   * Returns the cos of the x projected center coordinate of the point.
   * The coordinate is expressed in the coordinate system of
   * the point.
   *
   * @return the cos of the x projected center coordinate of the point.
   */
  public double getCosX() {
    return point.getCosX();
  }


  /**
   * Returns the cos of the y projected center coordinate of the point.
   * The coordinate is expressed in the coordinate system of
   * the point.
   *
   * @return the cos of the y projected center coordinate of the point.
   */
  public double getCosY() {
    return point.getCosY();
  }


  /**
   * Returns the sin of the x projected center coordinate of the point.
   * The coordinate is expressed in the coordinate system of
   * the point.
   *
   * @return the sin of the x projected center coordinate of the point.
   */
  public double getSinX() {
    return point.getSinX();
  }


  /**
   * Returns the sin of the y projected center coordinate of the point.
   * The coordinate is expressed in the coordinate system of
   * the point.
   *
   * @return the sin of the y projected center coordinate of the point.
   */
  public double getSinY() {
    return point.getSinY();
  }


  /**
   * Returns the tan of the x projected center coordinate of the point.
   * The coordinate is expressed in the coordinate system of
   * the point.
   *
   * @return the tan of the x projected center coordinate of the point.
   */
  public double getTanX() {
    return point.getTanX();
  }


  /**
   * Returns the tan of the y projected center coordinate of the point.
   * The coordinate is expressed in the coordinate system of
   * the point.
   *
   * @return the tan of the y projected center coordinate of the point.
   */
  public double getTanY() {
    return point.getTanY();
  }


  /**
   * Returns a copy of this instance that holds a clone of the wrapped point.
   *
   * @return a copy of this instance.
   */
  public Object clone() {
    try {
      // super.clone copies only the field reference, so the point is cloned separately and the
      // copy does not share it with this object. A null point stays null.
      TLcdAISPoint copy = (TLcdAISPoint) super.clone();
      if (point !=  null) {
        copy.point = (ILcd3DEditablePoint) point.clone();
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
   * object is of the same class and has a point equal to the point of this object,
   * the objects are equal.
   *
   * @param aObject the object to be compared.
   *
   * @return true if and only if the compared object is of the same
   *         class and has an equal point.
   */
  @Override
  public boolean equals(Object aObject) {

    if (this == aObject) {
      return true;
    }

    // Comparing exact classes instead of using instanceof means a subclass instance never equals a
    // TLcdAISPoint, which keeps equals symmetric.
    if (aObject == null || !this.getClass().equals(aObject.getClass())) {
      return false;
    }

    TLcdAISPoint other = (TLcdAISPoint) aObject;
    // Two empty wrappers are equal, and an empty wrapper never equals one that holds a point.
    if (this.point == null && other.point == null) {
      return true;
    }
    return this.point != null && other.point != null && this.point.equals(other.point);
  }

  @Override
  public int hashCode() {
    return point == null ? 0 : point.hashCode();
  }

  @Override
  public ILcd2DEditablePoint cloneAs2DEditablePoint() {
    // The wrapped point makes the clone, so it decides the type of the result.
    return point.cloneAs2DEditablePoint();
  }

  @Override
  public ILcd3DEditablePoint cloneAs3DEditablePoint() {
    return point.cloneAs3DEditablePoint();
  }

  @Override
  public ILcdPoint getFocusPoint() {
    return point.getFocusPoint();
  }

  @Override
  public boolean contains2D(ILcdPoint aPoint) {
    return point.contains2D(aPoint);
  }

  @Override
  public boolean contains2D(double x, double y) {
    return point.contains2D(x, y);
  }

  @Override
  public boolean contains3D(ILcdPoint aPoint) {
    return point.contains3D(aPoint);
  }

  @Override
  public boolean contains3D(double x, double y, double z) {
    return point.contains3D(x, y, z);
  }

  @Override
  public ILcdBounds getBounds() {
    return point.getBounds();
  }

  @Override
  public void move2D(ILcdPoint aPoint) {
    point.move2D(aPoint);
  }

  @Override
  public void move2D(double x, double y) {
    point.move2D(x, y);
  }

  @Override
  public void translate2D(double x, double y) {
    point.translate2D(x, y);
  }

  @Override
  public void move3D(ILcdPoint aPoint) {
    point.move3D(aPoint);
  }

  @Override
  public void move3D(double x, double y, double z) {
    point.move3D(x, y, z);
  }

  @Override
  public void translate3D(double x, double y, double z) {
    point.translate3D(x, y, z);
  }
}
