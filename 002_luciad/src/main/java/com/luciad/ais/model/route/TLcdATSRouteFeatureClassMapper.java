package com.luciad.ais.model.route;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * Mapper between features and their value types for the {@link ILcdATSRoute ATSRoute} data type.
 */
public class TLcdATSRouteFeatureClassMapper extends TLcdFeatureClassMapper {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdATSRouteFeatureClassMapper.class.getName());

  private static TLcdATSRouteFeatureClassMapper instance = null;

  /**
   * Returns the singleton instance of this class.
   *
   * @return The singleton instance of this class.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdATSRouteFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdATSRouteFeatureClassMapper() {
    super();
    try {
      // Identifier values are mapped to String.
      register(ILcdATSRouteFeature.IDENTIFIER, String.class);
    } catch (IllegalArgumentException e) {
      // A rejected registration is only logged at trace level. The mapper is still created, just
      // without the Identifier mapping.
      sLogger.trace("An exception occurred: " + e);
    }
  }
}
