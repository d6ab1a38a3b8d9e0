package com.luciad.ais.model.navaid.type;

import java.util.HashMap;
import java.util.Map;

/**
 * An type-safe enumeration of the marker types.  The following standard types are
 * defined in this class:
 * <ul>
 * <li>BACK_COURSE_MARKER</li>
 * <li>MIDDLE_MARKER</li>
 * <li>INNER_MARKER</li>
 * <li>OUTER_MARKER</li>
 * <li>LOCATOR_AT_MARKER</li>
 * </ul>
 */
public class TLcdMarkerType {

  /**
   * Must stay above the constants: static fields initialise in source order, so the constructors
   * need this map to exist already.
   */
  private static final Map codeMap = new HashMap();

  public static final TLcdMarkerType BACK_COURSE_MARKER = new TLcdMarkerType("B", "Back course marker");
  public static final TLcdMarkerType MIDDLE_MARKER = new TLcdMarkerType("M", "Middle marker");
  public static final TLcdMarkerType INNER_MARKER = new TLcdMarkerType("I", "Inner marker");
  public static final TLcdMarkerType OUTER_MARKER = new TLcdMarkerType("O", "Outer marker");
  public static final TLcdMarkerType LOCATOR_AT_MARKER = new TLcdMarkerType("L", "Locator at marker");
  public static final TLcdMarkerType UNKNOWN = new TLcdMarkerType("UNKNOWN", "Unknown");

  // A human-readable name of the marker type
  private String fName;

  /**
   * Creates a new marker type.
   *
   * @param aCode The code that corresponds to the type.
   * @param aName The name of the type.
   */
  private TLcdMarkerType(String aCode, String aName) {
    fName = aName;
    // The code is only kept as a map key. An instance cannot report its own code.
    codeMap.put(aCode, this);
  }

  /**
   * Returns the name of the type.
   *
   * @return the name of the type.
   */
  public String getName() {
    return fName;
  }

  /**
   * Returns the <code>TLcdMarkerType</code> for the specified aCode.
   *
   * @param aCode the aCode that corresponds to the <code>TLcdMarkerType</code>.
   *
   * @return the <code>TLcdMarkerType</code> that corresponds to the aCode.
   */
  public static TLcdMarkerType valueOf(String aCode) {
    // Returns null for any code that is not registered. The literal "UNKNOWN" returns UNKNOWN.
    return (TLcdMarkerType) codeMap.get(aCode);
  }

  /**
   * Returns a readable name for this type.
   *
   * @return a readable name for this type.
   */
  @Override
  public String toString() {
    return fName;
  }
}
