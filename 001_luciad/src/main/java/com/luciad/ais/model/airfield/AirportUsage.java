/*
 * Defines a closed set of five airport usage instances whose toString returns their display name;
 * because the constructor is private, only these constants exist and they can be compared by
 * identity.
 */
package com.luciad.ais.model.airfield;

/**
 * This class represents the usage of an airport or heliport.
 */
public final class AirportUsage {
  public static final AirportUsage CIVIL = new AirportUsage("Civil");
  public static final AirportUsage MILITARY = new AirportUsage("Military");
  public static final AirportUsage JOINT_CIVIL_MILITARY = new AirportUsage("Joint Civil - Military");
  public static final AirportUsage PRIVATE = new AirportUsage("Private");
  public static final AirportUsage INACTIVE = new AirportUsage("Inactive");

  private String name;

  private AirportUsage(String aName) {
    name = aName;
  }

  public String toString() {
    return name;
  }
}
