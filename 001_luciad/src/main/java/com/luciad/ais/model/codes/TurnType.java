package com.luciad.ais.model.codes;

/**
 * EnumerationType definition for all types of turns.
 */
public final class TurnType {

  /**
   * Fly-over
   */
  public static final TurnType flyOver = new TurnType("Fly-over");

  /**
   * Fly-by
   */
  public static final TurnType flyBy = new TurnType("Fly-by");

  // Description of the TurnType
  private String description;

  /**
   * Constructs an instance of the TurnType representing the given
   * description.
   *
   * @param description The description of the TurnType.
   */
  private TurnType(final String description) {
    // Only flyOver and flyBy can exist, so == identifies the turn type.
    this.description = description;
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns "Fly-over" or "Fly-by".
    return description;
  }
}
