/*
 * Receives points one at a time as longitude, latitude and height.
 */
package com.luciad.internal.ais.shape;

public interface PointConsumer {
  void acceptPoint(double lon, double lat, double height);
}
