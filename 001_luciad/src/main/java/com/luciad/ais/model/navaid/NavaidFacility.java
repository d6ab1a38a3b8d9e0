package com.luciad.ais.model.navaid;

/**
 * A positioned DME station.
 */
public interface NavaidFacility extends DmeStation, Positioned {

  /**
   * Sets the {@link com.luciad.ais.model.navaid.VorInfo} of this facility.
   *
   * @param aVor the VOR
   */
  public void setVor(VorInfo aVor);

  /**
   * Links the navaid with a DME to this facility; no matching getter is declared here.
   */
  public void setNavaidWithDme(NavaidWithDme aNavaid);

}
