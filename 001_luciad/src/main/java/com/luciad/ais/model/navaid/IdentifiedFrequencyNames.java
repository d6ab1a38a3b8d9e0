package com.luciad.ais.model.navaid;

/**
 * Property names of an identified feature that has a frequency.
 */
public interface IdentifiedFrequencyNames extends IdentifierNames {

  /**
   * These repeat the FrequencyNames literals and must stay identical to those strings.
   */
  public static final String FREQUENCY = "Frequency";
  public static final String FREQUENCY_UNIT = "Frequency Unit";
}
