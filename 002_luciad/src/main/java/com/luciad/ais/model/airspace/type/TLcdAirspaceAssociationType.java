/*
 * Defines a fixed set of association kinds as shared constants, each registered under a short code
 * so that valueOf can map a code back to the single instance. Because the constructor is private
 * and equals is not overridden, comparing these constants by reference tells them apart.
 */
package com.luciad.ais.model.airspace.type;

import java.util.HashMap;
import java.util.Map;

/**
 * Airspace association types. An airspace association type indicates how two airspaces that define the border of an
 * airspace must be combined.
 */
public class TLcdAirspaceAssociationType {

  /**
   * Has to stay above the constants: static fields initialize in textual order, and each
   * constructor call writes into this map.
   */
  private static Map typesByCode = new HashMap();

  public static final TLcdAirspaceAssociationType BASE = new TLcdAirspaceAssociationType("BASE", "Base");

  public static final TLcdAirspaceAssociationType UNION = new TLcdAirspaceAssociationType("UNION", "Union");

  public static final TLcdAirspaceAssociationType INTERSECTION = new TLcdAirspaceAssociationType("INTERS",
                                                                                                 "Intersection");

  public static final TLcdAirspaceAssociationType SUBTRACTION = new TLcdAirspaceAssociationType("SUBTR", "Subtraction");

  public static final TLcdAirspaceAssociationType ABOVE_BELOW = new TLcdAirspaceAssociationType("ABOVE-BELOW",
                                                                                                "Above-below");

  private String fName;

  private TLcdAirspaceAssociationType(String aCode, String aName) {
    fName = aName;
    typesByCode.put(aCode, this);
  }

  public String getName() {
    return fName;
  }

  /**
   * Looks up by code, not by name, e.g. "INTERS" rather than "Intersection"; an unknown code
   * yields null.
   */
  public static TLcdAirspaceAssociationType valueOf(String aCode) {
    return (TLcdAirspaceAssociationType) typesByCode.get(aCode);
  }

  @Override
  public String toString() {
    return fName;
  }
}
