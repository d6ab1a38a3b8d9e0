package com.luciad.ais.model.airspace.type;

/**
 * Class for defining airspace 'levels'.
 *
 */
public class AirspaceLevel {

  public static final AirspaceLevel HIGH_AND_LOW = new AirspaceLevel("high and low level");
  public static final AirspaceLevel HIGH = new AirspaceLevel("high level");
  public static final AirspaceLevel LOW = new AirspaceLevel("low level");

  private String displayName;

  /**
   * Private, so the three constants are the only instances. Without an equals override they
   * compare by identity.
   */
  private AirspaceLevel(String aDisplayName) {
    displayName = aDisplayName;
  }

  /**
   * Returns a string representation of this AirspaceLevel.
   *
   * @return a string representation of this AirspaceLevel.
   */
  @Override
  public String toString() {
    return displayName;
  }
}
