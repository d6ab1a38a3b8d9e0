package com.luciad.ais.model.d;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataProperty;

/**
 * Declares the {@link com.luciad.datamodel.TLcdDataProperty properties} of a final approach path.
 *
 */
public class FinalApproachPathProperties {
  //A property holder is not meant to be instantiated.
  protected FinalApproachPathProperties(){
    // Empty constructor
  }

  /**
   * The airport- and country-specific unique designator (ICAO, IATA, or local) of an instrument approach procedure.
   */
  public static final TLcdDataProperty APPROACH_IDENTIFIER =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Approach_Identifier");

  /**
   * The runway designator of the runway associated with an instrument approach procedure.
   */
  public static final TLcdDataProperty RUNWAY_IDENTIFIER =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Runway_Identifier");

  /**
   * Identifies a precision or non-precision approach operation type.
   */
  public static final TLcdDataProperty OPERATION_TYPE =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Operation_Type");

  /**
   * The single-character indicator which specifies approach sub-classification, if any, of an instrument approach
   * procedure.
   */
  public static final TLcdDataProperty APPROACH_INDICATOR =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Approach_Indicator");

  /**
   * The SBAS service provider and the type of augmentation to which this final approach segment is linked.
   */
  public static final TLcdDataProperty SBAS_SERVICE_PROVIDER_IDENTIFIER =
      TLcdAISDataTypes.FinalApproachPath.getProperty("SBAS_Service_Provider_Identifier");

  /**
   * Single-character indicator to encode the type of data path identifier used to predict path assuming constant
   * atmospheric conditions.
   */
  public static final TLcdDataProperty REFERENCE_PATH_DATA_SELECTOR =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Reference_Path_Data_Selector");

  /**
   * One to three characters, A-Z and 0-9 that identify a specific data path, an element of the accompanying data
   * set, which can be used to predict (assuming constant atmospheric conditions) a three-dimensional path for
   * aircraft on an instrument approach procedure.
   */
  public static final TLcdDataProperty REFERENCE_PATH_IDENTIFIER =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Reference_Path_Identifier");

  /**
   * Indicates design performance tiers assuming aircraft meeting appropriate airworthiness standards and operational
   * criteria, used during the design of instrument procedures. Based on aircraft approach speeds, performance tiers
   * define a combination of ground speed and wind conditions used for designing instrument flight procedure
   * criteria.
   */
  public static final TLcdDataProperty APPROACH_PERFORMANCE_DESIGNATOR =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Approach_Performance_Designator");

  /**
   * The geographic coordinates of the intersection of extended runway centerline with the runway threshold.
   */
  public static final TLcdDataProperty LANDING_THRESHOLD_POINT =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Landing_Threshold_Point");

  /**
   * The Ellipsoid Height of the reference position at the landing threshold crossing point.
   */
  public static final TLcdDataProperty LANDING_THRESHOLD_POINT_ELLIPSOID_HEIGHT =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Landing_Threshold_Point_Ellipsoid_Height");

  /**
   * The height of the approach path at the landing threshold.
   */
  public static final TLcdDataProperty THRESHOLD_CROSSING_HEIGHT =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Threshold_Crossing_Height");

  /**
   * The desired glide path angle for the procedure.
   */
  public static final TLcdDataProperty GLIDE_PATH_ANGLE =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Glide_Path_Angle");

  /**
   * The geographic coordinates at the origin of the azimuth plane.
   */
  public static final TLcdDataProperty FLIGHT_PATH_ALIGNMENT_POINT =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Flight_Path_Alignment_Point");

  /**
   * The width of the flight check region at the landing threshold crossing point.
   */
  public static final TLcdDataProperty COURSE_WIDTH_AT_THRESHOLD =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Course_Width_At_Threshold");

  /**
   * The length offset of the final approach path.
   */
  public static final TLcdDataProperty LENGTH_OFFSET =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Length_Offset");

  /**
   * The altitude (orthometric height) of the Landing Threshold Point above mean sea level.
   */
  public static final TLcdDataProperty LANDING_THRESHOLD_POINT_ORTHOMETRIC_HEIGHT =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Landing_Threshold_Point_Orthometric_Height");

  /**
   * The altitude (orthometric height) of the Flight Path Alignment Point above mean sea level.
   */
  public static final TLcdDataProperty FLIGHT_PATH_ALIGNMENT_POINT_ORTHOMETRIC_HEIGHT =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Flight_Path_Alignment_Point_Orthometric_Height");

  /**
   * The Ellipsoid Height of the reference position at the Flight Path Alignment Point.
   */
  public static final TLcdDataProperty FLIGHT_PATH_ALIGNMENT_POINT_ELLIPSOID_HEIGHT =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Flight_Path_Alignment_Point_Ellipsoid_Height");

  /**
   * The date that the final approach path is based.
   */
  public static final TLcdDataProperty CYCLE_DATE =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Cycle_Date");

  /**
   * The GNSS channel number associated with a final approach segment.
   */
  public static final TLcdDataProperty GNSS_CHANNEL =
      TLcdAISDataTypes.FinalApproachPath.getProperty("GNSS_Channel");

  /**
   * Horizontal Alert Limit value.
   */
  public static final TLcdDataProperty HORIZONTAL_ALERT_LIMIT =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Horizontal_Alert_Limit");

  /**
   * Vertical Alert Limit value.
   */
  public static final TLcdDataProperty VERTICAL_ALERT_LIMIT =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Vertical_Alert_Limit");

  /**
   * Designates the approach procedure design type, precise or non-precise.
   */
  public static final TLcdDataProperty APPROACH_TYPE_IDENTIFIER =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Approach_Type_Identifier");

  /**
   * The bearing of the inbound course of a helicopter procedure.
   */
  public static final TLcdDataProperty HELICOPTER_PROCEDURE_COURSE =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Helicopter_Procedure_Course");
}
