package com.luciad.ais.model.ama;

/**
 * Additional features for the {@link ILcdAreaMinimumAltitude}.
 */
public interface ILcdAreaMinimumAltitudeFeature {

  /**
   * The altitude of a minimum area altitude.
   */
  String ALTITUDE = "Altitude";

  /**
   * The altitude unit of a minimum area altitude.
   */
  String ALTITUDE_UNIT = "Altitude unit";
}
