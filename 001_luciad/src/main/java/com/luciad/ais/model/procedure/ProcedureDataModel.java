package com.luciad.ais.model.procedure;

import com.luciad.ais.model.attribute.FeatureClassMap;
import com.luciad.ais.model.attribute.FeatureClassRegistry;

/**
 *
 * If you need instances of this class, you should get them through the
 * getInstance method.
 *
 */
public class ProcedureDataModel extends FeatureClassMap {

  private static ProcedureDataModel instance;

  /**
   * Created on the first call and returned on every later call. This model registers no features
   * of its own.
   */
  public static synchronized FeatureClassRegistry getInstance() {
    if (instance == null) {
      instance = new ProcedureDataModel();
    }
    return instance;
  }

  protected ProcedureDataModel() {}

}
