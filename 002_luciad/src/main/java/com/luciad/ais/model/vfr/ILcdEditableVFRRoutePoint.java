package com.luciad.ais.model.vfr;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Interface for a VFR Route Point which can be edited.
 */
public interface ILcdEditableVFRRoutePoint extends ILcdVFRRoutePoint, ILcd3DEditablePoint {

  /**
   * Set the sequence number of this route point.
   *
   * @param aSequenceNumber the sequence number which needs to be set.
   */
  void setSequenceNumber(int aSequenceNumber);

  /**
   * Set the offset.  True means this is an offset route. False means this is not an offset route.
   * @param aOffset the offset (true) or no offset (false).
   */
  void setOffset( boolean aOffset);
}
