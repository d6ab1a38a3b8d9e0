/*
 * Signal power units with a name, a symbol and a multiplier to watts, plus a static list returned
 * by getUnits. setUnits can replace that list and turns null into an empty array.
 */
package com.luciad.ais.model.attribute;

/**
 * Class that represents a signal power unit.
 */
public class PowerUnit {

  public static final PowerUnit KILOWATT = new PowerUnit("Kilowatt", "KW", 1000);
  public static final PowerUnit MEGAWATT = new PowerUnit("Megawatt", "MW", 1000000);
  public static final PowerUnit WATT = new PowerUnit("Watt", "W", 1);

  private String name;
  private String symbol;
  /**
   * Watts per unit: 3 in KILOWATT is 3 × 1000 = 3000 W.
   */
  private double factor;

  private PowerUnit(String aName, String aSymbol, double aFactor) {
    super();
    name = aName;
    symbol = aSymbol;
    factor = aFactor;
  }

  public String getName() {
    return name;
  }

  public String getSymbol() {
    return symbol;
  }

  public double getFactor() {
    return factor;
  }

  /**
   * Lists KILOWATT before MEGAWATT, so it is not sorted by size; it comes after the constants, so
   * no entry is null.
   */
  private static PowerUnit[] units = {
          KILOWATT, MEGAWATT, WATT
  };

  public static PowerUnit[] getUnits() {
    return units;
  }

  public static void setUnits(PowerUnit[] aUnits) {
    units = aUnits;
    if (units == null) {
      units = new PowerUnit[0];
    }
  }

  public String toString() {
    return getName();
  }
}
