package com.luciad.ais.model.route.type;

/**
 * The type of a segment in an air traffic service (ATS) route.
 *
 */
public final class TLcdATSRouteSegmentType {

  /**
   * ATS route
   */
  public static final TLcdATSRouteSegmentType ATLANTIC = new TLcdATSRouteSegmentType("Atlantic");
  /**
   * ATS route
   */
  public static final TLcdATSRouteSegmentType BAHAMA = new TLcdATSRouteSegmentType("Bahama");
  /**
   * ATS route
   */
  public static final TLcdATSRouteSegmentType CORRIDOR = new TLcdATSRouteSegmentType("Corridor");
  /**
   * ATS route
   */
  public static final TLcdATSRouteSegmentType ADVISORY = new TLcdATSRouteSegmentType("Advisory");
  /**
   * ATS route
   */
  public static final TLcdATSRouteSegmentType DIRECT_CONTROL_AREA = new TLcdATSRouteSegmentType("Direct, control area route");
  /**
   * ATS route
   */
  public static final TLcdATSRouteSegmentType MILITARY = new TLcdATSRouteSegmentType("Military");
  /**
   * ATS route
   */
  public static final TLcdATSRouteSegmentType NORTH_AMERICA = new TLcdATSRouteSegmentType("North American");
  /**
   * ATS route
   */
  public static final TLcdATSRouteSegmentType OCEANIC = new TLcdATSRouteSegmentType("Oceanic");
  /**
   * ATS route
   */
  public static final TLcdATSRouteSegmentType RNAV = new TLcdATSRouteSegmentType("RNAV");
  /**
   * ATS route
   */
  public static final TLcdATSRouteSegmentType SUBSTITUTE_CANADIAN_CONTROL_AREA = new TLcdATSRouteSegmentType("Substitute, Canadian control area track");
  /**
   * ATS route
   */
  public static final TLcdATSRouteSegmentType TACAN = new TLcdATSRouteSegmentType("Tacan");

  /**
   * ATS Route Type
   */
  public static final TLcdATSRouteSegmentType AIRWAY = new TLcdATSRouteSegmentType("Airway");
  /**
   * ATS Route Type
   */
  public static final TLcdATSRouteSegmentType AIRLINE_AIRWAY = new TLcdATSRouteSegmentType("Airline Airway");
  /**
   * ATS Route Type
   */
  public static final TLcdATSRouteSegmentType CONTROL = new TLcdATSRouteSegmentType("Control");
  /**
   * ATS Route Type
   */
  public static final TLcdATSRouteSegmentType DIRECT = new TLcdATSRouteSegmentType("Direct Route");
  /**
   * ATS Route Type
   */
  public static final TLcdATSRouteSegmentType OFFICIALLY_DESIGNATED = new TLcdATSRouteSegmentType("Officially Designated Airways, except RNAV, Helicopter Airways");
  /**
   * ATS Route Type
   */
  public static final TLcdATSRouteSegmentType HELICOPTER = new TLcdATSRouteSegmentType("Helicopter Airways");
  /**
   * ATS Route Type
   */
  public static final TLcdATSRouteSegmentType UNDESIGNATED = new TLcdATSRouteSegmentType("Undesignated ATS Route");

  /**
   * Display text only; toString returns it unchanged, e.g. "Direct Route" for DIRECT.
   */
  private String fName;

  /**
   * Private and the class is final, so the constants above are the only instances ever created.
   * Compare types with == rather than by name. Adding a type means adding a constant here.
   */
  private TLcdATSRouteSegmentType(String aName) {
    fName = aName;
  }

  /**
   * Returns the text given to the constructor. It is meant for display, not for lookup, because
   * several constants share the same wording style.
   */
  @Override
  public String toString() {
    return fName;
  }
}
