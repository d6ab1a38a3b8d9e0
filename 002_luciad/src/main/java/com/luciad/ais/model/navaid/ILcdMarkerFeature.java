package com.luciad.ais.model.navaid;

/**
 * Contains constants to define a marker.
 */
public interface ILcdMarkerFeature{
  /**
   * Marker type property name
   */
  public final static String MARKER_TYPE = "Marker Type";
  /**
   * Frequency unit property name
   */
  public final static String FREQUENCY_UNIT = "Frequency Unit";
  /**
   * Frequency of the marker signal in "Frequency Unit"
   */
  public final static String FREQUENCY = "Frequency";  

}
