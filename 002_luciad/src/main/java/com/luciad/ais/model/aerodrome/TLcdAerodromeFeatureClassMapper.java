package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.aerodrome.type.TLcdAerodromeOperationsType;
import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * The class maps aerodrome feature names onto feature classes.
 * This implementation is a singleton.
 *
 * @see com.luciad.ais.model.aerodrome.ILcdAerodromeFeature
 */
public class TLcdAerodromeFeatureClassMapper extends TLcdFeatureClassMapper {
  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdAerodromeFeatureClassMapper.class.getName());

  private static TLcdAerodromeFeatureClassMapper instance;

  /**
   * Returns the singleton instance of this class.
   * @return the singleton instance of this class
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdAerodromeFeatureClassMapper();
    }
    return instance;
  }

  /**
   * Constructor for FeatureClassMapper. The aerodrome feature names and classes are bound.
   */
  protected TLcdAerodromeFeatureClassMapper() {
    // An IllegalArgumentException from one register call skips every register call after it. It is
    // logged only at trace level.
    try {
      register(ILcdAerodromeFeature.IDENTIFICATION, String.class);
      register(ILcdAerodromeFeature.NAME, String.class);
      register(ILcdAerodromeFeature.ICAO_REGION, String.class);
      register(ILcdAerodromeFeature.OPERATIONS_TYPE, TLcdAerodromeOperationsType.class);
      register(ILcdAerodromeFeature.MAGNETIC_VARIATION, String.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }
}
