package com.luciad.ais.model.navaid;

/*
   Represents a DME navigational aid.
 */
public interface ILcdEditableDME extends ILcdDME, ILcdEditableNavaid {
  /**
   * Sets the collocated VOR; getCollocatedVOR returns null when none.
   */
  public void setCollocatedVOR( ILcdVOR aVOR );

  public void setCollocatedNDB( ILcdNDB aNDB );
}
