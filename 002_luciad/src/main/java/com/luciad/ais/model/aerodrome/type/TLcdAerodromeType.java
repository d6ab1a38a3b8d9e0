/*
 * Defines a closed set of three aerodrome kinds as constant instances; the private constructor
 * keeps these the only ones, and toString gives each label.
 */
package com.luciad.ais.model.aerodrome.type;

/**
 * Enumeration class for the type of an aerodrome.
 */
public final class TLcdAerodromeType {
  public static final TLcdAerodromeType AIRPORT = new TLcdAerodromeType("Airport");
  public static final TLcdAerodromeType AIRPORT_HELIPORT = new TLcdAerodromeType("Airport - Heliport");
  public static final TLcdAerodromeType HELIPORT = new TLcdAerodromeType("Heliport");

  private String fName;

  private TLcdAerodromeType(String aName) {
    fName = aName;
  }

  public String toString() {
    return fName;
  }
}
