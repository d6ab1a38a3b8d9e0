package com.luciad.ais.model.polygon;

import com.luciad.ais.model.airspace.AirspaceBoundary;

/**
 * Provides access to the refueling track of a refueling airspace.
 */
public interface RefuelingTrackProvider extends AirspaceBoundary {

  /**
   * Returns the refueling track of this refueling airspace.
   *
   * @return the refueling track
   */
  RefuelingAirspaceProvider getRefuelingTrack();

}
