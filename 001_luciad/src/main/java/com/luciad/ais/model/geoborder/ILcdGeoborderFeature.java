package com.luciad.ais.model.geoborder;

/**
 * Constants for the names of the fields of the data model types in this package.
 */
public interface ILcdGeoborderFeature {
  /**
   * Registered by TLcdGeoborderFeatureClassMapper: hM with String, hN with a.a.
   */
  String hM = "Name";
  String hN = "Type";
}
