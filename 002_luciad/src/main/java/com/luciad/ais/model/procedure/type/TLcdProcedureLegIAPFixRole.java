/*
 * Final typesafe enumeration of the approach role of a leg fix, given by the labels of the five
 * constants; the private constructor prevents any more.
 */
package com.luciad.ais.model.procedure.type;

public final class TLcdProcedureLegIAPFixRole {

  /**
   * The constant names are shorter than their labels; toString returns the label, e.g. IF gives
   * "Intermediate approach fix".
   */
  public static final TLcdProcedureLegIAPFixRole IF                  = new TLcdProcedureLegIAPFixRole("Intermediate approach fix");
  public static final TLcdProcedureLegIAPFixRole IAF                 = new TLcdProcedureLegIAPFixRole("Initial approach fix");
  public static final TLcdProcedureLegIAPFixRole FAF                 = new TLcdProcedureLegIAPFixRole("Final approach fix");
  public static final TLcdProcedureLegIAPFixRole MAPT                = new TLcdProcedureLegIAPFixRole("Missed approach point");
  public static final TLcdProcedureLegIAPFixRole OTHER               = new TLcdProcedureLegIAPFixRole("Other");

  private String fName = null;

  private TLcdProcedureLegIAPFixRole(String aName) {
    fName = aName;
  }

  public String toString() {
    return fName;
  }

}
