package com.luciad.ais.model.navaid;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;

/**
 * Maps features to classes and back again.
 * This class is not thread-safe.
 */
public class TLcdDMEFeatureClassMapper extends TLcdNavaidFeatureClassMapper {

  private static TLcdDMEFeatureClassMapper instance;

  /**
   * Gets the unique instance of this class.
   * @return the unique instance of this class.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    // The instance is created lazily, under synchronisation, so the single-instance rule holds
    // for any thread.
    if (instance == null) {
      instance = new TLcdDMEFeatureClassMapper();
    }
    return instance;
  }

   protected TLcdDMEFeatureClassMapper()  {
    super();
   }
}
