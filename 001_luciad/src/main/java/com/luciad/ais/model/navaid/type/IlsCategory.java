package com.luciad.ais.model.navaid.type;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum that defines the category of a landing facility, looked up by its code.
 */
public class IlsCategory {

  /**
   * The constructor fills this map, so it must be declared before the constants. Otherwise it is
   * still null when they register, and class initialization fails with NullPointerException.
   */
  private static Map codeMap = new HashMap();

  public static final IlsCategory LOCALIZER_ONLY = new IlsCategory("0", "Localizer only, no glidepath");
  public static final IlsCategory CATEGORY_I = new IlsCategory("1", "ILS Localizer/MLS Category I");
  public static final IlsCategory CATEGORY_II = new IlsCategory("2", "ILS Localizer/MLS Category II");
  public static final IlsCategory CATEGORY_III = new IlsCategory("3", "ILS Localizer/MLS Category III");
  public static final IlsCategory IGS_FACILITY = new IlsCategory("I", "IGS Facility");
  public static final IlsCategory LDA_WITH_GLIDEPATH = new IlsCategory("L", "LDA facility, with glidepath");
  public static final IlsCategory LDA_NO_GLIDEPATH = new IlsCategory("A", "LDA facility, no glidepath");
  public static final IlsCategory SDF_WITH_GLIDEPATH = new IlsCategory("S", "SDF facility, with glidepath");
  public static final IlsCategory SDF_NO_GLIDEPATH = new IlsCategory("F", "SDF facility, no glidepath");
  /**
   * "UNKNOWN" is a lookup key too, so fromCode("UNKNOWN") returns this constant. An unlisted code
   * returns null, not UNKNOWN.
   */
  public static final IlsCategory UNKNOWN = new IlsCategory("UNKNOWN", "Unknown");

  private String code;
  private String description;

  private IlsCategory(String aCode, String aDescription) {
    code = aCode;
    description = aDescription;

    // A second constant with the same code would replace the earlier map entry.
    codeMap.put(aCode, this);
  }

  public String getCode() {
    return code;
  }

  public String getDescription() {
    return description;
  }

  /**
   * @param aCode the code of the category
   *
   * @return the category with the given code, or null if there is none
   */
  public static IlsCategory fromCode(String aCode) {
    // Lookup is case-sensitive: "L" gives LDA_WITH_GLIDEPATH, while "l" gives null.
    return (IlsCategory) codeMap.get(aCode);
  }

  @Override
  public String toString() {
    // This prints the description, not the code; use getCode for the lookup key.
    return description;
  }

}
