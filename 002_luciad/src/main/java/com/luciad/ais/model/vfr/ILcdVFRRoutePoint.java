package com.luciad.ais.model.vfr;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * Interface for a VFR Route Point.
 */
public interface ILcdVFRRoutePoint extends ILcdDataObject, ILcdPoint {

  /**
   * Returns the sequence number of this route point.
   * @return the sequence number of this route point.
   */
  public int getSequenceNumber();

  /**
   * Returns true if the route is offset, false otherwise
   * @return true if the route is offset, false otherwise.
   */
  public boolean isOffset();
}
