/*
 * Keeps one lazily created RefuelingAirspaceType as the shared FeatureClassRegistry.
 */
package com.luciad.ais.model.polygon;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;

/**
 * The shared <code>RefuelingAirspaceType</code> instance, a <code>FeatureClassMap</code>.
 */
public class RefuelingAirspaceType extends FeatureClassMap {

  private static RefuelingAirspaceType sharedInstance;

  public static FeatureClassRegistry getInstance() {
    // Created on the first call; later calls return that same instance.
    if (sharedInstance == null) {
      sharedInstance = new RefuelingAirspaceType();
    }
    return sharedInstance;
  }

  /**
   * Being protected, it can be called directly only by subclasses and by code in this package.
   */
  protected RefuelingAirspaceType() {
  }
}
