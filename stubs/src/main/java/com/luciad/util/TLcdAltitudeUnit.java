// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * A unit of altitude. The standard unit is the metre. Compare by identity.
 */
public final class TLcdAltitudeUnit {

  /** The metre. */
  public static final TLcdAltitudeUnit METRE = new TLcdAltitudeUnit("m", 1.0);

  /** The international foot, 0.3048 metre. */
  public static final TLcdAltitudeUnit FEET = new TLcdAltitudeUnit("ft", 0.3048);

  /** The flight level: hundreds of feet, 30.48 metre. */
  public static final TLcdAltitudeUnit FLIGHT_LEVEL = new TLcdAltitudeUnit("FL", 30.48);

  private final String fUnitShortName;
  private final double fToMetreFactor;

  private TLcdAltitudeUnit(String aUnitShortName, double aToMetreFactor) {
    fUnitShortName = aUnitShortName;
    fToMetreFactor = aToMetreFactor;
  }

  /**
   * Returns the abbreviation of this unit, such as "ft".
   */
  public String getUnitShortName() {
    return fUnitShortName;
  }

  /**
   * Converts an altitude in this unit to metres.
   */
  public double convertToStandard(double aAltitude) {
    return aAltitude * fToMetreFactor;
  }

  /**
   * Converts an altitude in metres to this unit.
   */
  public double convertFromStandard(double aAltitude) {
    return aAltitude / fToMetreFactor;
  }
}
