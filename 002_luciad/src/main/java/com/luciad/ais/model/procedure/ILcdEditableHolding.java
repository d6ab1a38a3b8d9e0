package com.luciad.ais.model.procedure;

import com.luciad.shape.ILcdPoint;

/**
 * Holding procedure interface that features editable methods.
 */
public interface ILcdEditableHolding extends ILcdEditableProcedure, ILcdHolding {

  /**
   * Sets the significant point.
   * @param aSignificantPoint the significant point.
   */
  public void setSignificantPoint( ILcdPoint aSignificantPoint );

}
