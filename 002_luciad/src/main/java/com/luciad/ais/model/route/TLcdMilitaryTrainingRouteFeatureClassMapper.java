/*
 * Provides one shared feature class mapper for military training routes. It is created lazily on
 * the first getInstance call.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

public class TLcdMilitaryTrainingRouteFeatureClassMapper extends TLcdFeatureClassMapper {
  private static TLcdMilitaryTrainingRouteFeatureClassMapper instance = null;

  /**
   * The method is synchronized, so concurrent first calls create only one instance.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdMilitaryTrainingRouteFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdMilitaryTrainingRouteFeatureClassMapper() {
  }
}
