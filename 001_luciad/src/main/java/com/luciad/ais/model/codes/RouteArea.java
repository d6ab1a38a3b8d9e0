package com.luciad.ais.model.codes;

/**
 * EnumerationType definition for possible types of route areas.
 */
public class RouteArea {

  // DEFINE THE RouteArea ENUMERATION DATATYPE

  /**
   * Enroute
   */
  public static final RouteArea enroute = new RouteArea("Enroute");

  /**
   * Terminal
   */
  public static final RouteArea terminal = new RouteArea("Terminal");

  /**
   * Other
   */
  public static final RouteArea other = new RouteArea("Other");

  // Description of the RouteArea
  private String description;

  /**
   * Constructs an instance of the RouteArea representing the given
   * description.
   *
   * @param description The description of the RouteArea.
   */
  private RouteArea(String description) {
    // The constructor is private, so only the three constants exist and they can be compared with
    // ==.
    this.description = description;
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the description, e.g. "Enroute".
    return description;
  }
}
