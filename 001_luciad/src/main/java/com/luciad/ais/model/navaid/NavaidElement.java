package com.luciad.ais.model.navaid;

/**
 * A positioned navaid that has a DME.
 */
public interface NavaidElement extends Positioned, NavaidWithDme {

  /**
   * Sets the DME of this navaid; getDme is declared in NavaidWithDme.
   */
  public void setDme(DmeStation aDme);

}
