package com.luciad.ais.model.service;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

/**
 * Feature class mapper for service classes, available as a lazily created shared instance.
 *
 */
public class TLcdServiceFeatureClassMapper
    extends TLcdFeatureClassMapper {

  private static TLcdServiceFeatureClassMapper instance;

  /**
   * Created on the first call and then returned on every later call. The constructor is protected
   * so subclasses can still be made.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdServiceFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdServiceFeatureClassMapper() {
  }
}
