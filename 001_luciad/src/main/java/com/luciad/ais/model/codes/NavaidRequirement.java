package com.luciad.ais.model.codes;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * An enumeration type that describes Navaid requirement values.
 * </p>
 *
 */
public class NavaidRequirement {

  /**
   * This map must be initialized before the constants further down, because each constructor call
   * writes to it. Static initializers run in textual order.
   */
  private static Map codeMap = new HashMap();
  private String description;

  /**
   * Constructs an instance of a Navaid Requirement.
   *
   * @param code        The 1 letter code
   * @param description       The full description of the enumeration value
   */
  private NavaidRequirement(String code, String description) {
    this.description = description;
    // Each code maps to one constant. The missed-approach and minimums codes share this map with
    // the sensor codes, so every new code must differ from all fifteen existing ones or it
    // replaces an entry.
    codeMap.put(code, this);
  }

  //DME required.
  public static final NavaidRequirement dmeRequired = new NavaidRequirement("D","DME_REQUIRED");
  //GPS required.
  public static final NavaidRequirement gpsRequired = new NavaidRequirement("J","GPS_REQUIRED");
  //Ground based augmentation system (GBAS).
  public static final NavaidRequirement gbas = new NavaidRequirement("L","GBAS");
  //DME not required.
  public static final NavaidRequirement dmeNotRequired = new NavaidRequirement("N","DME_NOT_REQUIRED");
  //GNSS required.
  public static final NavaidRequirement gnssRequired = new NavaidRequirement("P","GNSS_REQUIRED");
  //GPS or DME required.
  public static final NavaidRequirement gpsOrDmeRequired = new NavaidRequirement("R","GPS_OR_DME_REQUIRED");
  //DME/DME required.
  public static final NavaidRequirement dmeDmeRequired = new NavaidRequirement("T","DME_DME_REQUIRED");
  //RNAV sensor not specified.
  public static final NavaidRequirement rnavSensorNotSpecified = new NavaidRequirement("U","RNAV_SENSOR_NOT_SPECIFIED");
  //VOR/DME RNAV.
  public static final NavaidRequirement vorDmeRnav = new NavaidRequirement("V","VOR_DME_RNAV");
  //RNAV requiring a FAS data block.
  public static final NavaidRequirement rnavRequiringFasDataBlock = new NavaidRequirement("W","RNAV_REQUIRING_FAS_DATA_BLOCK");

  //Primary missed approach.
  public static final NavaidRequirement primaryMissedApproach = new NavaidRequirement("A","PRIMARY_MISSED_APPROACH");
  //Secondary missed approach.
  public static final NavaidRequirement secondaryMissedApproach = new NavaidRequirement("B","SECONDARY_MISSED_APPROACH");
  //Engine out missed approach.
  public static final NavaidRequirement engineOutMissedApproach = new NavaidRequirement("E","ENGINE_OUT_MISSED_APPROACH");
  //Associated approach procedure without straight in minimums
  public static final NavaidRequirement withoutStraightInMinimums = new NavaidRequirement("C","WITHOUT_STRAIGHT_IN_MINIMUMS");
  //Associated approach procedure with straight in minimums
  public static final NavaidRequirement withStraightInMinimums = new NavaidRequirement("S","WITH_STRAIGHT_IN_MINIMUMS");


  /**
   * Returns the <code>NavaidRequirement</code> for a given code.
   *
   * @param code a character (D, J, L, N, P, R, T, U, V, W, A, B, E, C or S)
   * @return the <code>NavaidRequirement</code> corresponding to <code>code</code>.
   */
  public static NavaidRequirement fromCode(String code) {
    // Returns null for a code that is not registered, and for null. The match is case sensitive:
    // "d" gives null and "D" gives dmeRequired.
    return (NavaidRequirement) codeMap.get(code);
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the description, e.g. "DME_REQUIRED"; the one-letter code is not stored.
    return description;
  }

}
