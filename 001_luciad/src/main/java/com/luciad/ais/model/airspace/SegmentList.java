/*
 * Presents a segmented boundary's legs as a live java.util.List. Reads, appends and inserts go
 * straight to the owner, so changes made through either view show in the other.
 */
package com.luciad.ais.model.airspace;

import java.util.AbstractList;

class SegmentList extends AbstractList {
  final SegmentedAirspaceBoundary owner;

  SegmentList(SegmentedAirspaceBoundary owner) {
    this.owner = owner;
  }

  public AirspaceLeg getSegment(int index) {
    return owner.getAirspaceLeg(index);
  }

  public int size() {
    return owner.getAirspaceLegCount();
  }

  public boolean addSegment(AirspaceLeg segment) {
    owner.addLeg(segment);
    return true;
  }

  public void insertSegment(int pos, AirspaceLeg segment) {
    owner.insertLeg(segment, pos);
  }

  /**
   * Elements are cast to AirspaceLeg, so adding any other type throws ClassCastException; set and
   * remove are not overridden, so AbstractList makes them throw UnsupportedOperationException.
   */
  public void add(int pos, Object element) {
    insertSegment(pos, (AirspaceLeg) element);
  }

  public Object get(int index) {
    return getSegment(index);
  }

  public boolean add(Object o) {
    return addSegment((AirspaceLeg) o);
  }
}
