/*
 * Keeps one lazily created RefuelingTrackType as the shared FeatureClassRegistry.
 */
package com.luciad.ais.model.polygon;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;

/**
 * The shared <code>RefuelingTrackType</code> instance, a <code>FeatureClassMap</code>.
 */
public class RefuelingTrackType extends FeatureClassMap {

  private static RefuelingTrackType sharedInstance;

  public static FeatureClassRegistry getInstance() {
    // Built on the first call; later calls return that same instance.
    if (sharedInstance == null) {
      sharedInstance = new RefuelingTrackType();
    }
    return sharedInstance;
  }

  protected RefuelingTrackType() {
  }
}
