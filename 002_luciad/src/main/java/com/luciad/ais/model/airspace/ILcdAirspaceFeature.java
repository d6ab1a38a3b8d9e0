package com.luciad.ais.model.airspace;

/**
 * This interface is a collection of string constants which
 * correspond to the different airspace features defined in AIXM.
 */
public interface ILcdAirspaceFeature {

  /**
   * String constant to express a name feature.
   */
  public static final String NAME = "Name";

  /**
   * String constant to express a type feature.
   */
  public static final String TYPE = "Type";

  /**
   * String constant to express a upper limit feature.
   */
  public static final String UPPER_LIMIT = "Upper Limit";

  /**
   * String constant to express a upper limit unit feature.
   */
  public static final String UPPER_LIMIT_UNIT = "Upper Limit Unit";

  /**
   * String constant to express a upper limit reference feature.
   */
  public static final String UPPER_LIMIT_REFERENCE = "Upper Limit Reference";

  /**
   * String constant to express a lower limit feature.
   */
  public static final String LOWER_LIMIT = "Lower Limit";

  /**
   * String constant to express a lower limit unit feature.
   */
  public static final String LOWER_LIMIT_UNIT = "Lower Limit Unit";

  /**
   * String constant to express a lower limit reference feature.
   */
  public static final String LOWER_LIMIT_REFERENCE = "Lower Limit Reference";

  /**
   * String constant to express a class feature.
   */
  public static final String CLASS = "Class";

}
