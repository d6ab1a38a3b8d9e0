/*
 * Closed set of altitude constraint kinds as shared constants, in the type-safe enum style. The
 * private constructor allows no instances beyond those declared here, so callers compare them with
 * ==. toString yields a readable label saying which of the two altitude values the constraint
 * reads.
 */
package com.luciad.ais.model.attribute;

/**
 * This class contains the different types of altitude constraints.
 */
public final class AltitudeConstraintType {

  /**
   * Constraints that read only altitude one, apart from the between-altitudes kind, which reads
   * both, and the last, which reads altitude two.
   */
  public static final AltitudeConstraintType AT_ALTITUDE_ONE = new AltitudeConstraintType("At altitude specified in altitude one");
  public static final AltitudeConstraintType BETWEEN_ALTITUDES_ONE_AND_TWO = new AltitudeConstraintType("Between altitudes specified in altitude one and altitude two");
  public static final AltitudeConstraintType AT_OR_BELOW_ALTITUDE_ONE = new AltitudeConstraintType("At or below altitude specified in altitude one");
  public static final AltitudeConstraintType AT_OR_ABOVE_ALTITUDE_ONE = new AltitudeConstraintType("At or above altitude specified in altitude one");
  public static final AltitudeConstraintType AT_OR_ABOVE_ALTITUDE_TWO = new AltitudeConstraintType("At or above altitude specified in altitude two");

  /**
   * Constraints whose labels name no altitude value.
   */
  public static final AltitudeConstraintType AS_ASSIGNED = new AltitudeConstraintType("As assigned");
  public static final AltitudeConstraintType RECOMMENDED_ALTITUDE = new AltitudeConstraintType("Recommended altitude");

  /**
   * Glide slope kinds; each label puts the glide slope or its intercept on the second altitude.
   */
  public static final AltitudeConstraintType GLIDE_SLOPE_BOTH_AT_ALTITUDE = new AltitudeConstraintType("Glide slope on second altitude, both at altitude");
  public static final AltitudeConstraintType GLIDE_SLOPE_FIRST_AT_OR_ABOVE = new AltitudeConstraintType("Glide slope on second altitude, first at or above, second at altitude");
  public static final AltitudeConstraintType GLIDE_SLOPE_INTERCEPT_AT_ALTITUDE = new AltitudeConstraintType("Glide slope intercept on second altitude, first at altitude");
  public static final AltitudeConstraintType GLIDE_SLOPE_INTERCEPT_AT_OR_ABOVE = new AltitudeConstraintType("Glide slope intercept on second altitude, first at or above altitude");

  /**
   * Stepdown fix kinds that apply in the final approach.
   */
  public static final AltitudeConstraintType AT_OR_ABOVE_STEPDOWN_FIX = new AltitudeConstraintType("At or above in stepdown fix in Final Approach");
  public static final AltitudeConstraintType AT_STEPDOWN_FIX = new AltitudeConstraintType("At in stepdown fix in Final Approach");
  public static final AltitudeConstraintType AT_OR_BELOW_STEPDOWN_FIX = new AltitudeConstraintType("At or below in stepdown fix in Final Approach");

  /**
   * Set once by the constructor and returned unchanged by toString.
   */
  private String label;

  private AltitudeConstraintType(String aLabel) {
    super();
    label = aLabel;
  }

  public String toString() {
    return label;
  }
}
