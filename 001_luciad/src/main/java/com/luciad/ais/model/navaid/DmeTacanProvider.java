package com.luciad.ais.model.navaid;

/**
 * A positioned {@link VorInfo} with a collocated DME and TACAN.
 *
 */
public interface DmeTacanProvider extends VorInfo, Positioned {

  /**
   * DmeTacanNavaid stores the argument as is, so passing null clears the DME.
   */
  void setDme(DmeStation aDme);

  void setTacan(TacanProvider aTacan);
}
