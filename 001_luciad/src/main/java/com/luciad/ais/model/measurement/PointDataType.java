/*
 * Holds a single lazily created PointDataType registry. getInstance is synchronized, so concurrent
 * first calls still build only one instance.
 */
package com.luciad.ais.model.measurement;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;

/**
 * AIXM data type definition for Point.
 */
public class PointDataType extends FeatureClassMap {

  private static PointDataType instance = null;

  public static synchronized FeatureClassRegistry getInstance() {
    if (instance == null) {
      instance = new PointDataType();
    }
    return instance;
  }

  protected PointDataType() {
  }

}
