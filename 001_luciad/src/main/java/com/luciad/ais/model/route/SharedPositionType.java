/*
 * Provides one lazily created FeatureClassMap for shared use. getInstance is synchronized, so
 * concurrent first callers get the same object, and the protected constructor permits subclassing.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;

public class SharedPositionType extends FeatureClassMap {

  private static SharedPositionType instance = null;

  /**
   * Returns the shared instance of this class. Never null.
   */
  public static synchronized FeatureClassRegistry getInstance() {
    if (instance == null) {
      instance = new SharedPositionType();
    }
    return instance;
  }

  protected SharedPositionType() {

  }
}
