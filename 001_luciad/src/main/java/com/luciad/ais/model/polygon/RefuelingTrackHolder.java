package com.luciad.ais.model.polygon;

import com.luciad.ais.model.airspace.EditableAirspaceBoundary;

/**
 * Interface with read and write access to the refueling track of a refueling airspace.
 */
public interface RefuelingTrackHolder extends EditableAirspaceBoundary, RefuelingTrackProvider {

  /**
   * Sets the refueling track of this refueling airspace.
   *
   * @param refuelingTrack the refueling track to set
   */
  void setRefuelingTrack(RefuelingAirspaceProvider refuelingTrack);

}
