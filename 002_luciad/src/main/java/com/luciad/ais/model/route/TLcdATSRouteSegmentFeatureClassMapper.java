/*
 * Gives each ATS route segment feature its value class in one shared mapper, built lazily by
 * getInstance. The constructor registers five features: type, level, distance as Float, distance
 * unit, and required navigation performance as String.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.route.type.TLcdATSRouteSegmentLevel;
import com.luciad.ais.model.route.type.TLcdATSRouteSegmentType;
import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.util.TLcdDistanceUnit;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * Mapper between features and their value types for the {@link ILcdATSRouteSegment ATSRouteSegment} data type.
 */
public class TLcdATSRouteSegmentFeatureClassMapper extends TLcdFeatureClassMapper {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdATSRouteSegmentFeatureClassMapper.class.getName());

  private static TLcdATSRouteSegmentFeatureClassMapper instance = null;

  /**
   * Returns the singleton instance of this class.
   *
   * @return The singleton instance of this class.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    // The method is synchronized, so two threads making the first call at the same time still
    // create only one instance.
    if (instance == null) {
      instance = new TLcdATSRouteSegmentFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdATSRouteSegmentFeatureClassMapper() {
    super();
    // All five registrations share one try block, so if LEVEL throws, the distance, unit and
    // navigation entries are never registered. The failure is only logged at trace level.
    try {
      register(ILcdATSRouteSegmentFeature.TYPE, TLcdATSRouteSegmentType.class);
      register(ILcdATSRouteSegmentFeature.LEVEL, TLcdATSRouteSegmentLevel.class);
      register(ILcdATSRouteSegmentFeature.DISTANCE, Float.class);
      register(ILcdATSRouteSegmentFeature.DISTANCE_UNIT, TLcdDistanceUnit.class);
      register(ILcdATSRouteSegmentFeature.REQUIRED_NAVIGATION_PERFORMANCE, String.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }
}
