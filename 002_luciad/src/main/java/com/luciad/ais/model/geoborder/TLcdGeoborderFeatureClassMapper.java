/*
 * Keeps one lazily created shared mapper that registers the geoborder name feature as String and
 * the type feature as TLcdGeoborderType; callers get it through getInstance.
 */
package com.luciad.ais.model.geoborder;

import com.luciad.ais.model.geoborder.type.TLcdGeoborderType;
import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

/**
 * Mapper that maps geoborder properties to java classes.
 */
public class TLcdGeoborderFeatureClassMapper extends TLcdFeatureClassMapper {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdGeoborderFeatureClassMapper.class.getName());

  private static TLcdGeoborderFeatureClassMapper instance;

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdGeoborderFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdGeoborderFeatureClassMapper() {
    try {
      register(ILcdGeoborderFeature.NAME, String.class);
      register(ILcdGeoborderFeature.TYPE, TLcdGeoborderType.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }

}
