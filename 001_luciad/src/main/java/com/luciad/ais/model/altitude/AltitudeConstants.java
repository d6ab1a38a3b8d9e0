package com.luciad.ais.model.altitude;

/**
 * Altitude names that should be used consistently.
 */
public interface AltitudeConstants {


  /** The name for the altitude. */
  String ALTITUDE = "Altitude";

  /** The name for the altitude unit. */
  String ALTITUDE_UNIT = "Altitude unit";
}
