/*
 * Defines a closed set of five aerodrome operation kinds as constant instances, each carrying the
 * display label that toString returns.
 */
package com.luciad.ais.model.aerodrome.type;

/**
 * Enumeration class for the operations of an aerodrome.
 */
public final class TLcdAerodromeOperationsType {
  public static final TLcdAerodromeOperationsType CIVIL = new TLcdAerodromeOperationsType("Civil");
  public static final TLcdAerodromeOperationsType MILITARY = new TLcdAerodromeOperationsType("Military");
  public static final TLcdAerodromeOperationsType JOINT = new TLcdAerodromeOperationsType("Joint Civil - Military");
  public static final TLcdAerodromeOperationsType PRIVATE = new TLcdAerodromeOperationsType("Private");
  public static final TLcdAerodromeOperationsType INACTIVE = new TLcdAerodromeOperationsType("Inactive");

  private String fName;

  /**
   * Private, so the five constants are the only instances; with no equals override, values compare
   * by identity.
   */
  private TLcdAerodromeOperationsType(String aName) {
    fName = aName;
  }

  public String toString() {
    return fName;
  }
}
