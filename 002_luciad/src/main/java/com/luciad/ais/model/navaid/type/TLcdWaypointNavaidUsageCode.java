package com.luciad.ais.model.navaid.type;

/**
 * An type-safe enumeration of the waypoint navigational aid usage codes.  The following
 * standard usage codes are defined in this class:
 * <ul>
 * <li>HIGH_LEVEL</li>
 * <li>LOW_LEVEL</li>
 * <li>BOTH</li>
 * <li>RNAV</li>
 * <li>TERMINAL_WAYPOINT</li>
 * <li>OUT_OF_SERVICE</li>
 * <li>RUNWAY_THRESHOLD</li>
 * <li>PITCH_AND_CATCH</li>
 * <li>OFF_ROUTE_INTERSECTION</li>
 * <li>HIGH_ALTITUDE_STRUCTURE</li>
 * </ul>
 */
public class TLcdWaypointNavaidUsageCode {

  // The name of the code.  Used by toString()
  private String fName;

  /**
   * A usage type indicating the navaid is used at high level.
   */
  public static final TLcdWaypointNavaidUsageCode HIGH_LEVEL = new TLcdWaypointNavaidUsageCode("High Level");

  /**
   * A usage type indicating the navaid is used at extended high level.
   */
  public static final TLcdWaypointNavaidUsageCode EXTENDED_HIGH_LEVEL = new TLcdWaypointNavaidUsageCode("Extended High Level");

  /**
   * A usage type indicating the navaid is used at low level.
   */
  public static final TLcdWaypointNavaidUsageCode LOW_LEVEL = new TLcdWaypointNavaidUsageCode("Low Level");

  /**
   * A usage type indicating the navaid can be used for both high and low level use.
   */
  public static final TLcdWaypointNavaidUsageCode BOTH = new TLcdWaypointNavaidUsageCode("Both");

  /**
   * A usage type indicating the navaid is used for RNAV.
   */
  public static final TLcdWaypointNavaidUsageCode RNAV = new TLcdWaypointNavaidUsageCode("RNAV");

  /**
   * A usage type indicating the navaid is a high level waypoint used for RNAV.
   */
  public static final TLcdWaypointNavaidUsageCode RH = new TLcdWaypointNavaidUsageCode("RNAV High Level");

  /**
   * A usage type indicating the navaid is both a high and low level waypoint used for RNAV.
   */
  public static final TLcdWaypointNavaidUsageCode RB = new TLcdWaypointNavaidUsageCode("RNAV Both");

  /**
   * A usage type indicating the navaid is a low level waypoint used for RNAV.
   */
  public static final TLcdWaypointNavaidUsageCode RL = new TLcdWaypointNavaidUsageCode("RNAV Low Level");

  /**
   * A usage type indicating the navaid is used only at a terminal area.
   */
  public static final TLcdWaypointNavaidUsageCode TERMINAL_WAYPOINT = new TLcdWaypointNavaidUsageCode("Terminal Use");

  /**
   * A usage type indicating the navaid is out of service.
   */
  public static final TLcdWaypointNavaidUsageCode OUT_OF_SERVICE = new TLcdWaypointNavaidUsageCode("Out of Service");

  /**
   * A usage type indicating the waypoint is a runway threshold or displaced threshold waypoint.
   */
  public static final TLcdWaypointNavaidUsageCode RUNWAY_THRESHOLD = new TLcdWaypointNavaidUsageCode("Runway or displaced threshold");

  /**
   * A usage type for pitch and catch waypoints.
   */
  public static final TLcdWaypointNavaidUsageCode PITCH_AND_CATCH = new TLcdWaypointNavaidUsageCode("Pitch and catch");

  /**
   * A usage type for off route intersections in the FAA airspace.
   */
  public static final TLcdWaypointNavaidUsageCode OFF_ROUTE_INTERSECTION = new TLcdWaypointNavaidUsageCode("Off route intersection in FAA Airspace");

  /**
   * A usage type for ATCAA and SUAS waypoints in the FAA high altitude structure.
   */
  public static final TLcdWaypointNavaidUsageCode HIGH_ALTITUDE_STRUCTURE = new TLcdWaypointNavaidUsageCode("ATCAA and SUAS waypoints in FAA high altitude structure");

  /**
   * Creates a new waypoint navaid usage aCode.
   *
   * @param aName The name of the aCode.
   */
  private TLcdWaypointNavaidUsageCode(String aName) {
    // The name is the only state. Nothing maps a code or name back to an instance, so values can
    // only be obtained through the constants. Because equals is not overridden, two values are
    // equal only if they are the same constant.
    fName = aName;
  }

  /**
   * Returns the description of the aCode.
   *
   * @return the description of the aCode.
   */
  @Override
  public String toString() {
    // The descriptive name is the only text form of a usage code. Nothing in this class parses it
    // back into a constant, so treat it as display text rather than as a key.
    return fName;
  }
}
