package com.luciad.ais.model.navaid;

/**
 * A located data object that has a DME.
 */
public interface NavaidWithDme extends LocatedDataObject {

  /**
   * Returns the DME station; DmeTacanNavaid exposes its own DME through getCollocatedDme instead.
   */
  public DmeStation getDme();

}
