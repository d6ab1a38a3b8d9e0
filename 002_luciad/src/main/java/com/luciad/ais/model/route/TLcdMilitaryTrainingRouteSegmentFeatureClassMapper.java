/*
 * Keeps one feature class mapper for military training route segments. The synchronized
 * getInstance builds it on first use and returns it afterwards.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

public class TLcdMilitaryTrainingRouteSegmentFeatureClassMapper extends TLcdFeatureClassMapper {
  private static TLcdMilitaryTrainingRouteSegmentFeatureClassMapper instance = null;

  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdMilitaryTrainingRouteSegmentFeatureClassMapper();
    }
    return instance;
  }

  /**
   * The protected constructor allows subclassing, but getInstance still returns an instance of
   * this exact class.
   */
  protected TLcdMilitaryTrainingRouteSegmentFeatureClassMapper() {
  }
}
