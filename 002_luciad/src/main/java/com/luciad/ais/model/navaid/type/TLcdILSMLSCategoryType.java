package com.luciad.ais.model.navaid.type;

import java.util.HashMap;
import java.util.Map;

/**
 * An type-safe enumeration of the ILS/MLS category types. The following standard types are defined in
 * this class:
 * <ul>
 * <li>LOCALIZER_ONLY</li>
 * <li>CATEGORY1</li>
 * <li>CATEGORY2</li>
 * <li>CATEGORY3</li>
 * <li>IGS_FACILITY</li>
 * <li>LDA_FACILITY_WITH_GLIDESLOPE</li>
 * <li>LDA_FACILITY_NO_GLIDESLOPE</li>
 * <li>SDF_FACILITY_WITH_GLIDESLOPE</li>
 * <li>SDF_FACILITY_NO_GLIDESLOPE</li>
 * </ul>
 */
public class TLcdILSMLSCategoryType {

  /**
   * Declared before the constants because static fields initialise in source order; moved below
   * them, the constructor would find this map null and class loading would fail. A later constant
   * with the same code replaces the earlier one in the map.
   */
  private static Map codeMap = new HashMap();

  /**
   * Localizer only, no glidepath.
   */
  public static final TLcdILSMLSCategoryType LOCALIZER_ONLY = new TLcdILSMLSCategoryType("0", "Localizer only, no glidepath");

  /**
   * ILS Localizer/MLS Category I.
   */
  public static final TLcdILSMLSCategoryType CATEGORY1 = new TLcdILSMLSCategoryType("1", "ILS Localizer/MLS Category I");

  /**
   * ILS Localizer/MLS Category II.
   */
  public static final TLcdILSMLSCategoryType CATEGORY2 = new TLcdILSMLSCategoryType("2", "ILS Localizer/MLS Category II");

  /**
   * ILS Localizer/MLS Category III.
   */
  public static final TLcdILSMLSCategoryType CATEGORY3 = new TLcdILSMLSCategoryType("3", "ILS Localizer/MLS Category III");

  /**
   * IGS facility.
   */
  public static final TLcdILSMLSCategoryType IGS_FACILITY = new TLcdILSMLSCategoryType("I", "IGS Facility");

  /**
   * LDA facility, with glidepath.
   */
  public static final TLcdILSMLSCategoryType LDA_FACILITY_WITH_GLIDESLOPE = new TLcdILSMLSCategoryType("L", "LDA facility, with glidepath");

  /**
   * LDA facility, no glidepath.
   */
  public static final TLcdILSMLSCategoryType LDA_FACILITY_NO_GLIDESLOPE = new TLcdILSMLSCategoryType("A", "LDA facility, no glidepath");

  /**
   * SDF facility, with glidepath.
   */
  public static final TLcdILSMLSCategoryType SDF_FACILITY_WITH_GLIDESLOPE = new TLcdILSMLSCategoryType("S", "SDF facility, with glidepath");

  /**
   * SDF facility, no glidepath.
   */
  public static final TLcdILSMLSCategoryType SDF_FACILITY_NO_GLIDESLOPE = new TLcdILSMLSCategoryType("F", "SDF facility, no glidepath");

  /**
   * Unknown.
   */
  public static final TLcdILSMLSCategoryType UNKNOWN = new TLcdILSMLSCategoryType("UNKNOWN", "Unknown");

  // The name of the type. Used by toString()
  private String category;

  // The code of the type
  private String code;

  /**
   * Creates a new ILS/MLS category type.
   *
   * @param aCode     the code that corresponds to the category type.
   * @param aCategory the category type.
   */
  private TLcdILSMLSCategoryType(String aCode, String aCategory) {
    code = aCode;
    category = aCategory;
    // Each instance registers itself under its code, so UNKNOWN can also be found with
    // valueOf("UNKNOWN").
    codeMap.put(aCode, this);
  }

  /**
   * Returns the aCode for this type.
   *
   * @return the aCode for this type.
   */
  public String getCode() {
    return code;
  }

  /**
   * Returns the category for this type.
   *
   * @return the category for this type.
   */
  public String getCategory() {
    return category;
  }

  /**
   * Returns the <code>TLcdILSMLSCategoryType</code> for the specified aCode.
   *
   * @param aCode the aCode that corresponds to the <code>TLcdILSMLSCategoryType</code>.
   * @return the <code>TLcdILSMLSCategoryType</code> that corresponds to the aCode.
   */
  public static TLcdILSMLSCategoryType valueOf(String aCode) {
    // Lookup is by exact string, so it is case-sensitive: "I" finds IGS_FACILITY but "i" does not.
    // Unregistered codes, and null, give null rather than UNKNOWN.
    return (TLcdILSMLSCategoryType) codeMap.get(aCode);
  }

  /**
   * Returns the description for this type.
   *
   * @return the description for this type.
   */
  @Override
  public String toString() {
    // Gives the description, not the code, so its result cannot be passed back to valueOf; use
    // getCode for that.
    return category;
  }
}
