/*
 * Adds operations to AirwaySegmentData for inserting, appending and removing segments; both insert
 * methods return an int.
 */
package com.luciad.ais.model.route;

public interface SegmentList extends AirwaySegmentData {
  int insertSegment(AirwaySegment aSegment, int aIndex);

  int addSegment(AirwaySegment aSegment);

  void removeSegment(AirwaySegment aSegment);

  void removeSegmentAt(int aIndex);
}
