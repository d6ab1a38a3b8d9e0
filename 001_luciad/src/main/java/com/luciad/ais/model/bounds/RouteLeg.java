/*
 * A CoordinateLeg that stores a settable index, which stays 0 until setIndex is called; the
 * no-argument constructor passes an initial capacity of 1.
 */
package com.luciad.ais.model.bounds;

import com.luciad.ais.route.CoordinateLeg;

/**
 * Coordinate-based implementation of an IndexedLeg.
 */
public class RouteLeg extends CoordinateLeg implements IndexedLeg {

  private int index;

  public RouteLeg() {
    super(1);
  }

  public RouteLeg(int aInitialCapacity) {
    super(aInitialCapacity);
  }

  @Override
  public int getIndex() {
    return index;
  }

  @Override
  public void setIndex(int aIndex) {
    index = aIndex;
  }

}
