package com.luciad.ais.model.d;

/**
 * Constants for the names of the fields of the final approach path data model.
 */
public interface FinalApproachPathFeature {
  /**
   * Names here use spaces, while the property names in FinalApproachPathProperties use
   * underscores. For example, "Approach Identifier" here corresponds to "Approach_Identifier" in
   * FinalApproachPathProperties.
   */
  String APPROACH_IDENTIFIER = "Approach Identifier";
  String RUNWAY_IDENTIFIER = "Runway Identifier";
  String OPERATION_TYPE = "Operation Type";
  String APPROACH_INDICATOR = "Approach Indicator";
  String SBAS_SERVICE_PROVIDER_IDENTIFIER = "SBAS Service Provider Identifier";
  String REFERENCE_PATH_DATA_SELECTOR = "Reference Path Data Selector";
  String REFERENCE_PATH_IDENTIFIER = "Reference Path Identifier";
  String APPROACH_PERFORMANCE_DESIGNATOR = "Approach Performance Designator";
  String LANDING_THRESHOLD_POINT = "Landing Threshold Point";
  String LANDING_THRESHOLD_POINT_ELLIPSOID_HEIGHT = "Landing Threshold Point Ellipsoid Height";
  String THRESHOLD_CROSSING_HEIGHT = "Threshold Crossing Height";
  String GLIDE_PATH_ANGLE = "Glide Path Angle";
  String FLIGHT_PATH_ALIGNMENT_POINT = "Flight Path Alignment Point";
  String COURSE_WIDTH_AT_THRESHOLD = "Course Width At Threshold";
  String LENGTH_OFFSET = "Length Offset";
  String LANDING_THRESHOLD_POINT_ORTHOMETRIC_HEIGHT = "Landing Threshold Point Orthometric Height";
  String FLIGHT_PATH_ALIGNMENT_POINT_ORTHOMETRIC_HEIGHT = "Flight Path Alignment Point Orthometric Height";
  String FLIGHT_PATH_ALIGNMENT_POINT_ELLIPSOID_HEIGHT = "Flight Path Alignment Point Ellipsoid Height";
  String CYCLE_DATE = "Cycle Date";
  String GNSS_CHANNEL = "GNSS Channel";
  String HORIZONTAL_ALERT_LIMIT = "Horizontal Alert Limit";
  String VERTICAL_ALERT_LIMIT = "Vertical Alert Limit";
  String APPROACH_TYPE_IDENTIFIER = "Approach Type Identifier";
  String HELICOPTER_PROCEDURE_COURSE = "Helicopter Procedure Course";
}
