package com.luciad.ais.model.navaid;

/**
 * An interface representing a feature that has a frequency.
 */
public interface FrequencyNames {

  /**
   * "Frequency" and "Frequency Unit" must match the names FrequencyDataType registers, and the
   * same literals are repeated in sibling interfaces.
   */
  public static final String FREQUENCY = "Frequency";
  public static final String FREQUENCY_UNIT = "Frequency Unit";
  public static final String GLIDE_PATH_ANGLE = "Glide path Angle";
}
