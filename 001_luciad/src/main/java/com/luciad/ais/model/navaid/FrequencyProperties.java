package com.luciad.ais.model.navaid;

/**
 * A class which contains properties representing a frequency.
 */
public interface FrequencyProperties extends IdentifierNames           {

  /**
   * The name of the FREQUENCY property.
   */
  public static final String FREQUENCY = "Frequency";

  /**
   * The name of the FREQUENCY_UNIT property.
   */
  public static final String FREQUENCY_UNIT = "Frequency Unit";

}
