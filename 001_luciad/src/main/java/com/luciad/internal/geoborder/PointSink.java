/*
 * Receives generated points one at a time as x, y and altitude.
 */
package com.luciad.internal.geoborder;

public interface PointSink {
  void addPoint( double fX, double fY, double altitude );
}
