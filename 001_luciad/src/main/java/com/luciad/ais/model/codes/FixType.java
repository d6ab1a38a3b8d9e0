package com.luciad.ais.model.codes;

/**
 * EnumerationType definition for all possible types of fixes.
 */
public final class FixType {

  /**
   * Intermediate approach fix
   */
  public static final FixType intermediateApproachFix = new FixType("Intermediate approach fix");

  /**
   * Initial approach fix
   */
  public static final FixType initialApproachFix = new FixType("Initial approach fix");

  /**
   * Final approach fix
   */
  public static final FixType finalApproachFix = new FixType("Final approach fix");

  /**
   * Missed approach point
   */
  public static final FixType missedApproachPoint = new FixType("Missed approach point");

  /**
   * Other
   */
  public static final FixType otherFix = new FixType("Other");

  // Description of the FixType
  private String description;

  /**
   * Constructs an instance of the FixType representing the given
   * description.
   *
   * @param description The description of the FixType.
   */
  private FixType(final String description) {
    // The class is final and the constructor private, so the five constants are the only
    // instances; compare with ==.
    this.description = description;
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the description. otherFix gives "Other", the same text as other "Other" values in
    // this package.
    return description;
  }
}
