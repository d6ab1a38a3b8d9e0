/*
 * Defines a closed set of shared airport type instances whose toString returns their display name;
 * the private constructor allows no others, so instances can be compared with ==.
 */
package com.luciad.ais.model.airfield;

/**
 * This class represents the type of an airport or heliport.
 */
public final class AirportType {

  public static final AirportType AIRPORT = new AirportType("Airport");
  public static final AirportType AIRPORT_HELIPORT = new AirportType("Airport - Heliport");
  public static final AirportType HELIPORT = new AirportType("Heliport");
  public static final AirportType LANDING_SITE = new AirportType("Landing site");

  private String name;

  private AirportType(String aName) {
    this.name = aName;
  }

  public String toString() {
    return name;
  }
}
