package com.luciad.ais.model.navaid;

/**
 * An interface representing a feature that has frequency information.
 */
public interface MarkerNames {

  public static final String MARKER_TYPE = "Marker Type";

  /**
   * These repeat the FrequencyNames literals and must be changed together with them.
   */
  public static final String FREQUENCY = "Frequency";
  public static final String FREQUENCY_UNIT = "Frequency Unit";
}
