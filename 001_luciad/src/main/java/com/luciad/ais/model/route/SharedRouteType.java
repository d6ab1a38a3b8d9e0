/*
 * Provides one lazily created FeatureClassMap for shared use. getInstance is synchronized, so
 * concurrent first callers get the same object, and the protected constructor allows subclasses.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;

public class SharedRouteType extends FeatureClassMap {
  private static SharedRouteType instance = null;

  /**
   * Returns the shared instance of this class. Never null.
   */
  public static synchronized FeatureClassRegistry getInstance() {
    if (instance == null) {
      instance = new SharedRouteType();
    }
    return instance;
  }

  protected SharedRouteType() {

  }
}
