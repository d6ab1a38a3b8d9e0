/*
 * Names the eight obstacle features as string keys. ObstacleDataType registers each of them with a
 * value class, and LIGHTED matches the property name ObstacleBase looks up.
 */
package com.luciad.ais.model.curve;

public interface ObstacleAttributes {

  public static final String TYPE = "Type";
  public static final String NAME = "Name";
  public static final String LIGHTED = "Lighted";
  public static final String GROUPED = "Grouped";
  public static final String HEIGHT = "Height";
  public static final String HEIGHT_UNIT = "Height unit";
  public static final String ELEVATION_AT_TOP = "Elevation at top";
  public static final String ELEVATION_AT_TOP_UNIT = "Elevation at top unit";
}
