// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.shape.ALcdPoint;
import com.luciad.shape.ILcdPoint;

/**
 * Base of the editable point classes: holds x, y and z and moves them in 2D. The 3D point classes
 * add the z edits.
 */
public abstract class ALinEditablePoint extends ALcdPoint {

  /**
   * The x coordinate (longitude).
   */
  protected double fX;

  /**
   * The y coordinate (latitude).
   */
  protected double fY;

  /**
   * The z coordinate (height); stays 0 for 2D points.
   */
  protected double fZ;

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
}
