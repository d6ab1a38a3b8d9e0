package com.luciad.ais.model.refuelingtrack;

import com.luciad.ais.model.airspace.ILcdAirspace;

/**
 * This is an immutable representation of a refueling airspace.
 */
public interface ILcdRefuelingAirspace extends ILcdAirspace {

  /**
   * Returns the refueling track associated with this airspace.
   *
   * @return the refueling track associated with this airspace.
   */
  ILcdRefuelingTrack getRefuelingTrack( );

}
