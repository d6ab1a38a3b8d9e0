package com.luciad.ais.model.route;

/**
 * Describes the properties for the data type {@link ILcdATSRouteSegment}
 */
public interface ILcdATSRouteSegmentFeature extends ILcdRouteSegmentFeature {
  /**
   * The type of the route.
   */
  String TYPE = "Type";
  /**
   * The airspace level.
   */
  String LEVEL = "Level";
  /**
   * The length of the route segment.
   */
  String DISTANCE = "Distance";
  /**
   * The unit of the distance of the route segment.
   */
  String DISTANCE_UNIT = "Distance unit";
  /**
   * The navigation performance of the route segment.
   */
  String REQUIRED_NAVIGATION_PERFORMANCE = "Required navigation performance";
}
