/*
 * Holds a single lazily created RouteDataType registry. getInstance is synchronized, so concurrent
 * first calls still build only one instance.
 */
package com.luciad.ais.model.bounds;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;

/**
 * AIXM data type definition for Route.
 */
public class RouteDataType extends FeatureClassMap {

  private static RouteDataType instance = null;

  public static synchronized FeatureClassRegistry getInstance() {
    if (instance == null) {
      instance = new RouteDataType();
    }
    return instance;
  }

  protected RouteDataType() {
  }

}
