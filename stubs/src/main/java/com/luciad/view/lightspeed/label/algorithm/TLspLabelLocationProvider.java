// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.label.algorithm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Candidate label locations around an object's anchor, tried in the given order, at a gap in
 * pixels from the anchor.
 */
public class TLspLabelLocationProvider {

  /**
   * A label location relative to the object's anchor point.
   */
  public enum Location {
    CENTER, NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST
  }

  private final int fGap;
  private final List<Location> fLocations;

  /**
   * Creates a provider with the given gap and candidate locations.
   *
   * @param aGap       the distance in pixels between anchor and label
   * @param aLocations the candidate locations, in the order they are tried
   */
  public TLspLabelLocationProvider(int aGap, Location... aLocations) {
    fGap = aGap;
    fLocations = Collections.unmodifiableList(Arrays.asList(aLocations.clone()));
  }

  /**
   * Returns the distance in pixels between anchor and label.
   */
  public int getGap() {
    return fGap;
  }

  /**
   * Returns the candidate locations, in the order they are tried.
   */
  public List<Location> getLocations() {
    return fLocations;
  }
}
