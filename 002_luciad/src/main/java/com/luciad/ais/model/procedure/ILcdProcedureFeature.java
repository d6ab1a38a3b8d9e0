package com.luciad.ais.model.procedure;

/**
 * Typical superinterface for interfaces which describe (many) feature elements
 * for aeronautical structures.
 */
public interface ILcdProcedureFeature {

  /**
   * Name of primary identifier of this procedure
   */
  public static final String DESIGNATOR = "Designator";

}
