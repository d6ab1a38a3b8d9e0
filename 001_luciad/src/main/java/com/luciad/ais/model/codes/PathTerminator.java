package com.luciad.ais.model.codes;

import java.util.HashMap;
import java.util.Map;

/**
 * EnumerationType definition for all path terminators.
 */
public final class PathTerminator {

  // DEFINE THE PathTerminator ENUMERATION DATATYPE

  private static Map<String, PathTerminator> codeMap = new HashMap<String, PathTerminator>();

  /**
   * ARC TO FIX
   */
  public static final PathTerminator arcToFix = new PathTerminator("AF");

  /**
   * COURSE TO ALTITUDE
   */
  public static final PathTerminator courseToAltitude = new PathTerminator("CA");

  /**
   * COURSE TO DISTANCE FROM DME
   */
  public static final PathTerminator courseToDmeDistance = new PathTerminator("CD");

  /**
   * COURSE TO FIX
   */
  public static final PathTerminator courseToFix = new PathTerminator("CF");

  /**
   * COURSE to INTERCEPT
   */
  public static final PathTerminator courseToIntercept = new PathTerminator("CI");

  /**
   * COURSE to RADIAL TERMINATION
   */
  public static final PathTerminator courseToRadial = new PathTerminator("CR");

  /**
   * DIRECT to fix
   */
  public static final PathTerminator directToFix = new PathTerminator("DF");

  /**
   * FIX to Altitude
   */
  public static final PathTerminator fixToAltitude = new PathTerminator("FA");
  /**
   * TRACK FROM FIX DISTANCE
   */
  public static final PathTerminator trackFromFixDistance = new PathTerminator("FC");

  /**
   * FIX to DME distance
   */
  public static final PathTerminator fixToDme = new PathTerminator("FD");

  /**
   * FROM FIX to MANUAL TERMINATION
   */
  public static final PathTerminator fixToManual = new PathTerminator("FM");

  /**
   * HOLD to ALTITUDE
   */
  public static final PathTerminator holdToAltitude = new PathTerminator("HA");

  /**
   * HOLD to Fix
   */
  public static final PathTerminator holdToFix = new PathTerminator("HF");

  /**
   * HOLD TO MANUAL TERMINATION
   */
  public static final PathTerminator holdToManual = new PathTerminator("HM");

  /**
   * INITIAL FIX
   */
  public static final PathTerminator initialFix = new PathTerminator("IF");

  /**
   * PROCEDURE TURN FROM OF AT THE INTERCEPTION OF OUTBOUND/INBOUND HOLDING COURSE
   */
  public static final PathTerminator procedureTurnInbound = new PathTerminator("PI");

  /**
   * Radius to Fix
   */
  public static final PathTerminator radiusToFix = new PathTerminator("RF");

  /**
   * Track to Fix
   */
  public static final PathTerminator trackToFix = new PathTerminator("TF");

  /**
   * HEADING To ALTITUDE
   */
  public static final PathTerminator headingToAltitude = new PathTerminator("VA");

  /**
   * HEADING TO DME DISTANCE
   */
  public static final PathTerminator headingToDme = new PathTerminator("VD");

  /**
   * HEADING to INTERCEPT
   */
  public static final PathTerminator headingToIntercept = new PathTerminator("VI");

  /**
   * HEADING to MANUAL TERMINATION
   */
  public static final PathTerminator headingToManual = new PathTerminator("VM");

  /**
   * HEADING To RADIAL TERMINATION
   */
  public static final PathTerminator headingToRadial = new PathTerminator("VR");

  /**
   * FIX TO TERMINATORS
   */
  public static final PathTerminator fixToTermination = new PathTerminator("FT");

  /**
   * Procedure Turn
   */
  public static final PathTerminator procedureTurn = new PathTerminator("PT");


  // Description of the PathTerminator
  private String description;

  /**
   * Constructs an instance of the PathTerminator representing the given
   * description.
   *
   * @param description The description of the PathTerminator.
   */
  private PathTerminator(String description) {
    // The description is the two-letter code itself, e.g. "TF" for trackToFix. The long names
    // exist only in the field comments.
    this.description = description;
    // codeMap is declared above the constants, so it already exists when these puts run during
    // class initialization. A repeated code would replace the earlier constant in the map.
    codeMap.put(description, this);
  }

  /**
   * Returns the path terminator for a given code.
   * The code is the same as the description.
   */
  public static PathTerminator fromCode(String description) {
    // Exact, case-sensitive lookup: "TF" returns trackToFix, while "tf", an unknown code or null
    // returns null.
    return codeMap.get(description);
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the two-letter code, e.g. "CF". It therefore round-trips through fromCode.
    return description;
  }
}
