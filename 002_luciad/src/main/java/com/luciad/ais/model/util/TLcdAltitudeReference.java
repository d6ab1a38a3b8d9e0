package com.luciad.ais.model.util;

/**
 * Define the AltitudeReferenceEnum field of the AltitudePointType
 */
public class TLcdAltitudeReference {
    /**
     * Returned by toString. It can differ from the constant's name, e.g. HEI prints AGL and ALT
     * prints AMSL.
     */
    private String fName;

    /**
     * The height above ground level.
     */
    public static final TLcdAltitudeReference HEI = new TLcdAltitudeReference("AGL");

    /**
     * The altitude above the mean sea level.
     */
    public static final TLcdAltitudeReference ALT = new TLcdAltitudeReference("AMSL");

    /**
     * The altitude referenced to WGS-84 ellipsoid.
     */
    public static final TLcdAltitudeReference W84 = new TLcdAltitudeReference("W84");

    /**
     * Altitude at zero ground level determined with altimeter setting equivalent to the
     * atmospheric pressure corresponding to the altimeter zero reference at surface.
     */
    public static final TLcdAltitudeReference QFE = new TLcdAltitudeReference("QFE");

    /**
     * Altitude at mean sea level determined using the altimeter setting at surface.
     */
    public static final TLcdAltitudeReference QNH = new TLcdAltitudeReference("QNH");

    /**
     * Altitude at zero ground level determined with altimeter setting 29.92 in. Hg.
     */
    public static final TLcdAltitudeReference STD = new TLcdAltitudeReference("STD");

    /**
     * Other altitude reference.
     */
    public static final TLcdAltitudeReference OTHER = new TLcdAltitudeReference("Other");

    /**
     * Private, so the constants above are the only instances. There is no equals override, so
     * compare them by reference.
     */
    private TLcdAltitudeReference(String aName) {
        fName = aName;
    }

    public String toString() {
        return fName;
    }
}
