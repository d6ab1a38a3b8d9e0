package com.luciad.ais.model.codes;

/**
 * EnumerationType definition for all procedure classes.
 */
public final class ProcedureClass {

  // DEFINE THE ProcedureClass ENUMERATION DATATYPE

  /**
   * SID
   */
  public static final ProcedureClass sid = new ProcedureClass("SID");

  /**
   * STAR
   */
  public static final ProcedureClass star = new ProcedureClass("STAR");

  /**
   * IAP
   */
  public static final ProcedureClass iap = new ProcedureClass("IAP");

  // Description of the ProcedureClass
  private String description;

  /**
   * Constructs an instance of the ProcedureClass representing the given
   * description.
   *
   * @param description The description of the ProcedureClass.
   */
  private ProcedureClass(String description) {
    // The class is final and the constructor private, so sid, star and iap are the only values;
    // compare with ==.
    this.description = description;
  }

  /**
   * Returns the description of this enumeration value.
   */
  public String toString() {
    // Returns the description, e.g. "IAP".
    return description;
  }
}
