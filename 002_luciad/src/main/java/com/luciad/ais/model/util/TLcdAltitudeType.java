package com.luciad.ais.model.util;

/**
 * Define the ALTTypeEnum field in the AltitudeLimitType
 */
public final class TLcdAltitudeType {
    /**
     * Full description text returned by toString. Constants are told apart by reference, not by
     * this text.
     */
    private String fName;

    /**
     * At altitude specified in altitude one.
     */
    public static final TLcdAltitudeType AT = new TLcdAltitudeType("At altitude specified in altitude one");

    /**
     * Between altitudes specified in altitude one and altitude two.
     */
    public static final TLcdAltitudeType BETWEEN = new TLcdAltitudeType("Between altitudes specified in altitude one and altitude two");

    /**
     * At or below altitude specified in altitude one.
     */
    public static final TLcdAltitudeType AB = new TLcdAltitudeType("At or below altitude specified in altitude one");

    /**
     * At or above altitude specified in altitude one.
     */
    public static final TLcdAltitudeType AA = new TLcdAltitudeType("At or above altitude specified in altitude one");

    /**
     * At or above altitude specified in altitude two.
     */
    public static final TLcdAltitudeType AA_SECOND_ALTITUDE = new TLcdAltitudeType("At or above altitude specified in altitude two");

    /**
     * As assigned.
     */
    public static final TLcdAltitudeType AS = new TLcdAltitudeType("As assigned");

    /**
     * Recommended altitude.
     */
    public static final TLcdAltitudeType RA = new TLcdAltitudeType("Recommended altitude");

    /**
     * Glide slope on second altitude, both at altitude.
     */
    public static final TLcdAltitudeType GLIDE_SLOPE_ON_SECOND_ALTITUDE_AT_AT = new TLcdAltitudeType("Glide slope on second altitude, both at altitude");

    /**
     * Glide slope on second altitude, first at or above, second at altitude.
     */
    public static final TLcdAltitudeType GLIDE_SLOPE_ON_SECOND_ALTITUDE_AA_AT = new TLcdAltitudeType("Glide slope on second altitude, first at or above, second at altitude");

    /**
     * Glide slope intercept on second altitude, first at altitude.
     */
    public static final TLcdAltitudeType GLIDE_SLOPE_INTERCEPT_AT = new TLcdAltitudeType("Glide slope intercept on second altitude, first at altitude");

    /**
     * Glide slope intercept on second altitude, first at or above altitude.
     */
    public static final TLcdAltitudeType GLIDE_SLOPE_INTERCEPT_AA = new TLcdAltitudeType("Glide slope intercept on second altitude, first at or above altitude");

    /**
     * At or above in stepdown fix in Final Approach.
     */
    public static final TLcdAltitudeType AA_STEPDOWN_FIX = new TLcdAltitudeType("At or above in stepdown fix in Final Approach");

    /**
     * At in stepdown fix in Final Approach.
     */
    public static final TLcdAltitudeType AT_STEPDOWN_FIX = new TLcdAltitudeType("At in stepdown fix in Final Approach");

    /**
     * At or below in stepdown fix in Final Approach.
     */
    public static final TLcdAltitudeType AB_STEPDOWN_FIX = new TLcdAltitudeType("At or below in stepdown fix in Final Approach");


    /**
     * Private constructor on a final class: the fourteen constants above are the only instances,
     * so == comparison is reliable.
     */
    private TLcdAltitudeType(String aName) {
        fName = aName;
    }

    /**
     * Returns the long description, e.g. AA prints "At or above altitude specified in altitude
     * one". Nothing in this class maps that text back to a constant.
     */
    public String toString() {
        return fName;
    }
}
