package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

/**
 * This feature class mapper is used for arresting gear objects.
 */
public class TLcdArrestingGearFeatureClassMapper extends TLcdFeatureClassMapper {
  private static TLcdArrestingGearFeatureClassMapper instance = null;

  /**
   * Returns an instance of this class
   *
   * @return an instance of this class
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    // Created on first request; every later call returns that same instance.
    if (instance == null) {
      instance = new TLcdArrestingGearFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdArrestingGearFeatureClassMapper() {
  }


}
