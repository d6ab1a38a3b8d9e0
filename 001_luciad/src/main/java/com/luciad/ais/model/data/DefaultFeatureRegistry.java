package com.luciad.ais.model.data;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;

/**
 * This class is a singleton that extends FeatureClassMap and provides a default registry.
 */
public class DefaultFeatureRegistry extends FeatureClassMap {

  private static DefaultFeatureRegistry instance;

  /**
   * Returns a reference to the default Registry instance, creating it on first use.
   */
  public static synchronized FeatureClassRegistry getInstance() {
    // Created on the first call; later calls return the same instance.
    if (instance == null) {
      instance = new DefaultFeatureRegistry();
    }
    return instance;
  }

  /**
   * A protected default constructor to guarantee the sole instance.
   */
  protected DefaultFeatureRegistry() {
    super();
  }
}
