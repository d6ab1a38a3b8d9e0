package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;

/**
 * A registry for helipad features. It registers none of its own.
 */
public class HelipadDataType extends FeatureClassMap {

  // Static members
  private static HelipadDataType instance;

  // Static methods

  /**
   * Returns the shared instance of this class, creating it on first use.
   *
   * @return the shared instance of this class.
   */
  public static synchronized FeatureClassRegistry getInstance() {
    // Created lazily on the first call. The null check and the assignment are synchronized.
    if (instance == null) {
      instance = new HelipadDataType();
    }
    return instance;
  }

  // Constructors

  protected HelipadDataType() {
  }
}
