package com.luciad.ais.model.util;

/**
 * Define the unit for a power. By default there are three possible values. It is viewed as an enumeration.
 * In the AIS format, not a unit is specified, but an integer value.
 * Observe that this factor is different from TLcdFrequencyUnit for example.
 */
public class TLcdPowerUnit {

  private String unitName;
  private String unitShortName;
  /**
   * Multiply a value in this unit by this factor to get watts, e.g. 2.5 KW times 1e3 gives 2500 W.
   */
  private double toWattFactor;


  /**
   * Kilowatt unit.
   */
  public static final TLcdPowerUnit KW_UNIT = new TLcdPowerUnit("Kilowatt", "KW", 1.e3);

  /**
   * Megawatt unit.
   */
  public static final TLcdPowerUnit MW_UNIT = new TLcdPowerUnit("Megawatt", "MW", 1.e6);

  /**
   * Watt unit.
   */
  public static final TLcdPowerUnit W_UNIT = new TLcdPowerUnit("Watt", "W", 1.e0);

  /**
   * Array that contains all possible power units.
   */
  private static TLcdPowerUnit[] allPowerUnits = new TLcdPowerUnit[]{
      KW_UNIT,
      MW_UNIT,
      W_UNIT
  };

  /**
   * Constructs a new Power unit with the given name, the given short name and the given factor to Watt.
   *
   * @param aUnitName       the name by which the unit is identified
   * @param aUnitShortName  the short name by which the unit is identified
   * @param aToWattFactor   the factor to calculate Watt
   */
  private TLcdPowerUnit(String aUnitName, String aUnitShortName, double aToWattFactor) {
    unitName = aUnitName;
    unitShortName = aUnitShortName;
    toWattFactor = aToWattFactor;
  }

  /**
   * Get the name of the power unit.
   * @return The name of this power unit
   */
  public String getUnitName() {
    return unitName;
  }

  /**
   * Get the short name of the power unit.
   * @return The short name of this power unit
   */
  public String getUnitShortName() {
    return unitShortName;
  }

  /**
   * Get the factor to Watt.
   * @return The factor to Watt
   */
  public double getToWattFactor() {
    return toWattFactor;
  }

  /**
   * Get an array with all power units.
   * @return An array with all power units
   */
  public static TLcdPowerUnit[] getAllPowerUnits() {
    // Returns the stored array itself, not a copy. The default order is KW, MW, W, which is not
    // sorted by size.
    return allPowerUnits;
  }

  /**
   * Set an array with all power units.
   * @param aAllPowerUnitArray An array with all power units
   */
  public static void setAllPowerUnits(TLcdPowerUnit[] aAllPowerUnitArray) {
    // The given array is kept as is. Null becomes an empty array, so getAllPowerUnits never
    // returns null.
    allPowerUnits = aAllPowerUnitArray;
    if (allPowerUnits == null) {
      allPowerUnits = new TLcdPowerUnit[0];
    }
  }

  /**
   * Prints the long name, e.g. Kilowatt, not the short name KW.
   */
  public String toString() {
    return getUnitName();
  }
}
