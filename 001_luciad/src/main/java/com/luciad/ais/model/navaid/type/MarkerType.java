/*
 * Fixed set of marker types. Each constant registers itself under a one-letter code in a static
 * map and reports its description through both getName and toString.
 */
package com.luciad.ais.model.navaid.type;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum that defines the type of a marker.
 */
public class MarkerType {

  /**
   * Because this field is declared above the constants, the map exists before any constructor adds
   * to it.
   */
  private static final Map codeMap = new HashMap();

  public static final MarkerType BACK_COURSE = new MarkerType("B", "Back course marker");
  public static final MarkerType MIDDLE = new MarkerType("M", "Middle marker");
  public static final MarkerType INNER = new MarkerType("I", "Inner marker");
  public static final MarkerType OUTER = new MarkerType("O", "Outer marker");
  public static final MarkerType LOCATOR = new MarkerType("L", "Locator at marker");
  public static final MarkerType UNKNOWN = new MarkerType("UNKNOWN", "Unknown");

  private String description;

  private MarkerType(String aCode, String aDescription) {
    description = aDescription;

    codeMap.put(aCode, this);
  }

  public String getName() {
    return description;
  }

  /**
   * fromCode("O") returns OUTER. Any code that is not registered, such as "X", returns null
   * instead of UNKNOWN.
   */
  public static MarkerType fromCode(String aCode) {
    return (MarkerType) codeMap.get(aCode);
  }

  @Override
  public String toString() {
    return description;
  }

}
