/*
 * Final typesafe enumeration of the turn direction on a procedure leg, with four fixed constants
 * created once when the class loads.
 */
package com.luciad.ais.model.procedure.type;

public final class TLcdProcedureLegTurnDirectionType {

  public static final TLcdProcedureLegTurnDirectionType LEFT           = new TLcdProcedureLegTurnDirectionType("Left");
  public static final TLcdProcedureLegTurnDirectionType RIGHT          = new TLcdProcedureLegTurnDirectionType("Right");
  public static final TLcdProcedureLegTurnDirectionType EITHER         = new TLcdProcedureLegTurnDirectionType("Either");
  /**
   * NOT_DEFINED is a real instance distinct from null, so a null check does not catch it.
   */
  public static final TLcdProcedureLegTurnDirectionType NOT_DEFINED    = new TLcdProcedureLegTurnDirectionType("Not Defined");

  private String fName = null;

  private TLcdProcedureLegTurnDirectionType(String aName) {
    fName = aName;
  }

  public String toString() {
    return fName;
  }

}
