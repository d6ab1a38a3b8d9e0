/*
 * Fixed set of holding categories as a typesafe enumeration; the private constructor means only
 * these three constants exist, so compare them with ==.
 */
package com.luciad.ais.model.procedure.type;

public class TLcdHoldingType {

  public static final TLcdHoldingType ENROUTE   = new TLcdHoldingType("Enroute");
  public static final TLcdHoldingType TERMINAL  = new TLcdHoldingType("Terminal");
  public static final TLcdHoldingType OTHER     = new TLcdHoldingType("Other");

  private String fName = null;

  private TLcdHoldingType(String aName) {
    fName = aName;
  }

  public String toString() {
    return fName;
  }

}
