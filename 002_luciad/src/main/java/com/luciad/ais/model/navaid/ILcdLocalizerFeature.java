package com.luciad.ais.model.navaid;

/**
 * Contains constants to define a localizer.
 */
public interface ILcdLocalizerFeature {

  /**
   * Frequency unit property name
   */
  public final static String FREQUENCY_UNIT = "Frequency Unit";
  /**
   * Frequency of the localizer signal in "Frequency Unit"
   */
  public final static String FREQUENCY = "Frequency";
  /**
   * The width of the localizer.
   */
  public final static String WIDTH = "Width";
}
