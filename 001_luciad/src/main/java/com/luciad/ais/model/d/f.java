package com.luciad.ais.model.d;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataProperty;

/**
 * Declares the {@link com.luciad.datamodel.TLcdDataProperty properties} of a final approach path.
 *
 */
public class f {
  //A property holder is not meant to be instantiated.
  protected f(){
    // Empty constructor
  }

  /**
   * The airport- and country-specific unique designator (ICAO, IATA, or local) of an instrument approach procedure.
   */
  public static final TLcdDataProperty hm =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Approach_Identifier");

  /**
   * The runway designator of the runway associated with an instrument approach procedure.
   */
  public static final TLcdDataProperty hn =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Runway_Identifier");

  /**
   * Identifies a precision or non-precision approach operation type.
   */
  public static final TLcdDataProperty ho =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Operation_Type");

  /**
   * The single-character indicator which specifies approach sub-classification, if any, of an instrument approach
   * procedure.
   */
  public static final TLcdDataProperty hp =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Approach_Indicator");

  /**
   * The SBAS service provider and the type of augmentation to which this final approach segment is linked.
   */
  public static final TLcdDataProperty hq =
      TLcdAISDataTypes.FinalApproachPath.getProperty("SBAS_Service_Provider_Identifier");

  /**
   * Single-character indicator to encode the type of data path identifier used to predict path assuming constant
   * atmospheric conditions.
   */
  public static final TLcdDataProperty hr =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Reference_Path_Data_Selector");

  /**
   * One to three characters, A-Z and 0-9 that identify a specific data path, an element of the accompanying data
   * set, which can be used to predict (assuming constant atmospheric conditions) a three-dimensional path for
   * aircraft on an instrument approach procedure.
   */
  public static final TLcdDataProperty hs =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Reference_Path_Identifier");

  /**
   * Indicates design performance tiers assuming aircraft meeting appropriate airworthiness standards and operational
   * criteria, used during the design of instrument procedures. Based on aircraft approach speeds, performance tiers
   * define a combination of ground speed and wind conditions used for designing instrument flight procedure
   * criteria.
   */
  public static final TLcdDataProperty ht =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Approach_Performance_Designator");

  /**
   * The geographic coordinates of the intersection of extended runway centerline with the runway threshold.
   */
  public static final TLcdDataProperty hu =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Landing_Threshold_Point");

  /**
   * The Ellipsoid Height of the reference position at the landing threshold crossing point.
   */
  public static final TLcdDataProperty hv =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Landing_Threshold_Point_Ellipsoid_Height");

  /**
   * The height of the approach path at the landing threshold.
   */
  public static final TLcdDataProperty hw =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Threshold_Crossing_Height");

  /**
   * The desired glide path angle for the procedure.
   */
  public static final TLcdDataProperty hx =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Glide_Path_Angle");

  /**
   * The geographic coordinates at the origin of the azimuth plane.
   */
  public static final TLcdDataProperty hy =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Flight_Path_Alignment_Point");

  /**
   * The width of the flight check region at the landing threshold crossing point.
   */
  public static final TLcdDataProperty hz =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Course_Width_At_Threshold");

  /**
   * The length offset of the final approach path.
   */
  public static final TLcdDataProperty hA =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Length_Offset");

  /**
   * The altitude (orthometric height) of the Landing Threshold Point above mean sea level.
   */
  public static final TLcdDataProperty hB =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Landing_Threshold_Point_Orthometric_Height");

  /**
   * The altitude (orthometric height) of the Flight Path Alignment Point above mean sea level.
   */
  public static final TLcdDataProperty hC =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Flight_Path_Alignment_Point_Orthometric_Height");

  /**
   * The Ellipsoid Height of the reference position at the Flight Path Alignment Point.
   */
  public static final TLcdDataProperty hE =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Flight_Path_Alignment_Point_Ellipsoid_Height");

  /**
   * The date that the final approach path is based.
   */
  public static final TLcdDataProperty hF =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Cycle_Date");

  /**
   * The GNSS channel number associated with a final approach segment.
   */
  public static final TLcdDataProperty hG =
      TLcdAISDataTypes.FinalApproachPath.getProperty("GNSS_Channel");

  /**
   * Horizontal Alert Limit value.
   */
  public static final TLcdDataProperty hH =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Horizontal_Alert_Limit");

  /**
   * Vertical Alert Limit value.
   */
  public static final TLcdDataProperty hI =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Vertical_Alert_Limit");

  /**
   * Designates the approach procedure design type, precise or non-precise.
   */
  public static final TLcdDataProperty hJ =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Approach_Type_Identifier");

  /**
   * The bearing of the inbound course of a helicopter procedure.
   */
  public static final TLcdDataProperty hK =
      TLcdAISDataTypes.FinalApproachPath.getProperty("Helicopter_Procedure_Course");
}
