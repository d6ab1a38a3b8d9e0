/*
 * Keys for surface length, width, their units and surface type, used by
 * RunwayDimensionsDefinition.
 */
package com.luciad.ais.model.aerodrome;

public interface SurfaceFields {

  String LENGTH = "Length";
  String LENGTH_UNIT = "Length unit";
  String WIDTH = "Width";
  String WIDTH_UNIT = "Width unit";
  String SURFACE_TYPE = "Surface type";
}
