package com.luciad.ais.model.airspace;

/**
 * Constants for the different airspace properties.
 */
public interface AirspaceProperties {

  /**
   * These are compile-time constants and get inlined into callers. Changing a value requires
   * recompiling every class that uses it.
   */
  public static final String NAME = "Name";
  public static final String TYPE = "Type";

  /**
   * Upper limit value.
   */
  public static final String UPPER_LIMIT = "Upper Limit";
  /**
   * Unit of the upper limit.
   */
  public static final String UPPER_LIMIT_UNIT = "Upper Limit Unit";
  /**
   * Reference for the upper limit.
   */
  public static final String UPPER_LIMIT_REFERENCE = "Upper Limit Reference";

  /**
   * Lower limit value.
   */
  public static final String LOWER_LIMIT = "Lower Limit";
  /**
   * Unit of the lower limit.
   */
  public static final String LOWER_LIMIT_UNIT = "Lower Limit Unit";
  /**
   * Reference for the lower limit.
   */
  public static final String LOWER_LIMIT_REFERENCE = "Lower Limit Reference";

  public static final String CLASS = "Class";
  public static final String CYCLE_DATE = "Cycle Date";

}
