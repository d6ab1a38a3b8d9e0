package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * Maps the extensions of the RunwayClinePoint class and their property names.
 * <p/>
 */
public class TLcdRunwayClinePointFeatureClassMapper extends TLcdFeatureClassMapper {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdRunwayClinePointFeatureClassMapper.class.getName());
  /**
   * Holds the one mapper returned by getInstance; it is null until the first call.
   */
  private static TLcdRunwayClinePointFeatureClassMapper instance = null;

  /**
   * Returns the singleton instance of this RunwayClinePointFeatureClassMapper class, creating it lazily on first use.
   * <p/>
   * The constructor of the FeatureClassMapper is <code>protected</code>, ensuring that it can be subclassed.
   *
   * @return the singleton instance of the mapper
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    // The instance is created on the first call and reused afterwards. The check is
    // synchronized.
    if (instance == null) {
      instance = new TLcdRunwayClinePointFeatureClassMapper();
    }
    return instance;
  }

  /**
   * The constructor is <code>protected</code> to allow subclassing.
   */
  protected TLcdRunwayClinePointFeatureClassMapper() {
  }

}
