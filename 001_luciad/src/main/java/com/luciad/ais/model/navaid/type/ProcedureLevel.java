/*
 * Closed set of fourteen navaid level values. Each value carries only a description, which
 * toString returns. Because the constructor is private, these constants are the only instances, so
 * they can be compared with ==.
 */
package com.luciad.ais.model.navaid.type;

/**
 * Enum that defines the level of a navaid.
 */
public class ProcedureLevel {

  /**
   * Unlike the other type classes here, there is no code map and no fromCode lookup, so values
   * must be referenced through these constants.
   */
  public static final ProcedureLevel HIGH_LEVEL = new ProcedureLevel("High Level");
  public static final ProcedureLevel EXTENDED_HIGH_LEVEL = new ProcedureLevel("Extended High Level");
  public static final ProcedureLevel LOW_LEVEL = new ProcedureLevel("Low Level");
  public static final ProcedureLevel BOTH = new ProcedureLevel("Both");
  public static final ProcedureLevel RNAV = new ProcedureLevel("RNAV");
  public static final ProcedureLevel RNAV_HIGH_LEVEL = new ProcedureLevel("RNAV High Level");
  public static final ProcedureLevel RNAV_BOTH = new ProcedureLevel("RNAV Both");
  public static final ProcedureLevel RNAV_LOW_LEVEL = new ProcedureLevel("RNAV Low Level");
  public static final ProcedureLevel TERMINAL_USE = new ProcedureLevel("Terminal Use");
  public static final ProcedureLevel OUT_OF_SERVICE = new ProcedureLevel("Out of Service");
  public static final ProcedureLevel RUNWAY_THRESHOLD = new ProcedureLevel("Runway or displaced threshold");
  public static final ProcedureLevel PITCH_AND_CATCH = new ProcedureLevel("Pitch and catch");
  public static final ProcedureLevel OFF_ROUTE_INTERSECTION = new ProcedureLevel("Off route intersection in FAA Airspace");
  public static final ProcedureLevel ATCAA_SUAS_WAYPOINT = new ProcedureLevel("ATCAA and SUAS waypoints in FAA high altitude structure");

  private String description;

  /**
   * No two constants share a description, yet equality is still by identity because equals is not
   * overridden.
   */
  private ProcedureLevel(String aDescription) {
    description = aDescription;
  }

  @Override
  public String toString() {
    return description;
  }

}
