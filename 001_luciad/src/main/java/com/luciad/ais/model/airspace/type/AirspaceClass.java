package com.luciad.ais.model.airspace.type;

/**
 * Class for airspace data 'classes'.
 *
 */
public class AirspaceClass {

  public static final AirspaceClass CLASS_A = new AirspaceClass("Class A");
  public static final AirspaceClass CLASS_B = new AirspaceClass("Class B");
  public static final AirspaceClass CLASS_C = new AirspaceClass("Class C");
  public static final AirspaceClass CLASS_D = new AirspaceClass("Class D");
  public static final AirspaceClass CLASS_E = new AirspaceClass("Class E");
  public static final AirspaceClass CLASS_F = new AirspaceClass("Class F");
  public static final AirspaceClass CLASS_G = new AirspaceClass("Class G");
  public static final AirspaceClass OTHER = new AirspaceClass("Other");
  public static final AirspaceClass UNSPECIFIED = new AirspaceClass("Unspecified or Unknown");

  private String displayName;

  /**
   * Private, so the nine constants are the only instances. Without an equals override they compare
   * by identity, and toString gives the display name.
   */
  private AirspaceClass(String aDisplayName) {
    displayName = aDisplayName;
  }

  /**
   * Returns a string representation of this airspace class.
   *
   * @return a string representation of this airspace class.
   */
  @Override
  public String toString() {
    return displayName;
  }
}
