package com.luciad.ais.model.aerodrome;

/**
 * The <code>ILcdAerodromeFeature</code> interface represents the aerodrome
 * dataset properties and its features.
 */
public interface ILcdAerodromeFeature {

  /**
   * Property name for the aerodrome identification
   */
  String IDENTIFICATION = "Identification";
  /**
   * Property name for the aerodrome name
   */
  String NAME = "Name";
  /**
   * Property name for the ICAO region
   */
  String ICAO_REGION = "ICAO Region";
  /**
   * Property name for the aerodrome operations type
   */
  String OPERATIONS_TYPE = "Operations Type";
  /**
   * Property name for the magnetic variation
   */
  String MAGNETIC_VARIATION = "Magnetic Variation";

}
