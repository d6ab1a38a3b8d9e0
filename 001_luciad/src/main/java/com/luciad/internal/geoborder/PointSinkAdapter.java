/*
 * Adapts a point sink to an editable point list by appending each point's x and y at the end and
 * dropping the altitude.
 */
package com.luciad.internal.geoborder;

import com.luciad.shape.shape2D.EditablePointList;

class PointSinkAdapter implements PointSink {

  private EditablePointList sink;

  public PointSinkAdapter( EditablePointList aPointList ) {
    this.sink = aPointList;
  }

  @Override
  public void addPoint( double fX, double fY, double altitude ) {
    sink.insert2DPoint( sink.getPointCount(), fX, fY );
  }
}
