/*
 * Final typesafe enumeration of a leg fix's ATC reporting requirement, limited to three constants
 * by the private constructor; toString yields the label, for example "Non-compulsory" for
 * NON_COMPULSORY.
 */
package com.luciad.ais.model.procedure.type;

public final class TLcdProcedureLegFixATCType {

  public static final TLcdProcedureLegFixATCType COMPULSORY          = new TLcdProcedureLegFixATCType("Compulsory");
  public static final TLcdProcedureLegFixATCType NON_COMPULSORY      = new TLcdProcedureLegFixATCType("Non-compulsory");
  public static final TLcdProcedureLegFixATCType ON_REQUEST          = new TLcdProcedureLegFixATCType("On request");

  private String fName = null;

  private TLcdProcedureLegFixATCType(String aName) {
    fName = aName;
  }

  public String toString() {
    return fName;
  }

}
