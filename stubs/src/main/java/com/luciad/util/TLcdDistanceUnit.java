// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * A unit of distance. Compare by identity.
 */
public final class TLcdDistanceUnit {

  /** The international nautical mile, 1852 metres. */
  public static final TLcdDistanceUnit NM_UNIT = new TLcdDistanceUnit("Nautical Mile", "NM", 1852.0);

  private final String fUnitName;
  private final String fUnitShortName;
  private final double fToMetreFactor;

  private TLcdDistanceUnit(String aUnitName, String aUnitShortName, double aToMetreFactor) {
    fUnitName = aUnitName;
    fUnitShortName = aUnitShortName;
    fToMetreFactor = aToMetreFactor;
  }

  /**
   * Returns the abbreviation of this unit, such as "NM".
   */
  public String getUnitShortName() {
    return fUnitShortName;
  }

  /**
   * Returns the number of metres in one of this unit.
   */
  public double getToMetreFactor() {
    return fToMetreFactor;
  }

  @Override
  public String toString() {
    return fUnitName;
  }
}
