package com.luciad.ais.model.polygon;

/**
 * Interface with write access to the refueling airspace of a refueling track.
 */
public interface RefuelingAirspaceHolder extends RefuelingAirspaceProvider {

  /**
   * Sets the refueling airspace of this refueling track.
   *
   * @param refuelingAirspace the refueling airspace to set
   */
  void setRefuelingAirspace(RefuelingTrackProvider refuelingAirspace);

}
