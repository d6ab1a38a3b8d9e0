/*
 * Lazily builds one shared feature class mapper for procedures, guarded by a synchronized
 * getInstance. Its constructor registers a String feature named Designator.
 */
package com.luciad.ais.model.procedure;

import com.luciad.ais.model.util.ILcdFeatureClassMapper;
import com.luciad.ais.model.util.TLcdFeatureClassMapper;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

public class TLcdProcedureFeatureClassMapper
    extends TLcdFeatureClassMapper {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(TLcdProcedureFeatureClassMapper.class.getName());

  private static TLcdProcedureFeatureClassMapper instance;

  public static synchronized ILcdFeatureClassMapper getInstance() {
    if(instance == null) {
      instance = new TLcdProcedureFeatureClassMapper();
    }
    return instance;
  }

  protected TLcdProcedureFeatureClassMapper() {
    try {
      register("Designator", String.class);
    } catch (IllegalArgumentException e) {
      sLogger.trace("An exception occurred: " + e);
    }
  }
}
