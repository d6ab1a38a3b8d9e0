package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

/**
 * Maps the extensions of the Helipad class and their property names.
 * <p/>
 */
public class TLcdHelipadFeatureClassMapper extends TLcdFeatureClassMapper {
  private static TLcdHelipadFeatureClassMapper instance = null;

  /**
   * Returns the single instance of this HelipadFeatureClassMapper class, creating it lazily on first use.
   * <p/>
   * The constructor of the FeatureClassMapper is <code>protected</code>, ensuring that it can be subclassed.
   *
   * @return the single instance of this HelipadFeatureClassMapper class.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    // Created on the first call and kept for all later calls. The check and the assignment are
    // synchronized.
    if (instance == null) {
      instance = new TLcdHelipadFeatureClassMapper();
    }
    return instance;
  }

  /**
   * The constructor is <code>protected</code> to allow subclassing.
   */
  protected TLcdHelipadFeatureClassMapper() {
  }

}
