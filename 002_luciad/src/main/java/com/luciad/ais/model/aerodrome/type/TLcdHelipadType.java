package com.luciad.ais.model.aerodrome.type;

/**
 * This type indicates what type of helipad is being
 * represented. If the type is
 *  <b>ROUND</b>  A round helicopter taking landing area (TLA) with a radius and FATO in relation to touchdownpoint
 *  <b>RECTANGULAR</b>  A rectangular helicopter taking landing area (TLA) with a length, width and FATO in relation to touchdown point
 *  <b>POINT</b>        A point based helipad with TLA, FATO and clearance  width relative to a center point.
 *  <b>GENERIC_HELIPAD</b> A helipad with a general shape.
 */

public class TLcdHelipadType {

  public static final TLcdHelipadType ROUND = new TLcdHelipadType("Round helipad");
  public static final TLcdHelipadType RECTANGULAR = new TLcdHelipadType("Rectangular helipad");
  public static final TLcdHelipadType POINT = new TLcdHelipadType("Point based helipad");
  public static final TLcdHelipadType GENERIC_HELIPAD = new TLcdHelipadType("Generic geo-path based helipad");

  private String fType;

  /**
   * The class is not final, but the constructor is private, so no instances beyond the four
   * constants can be created.
   */
  private TLcdHelipadType(String aType) {
    fType = aType;
  }

  /**
   * Gives the description rather than the constant name; POINT prints "Point based helipad".
   */
  @Override
  public String toString() {
    return fType;
  }

}
