package com.luciad.ais.model.refuelingtrack;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * This is a mutable representation of a refueling-track-point.
 */
public interface ILcdEditableRefuelingTrackPoint extends ILcdRefuelingTrackPoint, ILcd3DEditablePoint {
  /**
   * Sets the refueling-track-point sequence number.
   *
   * @param aSequenceNumber the refueling-track-point sequence number.
   */
  void setSequenceNumber( int aSequenceNumber );
}
