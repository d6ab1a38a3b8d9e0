package com.luciad.ais.model.d;

/**
 * Constants for the names of the fields of the final approach path data model.
 */
public interface c {
  /**
   * Names here use spaces, while the property names in f use underscores. For example, "Approach
   * Identifier" here corresponds to "Approach_Identifier" in f.
   */
  String gM = "Approach Identifier";
  String gN = "Runway Identifier";
  String gO = "Operation Type";
  String gP = "Approach Indicator";
  String gQ = "SBAS Service Provider Identifier";
  String gR = "Reference Path Data Selector";
  String gS = "Reference Path Identifier";
  String gT = "Approach Performance Designator";
  String gU = "Landing Threshold Point";
  String gV = "Landing Threshold Point Ellipsoid Height";
  String gW = "Threshold Crossing Height";
  String gX = "Glide Path Angle";
  String gY = "Flight Path Alignment Point";
  String gZ = "Course Width At Threshold";
  String ha = "Length Offset";
  String hb = "Landing Threshold Point Orthometric Height";
  String hc = "Flight Path Alignment Point Orthometric Height";
  String hd = "Flight Path Alignment Point Ellipsoid Height";
  String he = "Cycle Date";
  String hf = "GNSS Channel";
  String hg = "Horizontal Alert Limit";
  String hi = "Vertical Alert Limit";
  String hj = "Approach Type Identifier";
  String hk = "Helicopter Procedure Course";
}
