package com.luciad.ais.model.navaid;

/**
 * Contains constants to define a glide path.
 */
public interface ILcdGlidePathFeature {

  /**
   * Frequency unit property name
   */
  public final static String FREQUENCY_UNIT = "Frequency Unit";

  /**
   * Frequency of the glide path signal in "Frequency Unit"
   */
  public final static String FREQUENCY = "Frequency";

  /**
   * The angle of the glide path
   */
  public final static String GLIDE_PATH_ANGLE = "Glide path Angle";
}
