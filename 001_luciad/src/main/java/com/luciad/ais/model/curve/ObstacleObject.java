package com.luciad.ais.model.curve;

import com.luciad.shape.b.x;

/**
 * A data object representing an obstacle shape.
 */
public interface ObstacleObject extends LightableDataObject, x {

  /**
   * Sets the lighted state for this obstacle.
   *
   * @param aLightedState the new lighted state for this obstacle.
   */
  void setLighted(boolean aLightedState);

}
