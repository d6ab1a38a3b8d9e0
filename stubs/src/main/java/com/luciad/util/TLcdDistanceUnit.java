// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * A unit of distance. Compare by identity.
 */
public final class TLcdDistanceUnit {

  /** The international nautical mile, 1852 metres. */
  public static final TLcdDistanceUnit NM_UNIT = new TLcdDistanceUnit(1852.0);

  private final double fToMetreFactor;

  private TLcdDistanceUnit(double aToMetreFactor) {
    fToMetreFactor = aToMetreFactor;
  }

  /**
   * Returns the number of metres in one of this unit.
   */
  public double getToMetreFactor() {
    return fToMetreFactor;
  }
}
