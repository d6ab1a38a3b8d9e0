package com.luciad.ais.model.codes;

/**
 * EnumerationType definition for possible altitude constraints.
 */
public final class AltitudeConstraint {

  /**
   * At altitude
   */
  public static final AltitudeConstraint atAltitude = new AltitudeConstraint("At altitude");

  /**
   * At or above lower altitude
   */
  public static final AltitudeConstraint atOrAboveLowerAltitude = new AltitudeConstraint("At or above lower altitude");

  /**
   * At or below upper altitude
   */
  public static final AltitudeConstraint atOrBelowUpperAltitude = new AltitudeConstraint("At or below upper altitude");

  /**
   * Between lower and upper altitude
   */
  public static final AltitudeConstraint betweenLowerAndUpperAltitude = new AltitudeConstraint("Between lower and upper altitude");

  /**
   * Other
   */
  public static final AltitudeConstraint otherAltitude = new AltitudeConstraint("Other");

  // Description of the AltitudeConstraint
  private String description;

  /**
   * Constructs an instance of the AltitudeConstraint representing the given
   * description.
   *
   * @param description The description of the AltitudeConstraint.
   */
  private AltitudeConstraint(final String description) {
    // The class is final and the constructor private, so these five constants are the only values
    // and == is a valid comparison.
    this.description = description;
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the description. "Other" is also used by other code types, so the text alone does
    // not identify the type.
    return description;
  }
}
