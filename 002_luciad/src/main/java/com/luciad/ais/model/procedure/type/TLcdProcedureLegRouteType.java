/*
 * Final typesafe enumeration of the route segment a procedure leg belongs to; the six constants
 * are the only instances, and because equals is not overridden, identity comparison is the way to
 * test them.
 */
package com.luciad.ais.model.procedure.type;

public final class TLcdProcedureLegRouteType {

  public static final TLcdProcedureLegRouteType IN_TRANSITION           = new TLcdProcedureLegRouteType("In Transition");
  public static final TLcdProcedureLegRouteType COMMON_ROUTE            = new TLcdProcedureLegRouteType("Common Route");
  public static final TLcdProcedureLegRouteType OUT_TRANSITION          = new TLcdProcedureLegRouteType("Out Transition");
  /**
   * MISSED_APPROACH and its primary and secondary variants are distinct instances, so a check
   * against one does not match the others.
   */
  public static final TLcdProcedureLegRouteType MISSED_APPROACH         = new TLcdProcedureLegRouteType("Missed Approach");
  public static final TLcdProcedureLegRouteType PRIMARY_MISSED_APPROACH = new TLcdProcedureLegRouteType("Primary Missed Approach");
  public static final TLcdProcedureLegRouteType SECONDARY_MISSED_APPROACH = new TLcdProcedureLegRouteType("Secondary Missed Approach");

  private String fName = null;

  private TLcdProcedureLegRouteType(String aName) {
    fName = aName;
  }

  public String toString() {
    return fName;
  }

}
