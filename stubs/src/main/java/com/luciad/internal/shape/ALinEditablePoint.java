// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.shape.ALcdPoint;
import com.luciad.shape.ILcdPoint;

/**
 * Base of the editable point classes: holds x, y and z and moves them. The 2D point classes keep z
 * at 0; the 3D point classes make the 3D edits part of their interface.
 */
public abstract class ALinEditablePoint extends ALcdPoint {

  /**
   * The x coordinate (longitude).
   */
  private double fX;

  /**
   * The y coordinate (latitude).
   */
  private double fY;

  /**
   * The z coordinate (height); stays 0 for 2D points.
   */
  private double fZ;

  /**
   * Creates a point at the given location.
   *
   * @param aX the x
   * @param aY the y
   * @param aZ the z
   */
  protected ALinEditablePoint(double aX, double aY, double aZ) {
    fX = aX;
    fY = aY;
    fZ = aZ;
  }

  @Override
  public double getX() {
    return fX;
  }

  @Override
  public double getY() {
    return fY;
  }

  @Override
  public double getZ() {
    return fZ;
  }

  /**
   * Moves this point to the x and y of the given point.
   *
   * @param aPoint the new location
   */
  public void move2D(ILcdPoint aPoint) {
    move2D(aPoint.getX(), aPoint.getY());
  }

  /**
   * Moves this point to the given x and y.
   *
   * @param aX the new x
   * @param aY the new y
   */
  public void move2D(double aX, double aY) {
    fX = aX;
    fY = aY;
  }

  /**
   * Shifts this point.
   *
   * @param aDeltaX the shift along x
   * @param aDeltaY the shift along y
   */
  public void translate2D(double aDeltaX, double aDeltaY) {
    fX += aDeltaX;
    fY += aDeltaY;
  }

  /**
   * Moves this point to the x, y and z of the given point.
   *
   * @param aPoint the new location
   */
  public void move3D(ILcdPoint aPoint) {
    move3D(aPoint.getX(), aPoint.getY(), aPoint.getZ());
  }

  /**
   * Moves this point to the given location.
   *
   * @param aX the new x
   * @param aY the new y
   * @param aZ the new z
   */
  public void move3D(double aX, double aY, double aZ) {
    fX = aX;
    fY = aY;
    fZ = aZ;
  }

  /**
   * Shifts this point.
   *
   * @param aDeltaX the shift along x
   * @param aDeltaY the shift along y
   * @param aDeltaZ the shift along z
   */
  public void translate3D(double aDeltaX, double aDeltaY, double aDeltaZ) {
    fX += aDeltaX;
    fY += aDeltaY;
    fZ += aDeltaZ;
  }
}
