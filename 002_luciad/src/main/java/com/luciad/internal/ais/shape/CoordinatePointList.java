/*
 * Stores an editable 2D point list as two parallel coordinate arrays, xs and ys, and pointCount
 * says how many leading entries are in use. An insert grows both arrays by one slot when they are
 * full. A removal shifts later points down and then shrinks both arrays by one. Points are handed
 * out as fresh objects built from the stored coordinates, and clone copies both arrays.
 */
package com.luciad.internal.ais.shape;

import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;
import com.luciad.shape.shape2D.ILcd2DEditablePointList;
import com.luciad.shape.shape2D.TLcdXYPoint;

public class CoordinatePointList implements ILcd2DEditablePointList, Cloneable {
  /**
   * Only indices below this count hold points; xs and ys are always resized together and keep the
   * same length.
   */
  private int pointCount = 0;
  private double[] xs = new double[1];
  private double[] ys = new double[1];

  public void translate2D(double aX, double aY) {
    for (int i = 0; i < getPointCount(); i++) {
      xs[i] += aX;
      ys[i] += aY;
    }
  }

  public void move2DPoint(int aIndex, double aX, double aY) {
    xs[aIndex] = aX;
    ys[aIndex] = aY;
  }

  public void translate2DPoint(int aIndex, double aX, double aY) {
    xs[aIndex] += aX;
    ys[aIndex] += aY;
  }

  public void insert2DPoint(int aIndex, double aX, double aY) {
    // Grows both arrays by one slot when they are full, so the shift below has room for the last
    // point.
    ensureCapacity();
    if (aIndex < getPointCount()) {
      // Shifts the tail one slot right to free aIndex; appending at an aIndex equal to the count
      // skips the shift.
      System.arraycopy(xs, aIndex, xs, aIndex + 1, xs.length - aIndex - 1);
      System.arraycopy(ys, aIndex, ys, aIndex + 1, ys.length - aIndex - 1);
    }
    xs[aIndex] = aX;
    ys[aIndex] = aY;
    pointCount++;
  }

  public void removePointAt(int aIndex) {
    // Closes the gap by moving each later point one slot left.
    for (int i = aIndex; i < pointCount - 1; i++) {
      xs[i] = xs[i + 1];
      ys[i] = ys[i + 1];
    }

    pointCount--;
    xs = copyOf(xs, xs.length - 1);
    ys = copyOf(ys, ys.length - 1);
  }

  public int getPointCount() {
    return pointCount;
  }

  public ILcdPoint getPoint( int i ) throws IndexOutOfBoundsException {
    // Builds a new point on each call, so editing the returned point leaves the list unchanged;
    // subclasses can override the factory below to choose the point type.
    return create2DEditablePoint(xs[i], ys[i]);
  }

  protected ILcd2DEditablePoint create2DEditablePoint( double aX, double aY ) {
    return new TLcdXYPoint(aX, aY);
  }

  private void ensureCapacity() {
    if (pointCount >= xs.length) {
      xs = copyOf(xs, xs.length + 1);
      ys = copyOf(ys, ys.length + 1);
    }
  }

  private static double[] copyOf(double[] original, int newLength) {
    double[] copy = new double[newLength];
    System.arraycopy(original, 0, copy, 0, Math.min(original.length, newLength));
    return copy;
  }

  public Object clone() {
    try {
      CoordinatePointList kloon = (CoordinatePointList) super.clone();
      kloon.pointCount = pointCount;
      // Copies the arrays so the clone and the original do not share coordinate storage.
      kloon.xs = copyOf(xs, xs.length);
      kloon.ys = copyOf(ys, ys.length);
      return kloon;
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not support for " + getClass());
    }
  }

}
