package com.luciad.ais.model.route.type;

/**
 * The level on which the air traffic service (ATS) route segment is located.
 *
 */
public class TLcdATSRouteSegmentLevel {

  public static final TLcdATSRouteSegmentLevel HIGH_LEVEL = new TLcdATSRouteSegmentLevel("High Level");
  public static final TLcdATSRouteSegmentLevel LOW_LEVEL = new TLcdATSRouteSegmentLevel("Low Level");
  public static final TLcdATSRouteSegmentLevel BOTH = new TLcdATSRouteSegmentLevel("Both");

  private String fName;

  /**
   * Private, so the three constants are the only instances and levels can be compared with ==.
   */
  private TLcdATSRouteSegmentLevel(String aName) {
    fName = aName;
  }

  @Override
  public String toString() {
    return fName;
  }
}
