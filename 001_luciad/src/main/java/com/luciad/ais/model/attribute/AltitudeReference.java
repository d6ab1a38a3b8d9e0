/*
 * Fixed set of altitude reference datums as shared constants. The private constructor makes these
 * seven the only instances, so identity comparison works, and toString returns the short code.
 */
package com.luciad.ais.model.attribute;

/**
 * Enum class that represents an altitude reference.
 */

public class AltitudeReference {

  public static final AltitudeReference AGL = new AltitudeReference("AGL");
  public static final AltitudeReference AMSL = new AltitudeReference("AMSL");
  public static final AltitudeReference W84 = new AltitudeReference("W84");
  public static final AltitudeReference QFE = new AltitudeReference("QFE");
  public static final AltitudeReference QNH = new AltitudeReference("QNH");
  public static final AltitudeReference STD = new AltitudeReference("STD");
  /**
   * Catch-all for references outside the six named ones.
   */
  public static final AltitudeReference OTHER = new AltitudeReference("Other");

  private String label;

  private AltitudeReference(String aLabel) {
    super();
    label = aLabel;
  }

  public String toString() {
    return label;
  }
}
