package com.luciad.ais.model.refuelingtrack;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * This is an immutable representation of a refueling-track-point.
 *
 */
public interface ILcdRefuelingTrackPoint extends ILcdDataObject, ILcdPoint {
  /**
   * Returns the refueling-track-point sequence number.
   *
   * @return the refueling-track-point sequence number.
   */
  int getSequenceNumber( );
}
