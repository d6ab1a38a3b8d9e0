/*
 * Stores points as a count plus parallel x and y arrays. The arrays grow by one slot when an
 * insert finds them full and shrink by one slot on every removal. getPoint builds a new point from
 * the stored coordinates on each call, so editing the returned point leaves the list unchanged.
 */
package com.luciad.internal.geoborder;

import com.luciad.shape.ShapePoint;
import com.luciad.shape.shape2D.XYPoint;
import com.luciad.shape.shape2D.EditablePoint;
import com.luciad.shape.shape2D.EditablePointList;

/**
 * An editable list of 2D points that stores its coordinates in arrays.
 * Point objects are only created when {@link #getPoint(int)} is called.
 */
public class PointList implements EditablePointList, Cloneable {

  private int pointCount = 0;
  /**
   * The arrays start with one slot while the count is zero, so the first insert needs no growth.
   */
  private double[] xs = new double[1];
  private double[] ys = new double[1];

  public void translate2D( double dx, double dy ) {
    for ( int i = 0; i < getPointCount(); i++ ) {
      xs[i] = xs[i] + dx;
      ys[i] = ys[i] + dy;
    }
  }

  public void move2DPoint( int aIndex, double aX, double aY ) {
    xs[aIndex] = aX;
    ys[aIndex] = aY;
  }

  public void translate2DPoint( int aIndex, double deltaX, double deltaY ) {
    xs[aIndex] = xs[aIndex] + deltaX;
    ys[aIndex] = ys[aIndex] + deltaY;
  }

  @Override
  public void insert2DPoint( int aIndex, double aX, double aY ) {
    // Growing first guarantees a free slot at the end, which the shift below needs.
    ensureCapacity();
    if( aIndex < getPointCount() ) {
      // Shifting up to the array end drops only the last slot, which is free after ensureCapacity.
      // For example, count 2 grows to length 3, and an insert at 0 moves entries 0–1 to 1–2.
      System.arraycopy( xs, aIndex, xs, aIndex + 1, xs.length - aIndex - 1 );
      System.arraycopy( ys, aIndex, ys, aIndex + 1, ys.length - aIndex - 1 );
    }
    xs[aIndex] = aX;
    ys[aIndex] = aY;
    pointCount++;
  }

  @Override
  public void removePointAt( int aIndex ) {
    // Later entries move down one place before the arrays are cut by one, so the dropped last slot
    // holds no live point.
    for ( int j = aIndex; j < pointCount - 1; j++ ) {
      xs[j] = xs[j + 1];
      ys[j] = ys[j + 1];
    }
    pointCount--;
    xs = copyResized( xs, xs.length  - 1 );
    ys = copyResized( ys, ys.length  - 1 );
  }

  @Override
  public int getPointCount() {
    return pointCount;
  }

  @Override
  public ShapePoint getPoint( int index ) throws IndexOutOfBoundsException {
    return create2DEditablePoint( xs[index], ys[index] );
  }

  /**
   * Factory for EditablePoint instances. If extended, this factory can be used
   * to return more specialized EditablePoint implementations.
   */
  protected EditablePoint create2DEditablePoint( double x, double y ) {
    return new XYPoint( x, y );
  }

  private void ensureCapacity() {
    // Growth is one slot at a time, so each insert into a full list copies both arrays.
    if ( pointCount >= xs.length ) {
      xs = copyResized( xs, xs.length + 1 );
      ys = copyResized( ys, ys.length + 1 );
    }
  }

  private static double[] copyResized( double[] source, int newSize ) {
    double[] newCoords = new double[newSize];
    // Copying the shorter length truncates the tail when shrinking and leaves zeros at the end
    // when growing.
    System.arraycopy( source, 0, newCoords, 0, Math.min( source.length, newSize ) );
    return newCoords;
  }

  @Override
  public Object clone() {
    try {
      // super.clone shares the arrays, so they are replaced with copies to let the clone and the
      // original change independently.
      PointList clone = (PointList) super.clone();
      clone.pointCount = pointCount;
      clone.xs = copyResized( xs, xs.length );
      clone.ys = copyResized( ys, ys.length );
      return clone;
    } catch ( CloneNotSupportedException e ) {
      throw new InternalError( "Clone not support for " + getClass() );
    }
  }
}
