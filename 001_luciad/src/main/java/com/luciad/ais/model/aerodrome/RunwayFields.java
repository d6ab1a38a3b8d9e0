/*
 * Names of the runway fields: identifier, magnetic heading, length and its unit, and true bearing.
 */
package com.luciad.ais.model.aerodrome;

public interface RunwayFields {
  String IDENTIFIER = "Identifier";
  String MAGNETIC_HEADING = "Magnetic heading";
  String RUNWAY_LENGTH = "Runway Length";
  String RUNWAY_LENGTH_UNIT = "Runway Length Unit";
  String TRUE_BEARING = "True Bearing";
}
