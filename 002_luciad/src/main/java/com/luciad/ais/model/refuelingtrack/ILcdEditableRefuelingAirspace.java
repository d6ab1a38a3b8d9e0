package com.luciad.ais.model.refuelingtrack;

import com.luciad.ais.model.airspace.ILcdEditableAirspace;

/**
 * This a mutable representation of a refueling airspace.
 */
public interface ILcdEditableRefuelingAirspace extends ILcdEditableAirspace, ILcdRefuelingAirspace {

  /**
   * Sets the refueling track associated with this airspace.
   *
   * @param aTrack the refueling track to associate with this airspace.
   */
  void setRefuelingTrack( ILcdRefuelingTrack aTrack );

}
