package com.luciad.ais.model.obstacle;

/**
 * <p>
 * Interface containing the string constants that are used as names for the
 * features that describe an obstacle.
 * </p>
 */
public interface ILcdObstacleFeature {

  /**
   * Name of the feature containing the type of the obstacle.
   * @see TLcdObstacleType
   */
  public static final String TYPE = "Type";

  /**
   * Name of the feature containing the name of the obstacle.
   * @see String
   */
  public static final String NAME = "Name";

  /**
   * Name of the feature containing the lighted flag of the obstacle. If the
   * flag is set, the obstacle is lighted.
   * @see Boolean
   */
  public static final String LIGHTED_FLAG = "Lighted";

  /**
   * Name of the feature containing the grouped flag of the obstacles.  If the
   * flag is set, the obstacle is grouped.
   * @see Boolean
   */
  public static final String GROUP_FLAG = "Grouped";

  /**
   * Name of the feature containing the height of the obstacle.  The height
   * contains the height above the ground.
   * @see Integer
   */
  public static final String HEIGHT = "Height";

  /**
   * Name of the feature containing the unit of altitude of the height.
   * @see TLcdAltitudeUnit
   */
  public static final String HEIGHT_UNIT = "Height unit";

  /**
   * Name of the feature containing the elevation at the top of the obstacle.
   * The elevation is expressed relative to mean sea level.
   * @see Integer
   */
  public static final String ELEVATION_AT_TOP = "Elevation at top";

  /**
   * Name of the feature containing the unit of altitude of the elevation at the
   * top of the obstacle.
   * @see TLcdAltitudeUnit
   */
  public static final String ELEVATION_AT_TOP_UNIT = "Elevation at top unit";
}
