// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.lightspeed.label.algorithm;

/**
 * Candidate label locations around an object's anchor, tried in the given order, at a gap in
 * pixels from the anchor. Nothing places labels here, so they are not kept.
 */
public class TLspLabelLocationProvider {

  /**
   * A label location relative to the object's anchor point.
   */
  public enum Location {
    CENTER, NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST
  }

  /**
   * Creates a provider with the given gap and candidate locations.
   *
   * @param aGap       the distance in pixels between anchor and label
   * @param aLocations the candidate locations, in the order they are tried
   */
  public TLspLabelLocationProvider(int aGap, Location... aLocations) {
  }
}
