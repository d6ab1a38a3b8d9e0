/*
 * Point leg holding a type and a private copy of its parameter values; setParameters copies them
 * into a caller's array, and clone gives each copy its own values.
 */
package com.luciad.ais.route;

/**
 * A leg at a point, with a type and an array of parameters.
 */
public class CoordinateLeg extends Point3DDelegate implements PointLeg {

  private int fType;
  private double[] coords = new double[0];

  public CoordinateLeg() {
    this(1);
  }

  public CoordinateLeg(int type) {
    this.fType = type;
  }

  @Override
  public void setPointParameters(double[] someCoords) {
    // Copies the input, so later changes to the caller's array do not reach the leg.
    coords = new double[someCoords.length];
    for (int i = 0; i < coords.length; i++) {
      coords[i] = someCoords[i];
    }
  }

  @Override
  public int getType() {
    return fType;
  }

  @Override
  public int getParameterCount() {
    return coords.length;
  }

  @Override
  public void setParameters(double[] values) {
    // Fills the caller's array, which needs at least getParameterCount entries.
    for (int i = 0; i < coords.length; i++) {
      values[i] = coords[i];
    }
  }

  /**
   * Returns the stored array itself, not a copy.
   */
  protected double[] getCoordinateArray() {
    return coords;
  }

  @Override
  public Object clone() {
    CoordinateLeg rtn = (CoordinateLeg) super.clone();
    rtn.coords = (double[]) coords.clone();
    return rtn;
  }
}
