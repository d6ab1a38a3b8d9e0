/*
 * Lazily creates one shared registry, handed out by the synchronized getInstance, that registers a
 * single feature, "Designator", with type String.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

/**
 *
 * If you need instances of this class, you should get them through the
 * getInstance method.
 *
 */
public class DesignatorDataModel extends FeatureClassMap {

  private static Logger sLogger =
          LoggerFactory.getLogger(
                  DesignatorDataModel.class.getName());

  private static DesignatorDataModel instance;

  public static synchronized FeatureClassRegistry getInstance() {
    if (instance == null) {
      instance = new DesignatorDataModel();
    }
    return instance;
  }

  protected DesignatorDataModel() {
    try {
      // An IllegalArgumentException from registration is only traced, so construction still
      // completes and the instance is returned.
      registerFeature("Designator", String.class);
    }
    catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }



}
