package com.luciad.ais.model.aerodrome;

/**
 * The <code>ILcdRunwayFeature</code> interface holds the names of the
 * runway dataset properties and its features.
 */
public interface ILcdRunwayFeature {

  /**
   * Property name for the runway length.
   */
  String LENGTH = "Length";
  /**
   * Property name for the runway length unit.
   */
  String LENGTH_UNIT = "Length unit";
  /**
   * Property name for the runway width.
   */
  String WIDTH = "Width";
  /**
   * Property name for the runway width unit.
   */
  String WIDTH_UNIT = "Width unit";
  /**
   * Property name for the runway surface type.
   */
  String SURFACE_TYPE = "Surface type";
}
