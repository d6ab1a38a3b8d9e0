/*
 * Enumerates airspace kinds as a fixed set of singleton constants, each pairing a short code with
 * a human-readable description. Every constant registers itself by code in a static map while the
 * class initializes, so fromCode can turn a code read from data back into the shared instance.
 * Printing yields the description, and both equality and hashing are based on that description
 * rather than on the code or identity.
 */
package com.luciad.ais.model.airspace.type;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for airspace data types.
 */
public class AirspaceType  {

  /**
   * Code-to-instance lookup that the constructor fills. It must stay declared above the constants:
   * static initializers run in textual order, so a constant created before this map exists would
   * call put on null and fail class initialization.
   */
  private static Map<String, AirspaceType> registry = new HashMap<String, AirspaceType>();

  /**
   * Each constant's first argument is its lookup key for fromCode and the second is what toString
   * returns; for example ICAO is found with fromCode("ICAO") and prints as "ICAO Region".
   */
  public static final AirspaceType ICAO = new AirspaceType("ICAO", "ICAO Region");
  public static final AirspaceType ECAC = new AirspaceType("ECAC", "ECAC Region");
  public static final AirspaceType CFMU = new AirspaceType("CFMU", "CFMU Area");
  public static final AirspaceType IFPS = new AirspaceType("IFPS", "IFPS Area");
  public static final AirspaceType TACT = new AirspaceType("TACT", "TACT Area");
  public static final AirspaceType NAS = new AirspaceType("NAS", "National Airspace System");
  public static final AirspaceType NAS_P = new AirspaceType("NAS-P", "A part of a National Airspace System");
  public static final AirspaceType FIR = new AirspaceType("FIR", "FIR");
  public static final AirspaceType FIR_P = new AirspaceType("FIR-P", "Part of an FIR");
  public static final AirspaceType UIR = new AirspaceType("UIR", "UIR");
  public static final AirspaceType UIR_P = new AirspaceType("UIR-P", "Part of a UIR");
  public static final AirspaceType CTA = new AirspaceType("CTA", "CTA");
  public static final AirspaceType CTA_P = new AirspaceType("CTA-P", "Part of a CTA");
  public static final AirspaceType OCA_P = new AirspaceType("OCA-P", "Partial OCA");
  public static final AirspaceType OCA = new AirspaceType("OCA", "OCA");
  public static final AirspaceType UTA = new AirspaceType("UTA", "UTA");
  public static final AirspaceType UTA_P = new AirspaceType("UTA-P", "Part of UTA");
  public static final AirspaceType TMA = new AirspaceType("TMA", "TMA");
  public static final AirspaceType TMA_P = new AirspaceType("TMA-P", "Part of TMA");
  public static final AirspaceType CTR = new AirspaceType("CTR", "CTR");
  public static final AirspaceType CTR_P = new AirspaceType("CTR-P", "Part of CTR");
  public static final AirspaceType CLASS = new AirspaceType("CLASS", "Airspace having a specified class");
  public static final AirspaceType ATZ = new AirspaceType("ATZ", "ATZ");
  public static final AirspaceType ATZ_P = new AirspaceType("ATZ-P", "Part of ATZ");
  public static final AirspaceType MNPSA = new AirspaceType("MNPSA", "Minimum Navigation Performance Specifications Area");
  public static final AirspaceType MNPSA_P = new AirspaceType("MNPSA-P", "Part of MNPSA");
  public static final AirspaceType OTA = new AirspaceType("OTA", "Oceanic Transition Area");
  public static final AirspaceType SECTOR = new AirspaceType("SECTOR", "Control Sector");
  public static final AirspaceType SECTOR_C = new AirspaceType("SECTOR-C", "Temporarily Consolidated (Collapsed ) Sector");
  public static final AirspaceType TSA = new AirspaceType("TSA", "Temporary Segregated Area (FUA)");
  public static final AirspaceType CBA = new AirspaceType("CBA", "Cross Border Area (FUA)");
  public static final AirspaceType RCA = new AirspaceType("RCA", "Reduced Co-ordination Area (FUA)");
  public static final AirspaceType RAS = new AirspaceType("RAS", "Regulated Airspace (not otherwise covered)");
  public static final AirspaceType CDA = new AirspaceType("CDA", "Client Defined Airspace");
  public static final AirspaceType AWY = new AirspaceType("AWY", "Airway (corridor)");
  public static final AirspaceType RTECL = new AirspaceType("RTECL", "Route Center Line");
  /**
   * Codes need not match the field name: PROHIBITED, RESTRICTED and DANGER are registered under
   * the single letters "P", "R" and "D", so fromCode("PROHIBITED") returns null.
   */
  public static final AirspaceType PROHIBITED = new AirspaceType("P", "Prohibited Area");
  public static final AirspaceType RESTRICTED = new AirspaceType("R", "Restricted Area");
  public static final AirspaceType R_AMC = new AirspaceType("R-AMC", "AMC Manageable Restricted Area");
  public static final AirspaceType DANGER = new AirspaceType("D", "Danger Area");
  public static final AirspaceType D_AMC = new AirspaceType("D-AMC", "AMC Manageable Danger Area");
  public static final AirspaceType MIL = new AirspaceType("MIL", "Military Training/Exercise Area");
  public static final AirspaceType ADIZ = new AirspaceType("ADIZ", "Air Defense Identification Zone");
  public static final AirspaceType HTZ = new AirspaceType("HTZ", "Helicopter Traffic Zone");
  public static final AirspaceType OIL = new AirspaceType("OIL", "Oil Field");
  public static final AirspaceType BIRD = new AirspaceType("BIRD", "Bird Migration Area");
  public static final AirspaceType SPORT = new AirspaceType("SPORT", "Aerial Sporting/Recreational Area");
  public static final AirspaceType LMA = new AirspaceType("LMA", "Limited Airspace (in general)");
  public static final AirspaceType NO_FIR = new AirspaceType("NO-FIR", "Airspace for which not even an FIR is defined");
  public static final AirspaceType PART = new AirspaceType("PART", "Part of an airspace");
  public static final AirspaceType ADA = new AirspaceType("ADA", "Advisory Area");
  public static final AirspaceType ARTCC = new AirspaceType("ARTCC", "Air Route Traffic Control Center");
  public static final AirspaceType ACC = new AirspaceType("ACC", "Area Control Center");
  public static final AirspaceType BZ = new AirspaceType("BZ", "Buffer Zone");
  public static final AirspaceType RA = new AirspaceType("RA", "RA");
  public static final AirspaceType COMBINED_FIR_UIR = new AirspaceType("COMBINED-FIR-UIR", "Combined FIR/UIR");
  public static final AirspaceType ALERT = new AirspaceType("ALERT", "Alert");
  public static final AirspaceType TEMP_RESERVED_AIRSPACE = new AirspaceType("TEMP-RESERVED-AIRSPACE", "Temporary Reserved Airspace");
  public static final AirspaceType WARNING = new AirspaceType("WARNING", "Warning");
  public static final AirspaceType CAUTION = new AirspaceType("CAUTION", "Caution");
  public static final AirspaceType TRAINING = new AirspaceType("TRAINING", "Training");
  public static final AirspaceType NATIONAL_SECURITY_AREA = new AirspaceType("NATIONAL-SECURITY-AREA", "National Security Area");
  public static final AirspaceType UNKNOWN = new AirspaceType("UNKNOWN", "Unspecified or Unknown");
  public static final AirspaceType MODE_C = new AirspaceType("MODE-C", "Mode C Defined Areas");
  /**
   * Registered under "OTHER", not "OTHER_AREA", and fromCode matches only the exact code string.
   */
  public static final AirspaceType OTHER_AREA = new AirspaceType("OTHER", "Other");
  public static final AirspaceType POLITICAL = new AirspaceType("POLITICAL", "Political/administrative area");
  public static final AirspaceType D_OTHER = new AirspaceType("D-OTHER", "Activities of dangerous nature (other than a Danger Area)");
  public static final AirspaceType TRA = new AirspaceType("TRA", "Temporary Reserved Area (FUA)");

  public static final AirspaceType PROTECT = new AirspaceType("PROTECT", "Airspace protected from specific air traffic");

  public static final AirspaceType AMA = new AirspaceType("AMA", "Minimum Altitude Area");
  public static final AirspaceType ASR = new AirspaceType("ASR", "Altimeter Setting Region");

  /**
   * Returned by toString and the only input to equals and hashCode.
   */
  private final String description;
  /**
   * Key under which the constructor registers this instance in the registry.
   */
  private final String code;

  /**
   * Private, so the constants above are the only instances. Because registration happens here, a
   * second constant with an already used code would replace the earlier registry entry while both
   * objects still exist.
   */
  private AirspaceType(String aCodeString, String aDescriptionString) {
    code = aCodeString;
    description = aDescriptionString;
    registry.put(aCodeString, this);
  }

  /**
   * The code is the registry key, so fromCode(t.getCode()) returns t unless another constant
   * reused that code.
   */
  public String getCode() {
    return code;
  }

  /**
   * Returns the AirspaceType corresponding to the given code.
   *
   * @param aCodeString code of an airspace type.
   *
   * @return the corresponding AirspaceType, or <code>null</code> if no AirspaceType with the
   *         given code could be found.
   */
  public static AirspaceType fromCode(String aCodeString) {
    // A plain HashMap lookup, so matching is exact and case-sensitive: "FIR" yields FIR, while
    // "fir", an unlisted code or null yields null.
    return registry.get(aCodeString);
  }

  /**
   * Returns a string representation of this airspace type.
   *
   * @return a string representation of this airspace type.
   */
  @Override
  public String toString() {
    return description;
  }

  @Override
  public boolean equals(Object aObject) {
    // Compares the other object's toString with this description, so equality follows the text
    // rather than the class or code; for instance FIR.equals("FIR") is true because a String
    // prints as itself, and a null argument gives false.
    return aObject != null && aObject.toString().equals(description);
  }

  @Override
  public int hashCode() {
    // Hashes the same description that equals compares, so equal AirspaceType instances get equal
    // hash codes.
    return description.hashCode();
  }

}
