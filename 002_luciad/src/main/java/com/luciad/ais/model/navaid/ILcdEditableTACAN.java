package com.luciad.ais.model.navaid;

/*
   Represents a TACAN navigational aid.
 */
public interface ILcdEditableTACAN extends ILcdEditableNavaid, ILcdTACAN {
  /**
   * Sets the VOR that ILcdTACAN.getCollocatedVOR returns.
   */
  public void setCollocatedVOR( ILcdVOR aVOR );
}
