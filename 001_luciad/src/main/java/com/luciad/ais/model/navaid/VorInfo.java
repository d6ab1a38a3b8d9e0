package com.luciad.ais.model.navaid;

/**
 * getLocation yields the associated DME station, not coordinates.
 */
public interface VorInfo extends LocatedDataObject {

  //Getters

  /**
   * Returns the associated DME station.
   *
   * @return the DME station.
   */
  public DmeStation getLocation();

  /**
   * Returns the frequency information of this VOR.
   *
   * @return the frequency.
   */
  public TacanProvider getFrequency();

}
