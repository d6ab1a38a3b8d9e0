/*
 * Holds a closed set of airspace classes as constants. The private constructor prevents other
 * instances, so identity comparison distinguishes them, and toString gives the display label.
 */
package com.luciad.ais.model.airspace.type;

/**
 * Classification (class) of an airspace.
 */
public class TLcdAirspaceClass {

  public static final TLcdAirspaceClass A = new TLcdAirspaceClass("Class A");

  public static final TLcdAirspaceClass B = new TLcdAirspaceClass("Class B");

  public static final TLcdAirspaceClass C = new TLcdAirspaceClass("Class C");

  public static final TLcdAirspaceClass D = new TLcdAirspaceClass("Class D");

  public static final TLcdAirspaceClass E = new TLcdAirspaceClass("Class E");

  public static final TLcdAirspaceClass F = new TLcdAirspaceClass("Class F");

  public static final TLcdAirspaceClass G = new TLcdAirspaceClass("Class G");

  public static final TLcdAirspaceClass OTHER = new TLcdAirspaceClass("Other");

  public static final TLcdAirspaceClass UNKNOWN = new TLcdAirspaceClass("Unspecified or Unknown");

  private String fName;

  /**
   * Unlike the association and airspace types, this class has no lookup by code, so a class can
   * only be reached through these constants.
   */
  private TLcdAirspaceClass(String aName) {
    fName = aName;
  }

  @Override
  public String toString() {
    return fName;
  }
}
