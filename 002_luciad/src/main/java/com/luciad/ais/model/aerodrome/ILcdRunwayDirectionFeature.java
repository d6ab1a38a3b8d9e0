package com.luciad.ais.model.aerodrome;

/**
 * The <code>ILcdRunwayDirectionFeature</code> interface holds the names of the
 * runway direction dataset properties and its features.
 */
public interface ILcdRunwayDirectionFeature {

  /**
   * Property name for the runway direction identifier.
   */
  String IDENTIFIER = "Identifier";
  /**
   * Property name for the magnetic heading.
   */
  String MAGNETIC_HEADING = "Magnetic heading";
  /**
   * Property name for the runway length.
   */
  String RUNWAY_LENGTH = "Runway Length";
  /**
   * Property name for the runway length unit.
   */
  String RUNWAY_LENGTH_UNIT = "Runway Length Unit";
  /**
   * Property name for the true bearing.
   */
  String TRUE_BEARING = "True Bearing";

}
