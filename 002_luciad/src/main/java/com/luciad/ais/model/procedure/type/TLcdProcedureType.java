/*
 * Final typesafe enumeration of procedure kinds with exactly three instances, SID, STAR and IAP,
 * whose toString returns that same name.
 */
package com.luciad.ais.model.procedure.type;

public final class TLcdProcedureType {

  public static final TLcdProcedureType SID          = new TLcdProcedureType("SID");
  public static final TLcdProcedureType STAR         = new TLcdProcedureType("STAR");
  public static final TLcdProcedureType IAP          = new TLcdProcedureType("IAP");

  private String fName = null;

  private TLcdProcedureType(String aName) {
    fName = aName;
  }

  public String toString() {
    return fName;
  }

}
