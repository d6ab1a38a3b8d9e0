package com.luciad.ais.model.refuelingtrack;

/**
 * This is a mutable representation of the refueling track.
 */
public interface ILcdEditableRefuelingTrack extends ILcdRefuelingTrack {

  /**
   * Sets the refueling airspace associated with this refueling track.
   *
   * @param aAirspace the refueling airspace to associate with this refueling track.
   */
  void setRefuelingAirspace( ILcdRefuelingAirspace aAirspace );

}
