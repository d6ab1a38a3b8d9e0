package com.luciad.ais.model.navaid;

//VOR navaid features
public interface ILcdVORFeature extends ILcdNavaidFeature {

  /**
   * Frequency unit property name
   */
  public final static String FREQUENCY_UNIT = "Frequency Unit";
  /**
   * Frequency of navigation signal; in "Frequency Unit"
   */
  public final static String FREQUENCY = "Frequency";

}
