/*
 * Lazily builds one shared feature class mapper for holdings. getInstance is synchronized, so
 * concurrent first calls still create a single instance, and the constructor adds nothing itself.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

public class TLcdHoldingFeatureClassMapper
    extends TLcdFeatureClassMapper {

  private static TLcdHoldingFeatureClassMapper instance;

  public static synchronized ILcdFeatureClassMapper getInstance() {
    if(instance == null) {
      instance = new TLcdHoldingFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdHoldingFeatureClassMapper() {
  }
}
