package com.luciad.ais.model.text;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.D;

/**
 * The points that define a route.<p/>
 */
public interface RoutePoint extends ILcdDataObject, D {

  /**
   * Returns the sequence number.<p/>
   * <p/>
   * The sequence number denotes the position of this route point within a route.
   *
   * @return The sequence number.
   */
  public int getSequenceNumber();

  /**
   * Returns the active status of this route point.
   *
   * @return <code>true</code> if this route point is active
   */
  public boolean isActive();
}
