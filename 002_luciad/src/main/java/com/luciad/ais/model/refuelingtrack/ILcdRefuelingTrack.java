package com.luciad.ais.model.refuelingtrack;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPolyline;

/**
 * This is an immutable representation of a refueling-track.
 *
 */
public interface ILcdRefuelingTrack extends ILcdDataObject, ILcdPolyline {

  /**
   * Returns the refueling airspace associated with this refueling track.
   *
   * @return the refueling airspace associated with this refueling track.
   */
  ILcdRefuelingAirspace getRefuelingAirspace();

}
