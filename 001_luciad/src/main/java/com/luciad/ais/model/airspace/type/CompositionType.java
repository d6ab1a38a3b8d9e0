package com.luciad.ais.model.airspace.type;

import java.util.HashMap;
import java.util.Map;

public class CompositionType {

  /**
   * Must be declared before the constants, because their constructors register into it during
   * class initialization.
   */
  private static Map registry = new HashMap();

  public static final CompositionType BASE = new CompositionType("BASE", "Base");
  public static final CompositionType UNION = new CompositionType("UNION", "Union");
  public static final CompositionType INTERSECTION = new CompositionType("INTERS", "Intersection");
  public static final CompositionType SUBTRACTION = new CompositionType("SUBTR", "Subtraction");
  public static final CompositionType ABOVE_BELOW = new CompositionType("ABOVE-BELOW", "Above-below");

  private String displayName;

  /**
   * Private, so only the five constants exist. They are keyed by code, which can differ from the
   * display name, e.g. INTERS for Intersection.
   */
  private CompositionType(String aCorrespondingCodeString, String aDisplayName) {
    displayName = aDisplayName;
    registry.put(aCorrespondingCodeString, this);
  }

  /**
   * Returns the name of this CompositionType.
   *
   * @return the name of this CompositionType.
   */
  public String getName() {
    return displayName;
  }

  /**
   * Returns the CompositionType corresponding to the given code.
   *
   * @param aCodeString code of a composition type.
   *
   * @return the corresponding CompositionType, or <code>null</code> if no CompositionType with the
   *         given code could be found.
   */
  public static CompositionType fromCode(String aCodeString) {
    // Matches the code exactly. Unknown codes yield null.
    return (CompositionType) registry.get(aCodeString);
  }

  /**
   * Returns a string representation of this composition type.
   *
   * @return a string representation of this composition type.
   */
  @Override
  public String toString() {
    return displayName;
  }
}
