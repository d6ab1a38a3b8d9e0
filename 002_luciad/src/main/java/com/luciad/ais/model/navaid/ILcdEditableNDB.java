package com.luciad.ais.model.navaid;

/*
   Editable version of ILcdNDB.

   This editable version of navaid exposes a method for setting the collocated DME.
 */
public interface ILcdEditableNDB extends ILcdEditableNavaid, ILcdNDB {
  /**
   * Sets the collocated DME; getCollocatedDME returns null when none.
   */
  public void setCollocatedDME( ILcdDME aDME );
}
