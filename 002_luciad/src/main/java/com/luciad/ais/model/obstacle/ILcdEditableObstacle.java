package com.luciad.ais.model.obstacle;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * This interface is the base interface for all editable obstacles.
 */
public interface ILcdEditableObstacle extends ILcdObstacle, ILcd3DEditablePoint {

  /**
   * Sets whether this obstacle is lighted or not.
   *
   * @param aIsLighted the new lighted flag.
   */
  public void setLighted(boolean aIsLighted);
}
