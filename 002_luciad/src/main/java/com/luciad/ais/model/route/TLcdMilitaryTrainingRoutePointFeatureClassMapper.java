/*
 * Holds a single lazily created feature class mapper for military training route points. It is
 * returned by the synchronized getInstance.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;

public class TLcdMilitaryTrainingRoutePointFeatureClassMapper extends TLcdFeatureClassMapper {
  private static TLcdMilitaryTrainingRoutePointFeatureClassMapper instance = null;

  /**
   * Because of synchronization, two threads calling this first at the same moment still share one
   * instance.
   */
  public static synchronized ILcdFeatureClassMapper getInstance() {
    if (instance == null) {
      instance = new TLcdMilitaryTrainingRoutePointFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdMilitaryTrainingRoutePointFeatureClassMapper() {
  }
}
