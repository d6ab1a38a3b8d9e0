package com.luciad.ais.model.navaid;

/**
 * Base interface for TacanProvider objects.
 *
 */
public interface TacanProvider extends LocatedDataObject {

  /**
   * The TACAN is returned as a VorInfo, the same type DmeTacanProvider extends.
   */
  public VorInfo getTacan();

}
