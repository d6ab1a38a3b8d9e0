package com.luciad.ais.model.procedure;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * Interface for a holding, which is a procedure about a significant point.
 */
public interface ILcdHolding extends ILcdProcedure, ILcdDataObject {

  /**
   * Returns the significant point this holding is defined about.
   * @return the significant point this holding is defined about.
   */
  public ILcdPoint getSignificantPoint();

}
