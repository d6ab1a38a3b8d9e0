package com.luciad.ais.model.navaid;

/*
   navaid is subclassed by DME.

   DME is a navigational aid that represents a distance measuring equipment.
   It can be collocated with a VOR or an NDB.
 */
public interface ILcdDME extends ILcdNavaid {

  /**
   * Returns the collocated VOR or null if there is none.
   *
   * @return the collocated VOR or null
   */
  public ILcdVOR getCollocatedVOR();

  /**
   * Returns the collocated NDB or null if there is none.
   *
   * @return the collocated NDB or null
   */
  public ILcdNDB getCollocatedNDB();
}
