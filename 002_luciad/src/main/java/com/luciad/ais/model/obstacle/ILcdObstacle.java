package com.luciad.ais.model.obstacle;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * This interface is the base interface for all obstacles.
 */
public interface ILcdObstacle extends ILcdDataObject, ILcdPoint {

  /**
   * Indicates whether this obstacle is lighted or not.
   * 
   * @return true if this obstacle is lighted, false otherwise.
   */
  public boolean isLighted();
}
