package com.luciad.ais.model.navaid;

/*
   navaid is subclassed by TACAN.

This level represents a TACAN navigational aid.
   Other levels might inherit from it. It can contain an ILcdVOR  collocated navigational aid.
It extends the basic properties of a navigational aid of its superinterface.

It can for example be used in aeronautical data applications.
 */
public interface ILcdTACAN extends ILcdNavaid {
   /**
    * Counterpart of ILcdVOR.getCollocatedTACAN; it is set through
    * ILcdEditableTACAN.setCollocatedVOR.
    */
   public ILcdVOR getCollocatedVOR();
}
