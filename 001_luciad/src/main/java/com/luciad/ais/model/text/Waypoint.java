package com.luciad.ais.model.text;

import com.luciad.shape.b.x;

/**
 * A waypoint is a 3D point and is described by several attributes.
 */
public interface Waypoint extends RoutePoint, x {

  /**
   * Sets the sequence number of this waypoint.<p/>
   * <p/>
   * The sequence number describes its position in the route.<p/>
   *
   * @param aSequenceNumber The new sequence number.
   */
  public void setSequenceNumber(int aSequenceNumber);

  /**
   * Sets the active status of this waypoint.<p/>
   *
   * @param aActive The new active status
   */
  public void setActive(boolean aActive);
}
