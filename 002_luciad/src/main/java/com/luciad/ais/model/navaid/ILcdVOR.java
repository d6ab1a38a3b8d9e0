package com.luciad.ais.model.navaid;

/*
   navaid is subclassed by VOR.

   ILcdVOR represents a VOR navigational aid. It can contain an ILcdTACAN  or ILcdDME collocated navigational aids.
   It extends the basic properties of a navigational aid of its superinterface.

   It can for example be used in aeronautical data applications.
 */
public interface ILcdVOR extends ILcdNavaid {

  /**
   * Returns the collocated DME or null if there is none.
   *
   * @return the collocated DME or null
   */
  public ILcdDME getCollocatedDME();

  /**
   * Returns the collocated TACAN or null if there is none.
   *
   * @return the collocated TACAN or null
   */
  public ILcdTACAN getCollocatedTACAN();
}
