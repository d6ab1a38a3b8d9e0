/*
 * Presents a runway's direction slots as a list: get and set go straight to the Runway, while add
 * and remove keep AbstractList's unsupported-operation behaviour.
 */
package com.luciad.ais.model.aerodrome;

import java.util.AbstractList;

/**
 * A list view to the thresholds of a runway.
 *
 */
class RunwayDirectionList extends AbstractList {

  final Runway runway;

  RunwayDirectionList(Runway aRunway) {
    runway = aRunway;
  }

  public RunwayDataObject getRunway(int aIndex) {
    return runway.getRunway(aIndex);
  }

  /**
   * Counts filled slots only, so with just slot 1 filled the size is 1 and get(0) returns null.
   */
  public int size() {
    return runway.getRunwayCount();
  }

  public RunwayDataObject setThreshold(int aIndex, RunwayDataObject aThreshold) {
    RunwayDataObject oldThreshold = getRunway(aIndex);
    runway.setRunway(aIndex, aThreshold);
    return oldThreshold;
  }

  public Object set(int aIndex, Object aThreshold) {
    return setThreshold(aIndex, (RunwayDataObject) aThreshold);
  }

  public Object get(int aIndex) {
    return getRunway(aIndex);
  }
}
