package com.luciad.ais.model.navaid;

/*
   Represents a VOR navigational aid.
 */
public interface ILcdEditableVOR extends ILcdEditableNavaid, ILcdVOR {
   /**
    * A VOR can have a DME and a TACAN at once.
    */
   public void setCollocatedDME( ILcdDME aDME );

   public void setCollocatedTACAN( ILcdTACAN aTACAN );
}
