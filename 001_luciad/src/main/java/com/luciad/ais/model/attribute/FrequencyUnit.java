/*
 * Frequency units with a display name, a symbol and a multiplier to hertz, plus a static list of
 * units that setUnits can replace. getUnits and setUnits share that one array.
 */
package com.luciad.ais.model.attribute;

/**
 * Class that represents a frequency unit with its factor relative to hertz.
 */
public class FrequencyUnit {

  public static final FrequencyUnit GIGAHERTZ = new FrequencyUnit("GigaHertz", "GHz", 1000000000);
  public static final FrequencyUnit MEGAHERTZ = new FrequencyUnit("MegaHertz", "MHz", 1000000);
  public static final FrequencyUnit KILOHERTZ = new FrequencyUnit("KiloHertz", "KHz", 1000);
  public static final FrequencyUnit HERTZ = new FrequencyUnit("Hertz", "Hz", 1);

  private String name;
  private String symbol;
  /**
   * Hertz per unit: 2.5 in MEGAHERTZ is 2.5 × 1000000 = 2500000 Hz.
   */
  private double factor;

  private FrequencyUnit(String aName, String aSymbol, double aFactor) {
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
   * Declared after the constants, so static initialization in textual order fills it with non-null
   * entries.
   */
  private static FrequencyUnit[] units = {
          GIGAHERTZ, MEGAHERTZ, KILOHERTZ, HERTZ,
  };

  public static FrequencyUnit[] getUnits() {
    return units;
  }

  /**
   * Null becomes an empty array, so getUnits never returns null.
   */
  public static void setUnits(FrequencyUnit[] aUnits) {
    units = aUnits;
    if (units == null) {
      units = new FrequencyUnit[0];
    }
  }

  public String toString() {
    return getName();
  }
}
