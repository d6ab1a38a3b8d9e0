/*
 * Defines the catalogue of airspace kinds as constants, each carrying a short lookup code and a
 * longer display name. Every construction registers the instance in a static code map, which
 * valueOf reads to turn a code back into the shared constant. The private constructor keeps the
 * set closed, so the map holds exactly the constants declared here. Equality and hashing use the
 * display name rather than the code or object identity.
 */
package com.luciad.ais.model.airspace.type;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Airspace types. Each type is identified by a code and has a descriptive name.
 * Types can be looked up by their code using {@link #valueOf(String)}.</p>
 */
public class TLcdAirspaceType {
  /**
   * Has to precede every constant: static initializers run top to bottom, so the map must exist
   * before the first constructor call puts into it; moved below the constants, it would still be
   * null at that call and class initialization would throw.
   */
  private static Map<String, TLcdAirspaceType> typesByCode = new HashMap<String, TLcdAirspaceType>();

  public static final TLcdAirspaceType ICAO = new TLcdAirspaceType("ICAO", "ICAO Region");

  public static final TLcdAirspaceType ECAC = new TLcdAirspaceType("ECAC", "ECAC Region");

  public static final TLcdAirspaceType CFMU = new TLcdAirspaceType("CFMU", "CFMU Area");

  public static final TLcdAirspaceType IFPS = new TLcdAirspaceType("IFPS", "IFPS Area");

  public static final TLcdAirspaceType TACT = new TLcdAirspaceType("TACT", "TACT Area");

  public static final TLcdAirspaceType NAS = new TLcdAirspaceType("NAS", "National Airspace System");

  /**
   * Codes use hyphens where field names use underscores: NAS_P is stored under "NAS-P", so
   * valueOf("NAS-P") finds it while valueOf("NAS_P") returns null. The same underscore-to-hyphen
   * mapping applies to every constant whose field name contains an underscore.
   */
  public static final TLcdAirspaceType NAS_P =
      new TLcdAirspaceType("NAS-P", "A part of a National Airspace System");

  public static final TLcdAirspaceType FIR = new TLcdAirspaceType("FIR", "FIR");

  public static final TLcdAirspaceType FIR_P = new TLcdAirspaceType("FIR-P", "Part of an FIR");

  public static final TLcdAirspaceType UIR = new TLcdAirspaceType("UIR", "UIR");

  public static final TLcdAirspaceType UIR_P = new TLcdAirspaceType("UIR-P", "Part of a UIR");

  public static final TLcdAirspaceType CTA = new TLcdAirspaceType("CTA", "CTA");

  public static final TLcdAirspaceType CTA_P = new TLcdAirspaceType("CTA-P", "Part of a CTA");

  /**
   * Declaration order has no effect on lookup, since entries are keyed by code.
   */
  public static final TLcdAirspaceType OCA_P = new TLcdAirspaceType("OCA-P", "Partial OCA");

  public static final TLcdAirspaceType OCA = new TLcdAirspaceType("OCA", "OCA");

  public static final TLcdAirspaceType UTA = new TLcdAirspaceType("UTA", "UTA");

  public static final TLcdAirspaceType UTA_P = new TLcdAirspaceType("UTA-P", "Part of UTA");

  public static final TLcdAirspaceType TMA = new TLcdAirspaceType("TMA", "TMA");

  public static final TLcdAirspaceType TMA_P = new TLcdAirspaceType("TMA-P", "Part of TMA");

  public static final TLcdAirspaceType CTR = new TLcdAirspaceType("CTR", "CTR");

  public static final TLcdAirspaceType CTR_P = new TLcdAirspaceType("CTR-P", "Part of CTR");

  public static final TLcdAirspaceType CLASS =
      new TLcdAirspaceType("CLASS", "Airspace having a specified class");

  public static final TLcdAirspaceType ATZ = new TLcdAirspaceType("ATZ", "ATZ");

  public static final TLcdAirspaceType ATZ_P = new TLcdAirspaceType("ATZ-P", "Part of ATZ");

  public static final TLcdAirspaceType MNPSA =
      new TLcdAirspaceType("MNPSA", "Minimum Navigation Performance Specifications Area");

  public static final TLcdAirspaceType MNPSA_P = new TLcdAirspaceType("MNPSA-P", "Part of MNPSA");

  public static final TLcdAirspaceType OTA =
      new TLcdAirspaceType("OTA", "Oceanic Transition Area");

  public static final TLcdAirspaceType SECTOR =
      new TLcdAirspaceType("SECTOR", "Control Sector");

  public static final TLcdAirspaceType SECTOR_C =
      new TLcdAirspaceType("SECTOR-C", "Temporarily Consolidated (Collapsed ) Sector");

  public static final TLcdAirspaceType TSA = new TLcdAirspaceType("TSA",
                                                                  "Temporary Segregated Area (FUA)");

  public static final TLcdAirspaceType CBA =
      new TLcdAirspaceType("CBA", "Cross Border Area (FUA)");

  public static final TLcdAirspaceType RCA =
      new TLcdAirspaceType("RCA", "Reduced Co-ordination Area (FUA)");

  public static final TLcdAirspaceType RAS =
      new TLcdAirspaceType("RAS", "Regulated Airspace (not otherwise covered)");

  public static final TLcdAirspaceType CDA =
      new TLcdAirspaceType("CDA", "Client Defined Airspace");

  public static final TLcdAirspaceType AWY =
      new TLcdAirspaceType("AWY", "Airway (corridor)");

  public static final TLcdAirspaceType RTECL =
      new TLcdAirspaceType("RTECL", "Route Center Line");

  /**
   * Several codes are only one or two letters (P, R, D, BZ, RA); the map compares string keys
   * exactly, so valueOf("p") returns null.
   */
  public static final TLcdAirspaceType P =
      new TLcdAirspaceType("P", "Prohibited Area");

  public static final TLcdAirspaceType R =
      new TLcdAirspaceType("R", "Restricted Area");

  public static final TLcdAirspaceType R_AMC =
      new TLcdAirspaceType("R-AMC", "AMC Manageable Restricted Area");

  public static final TLcdAirspaceType D = new TLcdAirspaceType("D", "Danger Area");

  public static final TLcdAirspaceType D_AMC =
      new TLcdAirspaceType("D-AMC", "AMC Manageable Danger Area");

  public static final TLcdAirspaceType MIL =
      new TLcdAirspaceType("MIL", "Military Training/Exercise Area");

  public static final TLcdAirspaceType ADIZ =
      new TLcdAirspaceType("ADIZ", "Air Defense Identification Zone");

  public static final TLcdAirspaceType HTZ =
      new TLcdAirspaceType("HTZ", "Helicopter Traffic Zone");

  public static final TLcdAirspaceType OIL = new TLcdAirspaceType("OIL", "Oil Field");

  public static final TLcdAirspaceType BIRD =
      new TLcdAirspaceType("BIRD", "Bird Migration Area");

  public static final TLcdAirspaceType SPORT =
      new TLcdAirspaceType("SPORT", "Aerial Sporting/Recreational Area");

  public static final TLcdAirspaceType LMA =
      new TLcdAirspaceType("LMA", "Limited Airspace (in general)");

  public static final TLcdAirspaceType NO_FIR =
      new TLcdAirspaceType("NO-FIR", "Airspace for which not even an FIR is defined");

  public static final TLcdAirspaceType PART = new TLcdAirspaceType("PART", "Part of an airspace");

  public static final TLcdAirspaceType ADA = new TLcdAirspaceType("ADA", "Advisory Area");

  public static final TLcdAirspaceType ARTCC =
      new TLcdAirspaceType("ARTCC", "Air Route Traffic Control Center");

  public static final TLcdAirspaceType ACC =
      new TLcdAirspaceType("ACC", "Area Control Center");

  public static final TLcdAirspaceType BZ = new TLcdAirspaceType("BZ", "Buffer Zone");

  public static final TLcdAirspaceType RA = new TLcdAirspaceType("RA", "RA");

  public static final TLcdAirspaceType COMBINED_FIR_UIR =
      new TLcdAirspaceType("COMBINED-FIR-UIR", "Combined FIR/UIR");

  public static final TLcdAirspaceType ALERT = new TLcdAirspaceType("ALERT", "Alert");

  public static final TLcdAirspaceType TEMP_RESERVED_AIRSPACE =
      new TLcdAirspaceType("TEMP-RESERVED-AIRSPACE", "Temporary Reserved Airspace");

  public static final TLcdAirspaceType WARNING = new TLcdAirspaceType("WARNING", "Warning");

  public static final TLcdAirspaceType CAUTION = new TLcdAirspaceType("CAUTION", "Caution");

  public static final TLcdAirspaceType TRAINING = new TLcdAirspaceType("TRAINING", "Training");

  /**
   * A code with no entry still makes valueOf return null rather than this constant; a caller that
   * wants a fallback must substitute UNKNOWN itself.
   */
  public static final TLcdAirspaceType UNKNOWN =
      new TLcdAirspaceType("UNKNOWN", "Unspecified or Unknown");

  public static final TLcdAirspaceType MODE_C = new TLcdAirspaceType("MODE-C", "Mode C Defined Areas");

  public static final TLcdAirspaceType OTHER = new TLcdAirspaceType("OTHER", "Other");

  public static final TLcdAirspaceType POLITICAL = new TLcdAirspaceType("POLITICAL", "Political/administrative area");

  public static final TLcdAirspaceType D_OTHER = new TLcdAirspaceType("D-OTHER", "Activities of dangerous nature (other than a Danger Area)");

  public static final TLcdAirspaceType TRA = new TLcdAirspaceType("TRA", "Temporary Reserved Area (FUA)");

   public static final TLcdAirspaceType PROTECT = new TLcdAirspaceType("PROTECT", "Airspace protected from specific air traffic");

   public static final TLcdAirspaceType AMA = new TLcdAirspaceType("AMA", "Minimum Altitude Area");

   public static final TLcdAirspaceType ASR = new TLcdAirspaceType("ASR", "Altimeter Setting Region");

  
  /**
   * The code field feeds only getCode and the map key, while fName drives toString, equals and
   * hashCode, so two types are told apart by name, not by code.
   */
  private final String fName;
  private final String code;

  /**
   * Registers this instance under aCode as a side effect; a second constant with a code already in
   * use would overwrite the map entry, leaving the first one reachable only through its field.
   */
  private TLcdAirspaceType(String aCode, String aName) {
    code = aCode;
    fName = aName;
    typesByCode.put(aCode, this);
  }

  /**
   * Returns the code of the airspace type.
   */
  public String getCode() {
    return code;
  }

  /**
   * Returns the airspace type for the given code.
   */
  public static TLcdAirspaceType valueOf(String aCode) {
    // Returns null for a null or unregistered code; HashMap accepts a lookup with a null key
    // without throwing.
    return typesByCode.get(aCode);
  }

  /**
   * Returns the name of the airspace type.
   */
  @Override
  public String toString() {
    return fName;
  }

  /**
   * Checks for equality based on names
   */
  @Override
  public boolean equals(Object aObject) {
    // Compares this name with the argument's toString, e.g. TMA equals only an object whose
    // toString is "TMA"; since every constant here has a different name, each constant equals only
    // itself among these types.
    return aObject != null && aObject.toString().equals(fName);
  }

  /**
   * Hashes this airspace based on the name of the airspace type.
   */
  @Override
  public int hashCode() {
    // Uses the same name that equals compares, so equal instances share a hash code and can serve
    // as keys in hash-based collections.
    return fName.hashCode();
  }

}
