/*
 * Final typesafe enumeration describing how a procedure leg constrains altitude; the private
 * constructor limits instances to the five constants, and since equals is not overridden, callers
 * compare them by identity.
 */
package com.luciad.ais.model.procedure.type;

public final class TLcdProcedureLegAltitudeDescription {

  public static final TLcdProcedureLegAltitudeDescription AT         = new TLcdProcedureLegAltitudeDescription("At altitude");
  public static final TLcdProcedureLegAltitudeDescription AT_OR_ABOVE= new TLcdProcedureLegAltitudeDescription("At or above lower altitude");
  public static final TLcdProcedureLegAltitudeDescription AT_OR_BELOW= new TLcdProcedureLegAltitudeDescription("At or below upper altitude");
  public static final TLcdProcedureLegAltitudeDescription BETWEEN    = new TLcdProcedureLegAltitudeDescription("Between lower and upper altitude");
  public static final TLcdProcedureLegAltitudeDescription OTHER      = new TLcdProcedureLegAltitudeDescription("Other");

  private String fName = null;

  private TLcdProcedureLegAltitudeDescription(String aName) {
    fName = aName;
  }

  /**
   * Returns the readable label, e.g. AT_OR_ABOVE prints "At or above lower altitude", so the label
   * rather than the field name is what appears in printed output.
   */
  public String toString() {
    return fName;
  }

}
