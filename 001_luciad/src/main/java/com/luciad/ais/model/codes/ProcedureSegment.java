package com.luciad.ais.model.codes;

/**
 * EnumerationType definition for all procedure segments.
 */
public final class ProcedureSegment {

  // DEFINE THE ProcedureSegment ENUMERATION DATATYPE

  /**
   * In Transition
   */
  public static final ProcedureSegment inTransition = new ProcedureSegment("In Transition");

  /**
   * Common Route
   */
  public static final ProcedureSegment commonRoute = new ProcedureSegment("Common Route");

  /**
   * Out Transition
   */
  public static final ProcedureSegment outTransition = new ProcedureSegment("Out Transition");

  /**
   * Missed Approach
   */
  public static final ProcedureSegment missedApproach = new ProcedureSegment("Missed Approach");

  /**
   * Primary Missed Approach
   */
  public static final ProcedureSegment primaryMissedApproach = new ProcedureSegment("Primary Missed Approach");

  /**
   * Secondary Missed Approach
   */
  public static final ProcedureSegment secondaryMissedApproach = new ProcedureSegment("Secondary Missed Approach");

  // Description of the ProcedureSegment
  private String description;

  /**
   * Constructs an instance of the ProcedureSegment representing the given
   * description.
   *
   * @param description The description of the ProcedureSegment.
   */
  private ProcedureSegment(String description) {
    // The class is final and the constructor private, so only these six constants exist. There is
    // no lookup from text, so callers hold the constants themselves.
    this.description = description;
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the description, e.g. "Primary Missed Approach".
    return description;
  }
}
