package com.luciad.ais.model.codes;

/**
 * EnumerationType definition for possible reporting requirements.
 */
public final class ReportingRequirement {

  /**
   * Compulsory
   */
  public static final ReportingRequirement compulsory = new ReportingRequirement("Compulsory");

  /**
   * Non-compulsory
   */
  public static final ReportingRequirement nonCompulsory = new ReportingRequirement("Non-compulsory");

  /**
   * On request
   */
  public static final ReportingRequirement onRequest = new ReportingRequirement("On request");

  // Description of the ReportingRequirement
  private String description;

  /**
   * Constructs an instance of the ReportingRequirement representing the given
   * description.
   *
   * @param description The description of the ReportingRequirement.
   */
  private ReportingRequirement(final String description) {
    // The class is final and the constructor private, so these three constants are the complete
    // set; compare with ==.
    this.description = description;
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the description, e.g. "On request".
    return description;
  }
}
