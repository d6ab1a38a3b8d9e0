/*
 * Defines string keys for route constraint attributes and declares no methods.
 */
package com.luciad.ais.model.route;

public interface Constraint extends AirwayTag {
  String TYPE = "Type";
  String LEVEL = "Level";
  String DISTANCE = "Distance";
  String DISTANCE_UNIT = "Distance unit";
  String REQUIRED_NAVIGATION_PERFORMANCE = "Required navigation performance";
}
