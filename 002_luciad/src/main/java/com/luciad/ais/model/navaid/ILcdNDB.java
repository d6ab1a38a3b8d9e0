package com.luciad.ais.model.navaid;

/*
   navaid is subclassed by NDB.

   ILcdNDB represents an NDB navigational aid.
   It can contain an ILcdDME collocated navigational aid.
   It extends the basic properties of a navigational aid of its superinterface.

   It can for example be used in aeronautical data applications.
 */
public interface ILcdNDB extends ILcdNavaid {

  /**
   * Returns the collocated DME or null if there is none.
   *
   * @return the collocated DME or null
   */
  public ILcdDME getCollocatedDME();
}
