/*
 * Lists the allowed traffic levels as constants with a private constructor, so only these three
 * instances exist, and toString returns their level description.
 */
package com.luciad.ais.model.airspace.type;

/**
 * Type of traffic allowed within an airspace.
 */
public class TLcdAirspaceStructureType {

  public static final TLcdAirspaceStructureType B = new TLcdAirspaceStructureType("high and low level");

  public static final TLcdAirspaceStructureType H = new TLcdAirspaceStructureType("high level");

  public static final TLcdAirspaceStructureType L = new TLcdAirspaceStructureType("low level");

  private String fName;

  private TLcdAirspaceStructureType(String aName) {
    fName = aName;
  }

  @Override
  public String toString() {
    return fName;
  }
}
