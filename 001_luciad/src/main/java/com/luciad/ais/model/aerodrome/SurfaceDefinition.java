/*
 * Builds one shared feature registry, created on the first getInstance call; its constructor
 * registers no features.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;

public class SurfaceDefinition extends FeatureClassMap {

  private static SurfaceDefinition sInstance;

  public static FeatureClassRegistry getInstance() {
    if (sInstance == null) {
      sInstance = new SurfaceDefinition();
    }
    return sInstance;
  }

  protected SurfaceDefinition() {
  }
}
