package com.luciad.ais.model.codes;

/**
 * EnumerationType definition for all types of turn directions.
 */
public final class TurnDirection {

  // DEFINE THE TurnDirection ENUMERATION DATATYPE

  /**
   * Left
   */
  public static final TurnDirection left = new TurnDirection("Left");

  /**
   * Right
   */
  public static final TurnDirection right = new TurnDirection("Right");

  /**
   * Either
   */
  public static final TurnDirection either = new TurnDirection("Either");

  /**
   * Not Defined
   */
  public static final TurnDirection notDefined = new TurnDirection("Not Defined");

  // Description of the TurnDirection
  private String description;

  /**
   * Constructs an instance of the TurnDirection representing the given
   * description.
   *
   * @param description The description of the TurnDirection.
   */
  private TurnDirection(String description) {
    // The class is final and the constructor private, so left, right, either and notDefined are
    // the only values; compare with ==.
    this.description = description;
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the description, e.g. "Not Defined".
    return description;
  }
}
