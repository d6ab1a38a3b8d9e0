package com.luciad.ais.model.navaid;

/**
 * An interface representing a feature that has frequency information.
 */
public interface WidthNames {

  /**
   * These are the same literals as in FrequencyNames; change them together or the names drift
   * apart.
   */
  public static final String FREQUENCY = "Frequency";
  public static final String FREQUENCY_UNIT = "Frequency Unit";
  public static final String WIDTH = "Width";
}
