package com.luciad.ais.model.polygon;

import com.luciad.datamodel.ILcdDataObject;

/**
 * Interface for an AIS waypoint belonging to a refueling track.
 */
public interface RefuelingPoint extends ILcdDataObject, com.luciad.shape.ShapePoint {

  /**
   * Returns the position index in the track of this refueling point.
   *
   * @return the index
   */
  int getIndex();

}
