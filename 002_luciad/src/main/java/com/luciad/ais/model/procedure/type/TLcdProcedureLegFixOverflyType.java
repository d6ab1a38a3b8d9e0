/*
 * Final two-value typesafe enumeration telling whether a leg fix is flown over or by; each
 * instance is unique, so compare with ==.
 */
package com.luciad.ais.model.procedure.type;

public final class TLcdProcedureLegFixOverflyType {

  public static final TLcdProcedureLegFixOverflyType FLY_OVER       = new TLcdProcedureLegFixOverflyType("Fly-over");
  public static final TLcdProcedureLegFixOverflyType FLY_BY         = new TLcdProcedureLegFixOverflyType("Fly-by");

  private String fName = null;

  private TLcdProcedureLegFixOverflyType(String aName) {
    fName = aName;
  }

  public String toString() {
    return fName;
  }

}
