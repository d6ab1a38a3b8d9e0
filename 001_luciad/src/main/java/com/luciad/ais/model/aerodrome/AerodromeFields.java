/*
 * Names under which AerodromeDefinition registers its five aerodrome feature keys.
 */
package com.luciad.ais.model.aerodrome;

public interface AerodromeFields {
  String IDENTIFICATION = "Identification";
  String NAME = "Name";
  String ICAO_REGION = "ICAO Region";
  String OPERATIONS_TYPE = "Operations Type";
  String MAGNETIC_VARIATION = "Magnetic Variation";
}
