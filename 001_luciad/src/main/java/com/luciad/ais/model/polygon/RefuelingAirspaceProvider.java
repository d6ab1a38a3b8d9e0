package com.luciad.ais.model.polygon;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.Polyline;

/**
 * Interface with read access to the refueling airspace of a refueling track.
 */
public interface RefuelingAirspaceProvider extends ILcdDataObject, Polyline {
  /**
   * Returns the refueling airspace of this refueling track.
   *
   * @return the refueling airspace
   */
  RefuelingTrackProvider getRefuelingAirspace();


}
