package com.luciad.ais.model.airfield;

/**
 * This class represents a helipad type.
 * <p/>
 * Helipads can be point based, round, rectangular or based on a generic geographical path.
 */
public class HelipadType {
  /**
   * The constructor is private, so only these four instances can exist. Identity comparison is
   * enough, even though the class is not final.
   */
  public static final HelipadType ROUND_HELIPAD = new HelipadType("Round helipad");
  public static final HelipadType RECTANGULAR_HELIPAD = new HelipadType("Rectangular helipad");
  public static final HelipadType POINT_BASED_HELIPAD = new HelipadType("Point based helipad");
  public static final HelipadType GEO_PATH_HELIPAD = new HelipadType("Generic geo-path based helipad");

  private String name;

  private HelipadType(String aName) {
    this.name = aName;
  }

  public String toString() {
    return name;
  }
}
