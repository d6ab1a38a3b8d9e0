package com.luciad.ais.model.util;

/**
 * Define the unit for a frequency. By default there are four possible values. It is viewed as an enumeration.
 * In the AIS format, not a unit is specified, but an integer value.
 * Observe that this factor is different from TLcdPowerUnit for example.
 */
public class TLcdFrequencyUnit {

  private String unitName;
  private String unitShortName;
  /**
   * Multiply a value in this unit by this factor to get hertz, e.g. 118 MHz times 1e6 gives
   * 118000000 Hz.
   */
  private double toHertzFactor;

  /**
   * GigaHertz unit.
   */
  public static final TLcdFrequencyUnit GHZ_UNIT = new TLcdFrequencyUnit("GigaHertz", "GHz", 1.e9);

  /**
   * MegaHertz unit.
   */
  public static final TLcdFrequencyUnit MHZ_UNIT = new TLcdFrequencyUnit("MegaHertz", "MHz", 1.e6);

  /**
   * KiloHertz unit.
   */
  public static final TLcdFrequencyUnit KHZ_UNIT = new TLcdFrequencyUnit("KiloHertz", "KHz", 1.e3);

  /**
   * Hertz unit.
   */
  public static final TLcdFrequencyUnit HZ_UNIT = new TLcdFrequencyUnit("Hertz", "Hz", 1.e0);

  /**
   * Array that contains all possible frequency units.
   */
  private static TLcdFrequencyUnit[] allFrequencyUnits = new TLcdFrequencyUnit[]{
      GHZ_UNIT,
      MHZ_UNIT,
      KHZ_UNIT,
      HZ_UNIT
  };

  /**
   * Constructs a new Frequency unit with the given name, the given short name and the given factor to Hertz.
   *
   * @param aUnitName        the name by which the unit is identified
   * @param aUnitShortName   the short name by which the unit is identified
   * @param aToHerzFactor    the factor to calculate Herz
   */
  private TLcdFrequencyUnit(String aUnitName, String aUnitShortName, double aToHerzFactor) {
    unitName = aUnitName;
    unitShortName = aUnitShortName;
    toHertzFactor = aToHerzFactor;
  }

  /**
   * Get the name of the frequency unit.
   * @return The name of this frequency unit
   */
  public String getUnitName() {
    return unitName;
  }

  /**
   * Get the short name of the frequency unit.
   * @return The short name of this frequency unit
   */
  public String getUnitShortName() {
    return unitShortName;
  }

  /**
   * Get the factor to Hertz.
   * @return The factor to Hertz
   */
  public double getToHertzFactor() {
    return toHertzFactor;
  }

  /**
   * Get an array with all frequency units.
   * @return An array with all frequency units
   */
  public static TLcdFrequencyUnit[] getAllFrequencyUnits() {
    // Returns the stored array itself, not a copy, so changes to its elements are seen by all
    // callers.
    return allFrequencyUnits;
  }

  /**
   * Set an array with all frequency units.
   * @param aAllFrequencyUnitArray An array with all frequency units
   */
  public static void setAllFrequencyUnits(TLcdFrequencyUnit[] aAllFrequencyUnitArray) {
    // The given array is kept as is. Null becomes an empty array, so getAllFrequencyUnits never
    // returns null.
    allFrequencyUnits = aAllFrequencyUnitArray;
    if (allFrequencyUnits == null) {
      allFrequencyUnits = new TLcdFrequencyUnit[0];
    }
  }

  /**
   * Prints the long name, e.g. MegaHertz, not the short name MHz.
   */
  public String toString() {
    return getUnitName();
  }
}
