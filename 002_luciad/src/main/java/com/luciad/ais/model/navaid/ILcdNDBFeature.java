package com.luciad.ais.model.navaid;

//NDB navaid features
public interface ILcdNDBFeature extends ILcdNavaidFeature {

 /**
  * Frequency unit property name
  */
 public final static String FREQUENCY_UNIT = "Frequency Unit";
 /**
  * Frequency of navigation signal; in "Frequency Unit"
  */
 public final static String FREQUENCY = "Frequency";

}
