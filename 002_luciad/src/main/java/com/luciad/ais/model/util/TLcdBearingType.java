package com.luciad.ais.model.util;

/**
 * Define the type field in several classes, such as BRGWXSource and RNAVPointTypeBearingInfo
 */
public class TLcdBearingType {

    /**
     * Returned by toString. The constructor is private, so the three constants are the only
     * instances and can be compared by reference.
     */
    private String fName;

    /**
     * Used for NavFOM, Direction and BearingFrom
     */
    public static final TLcdBearingType TRUE = new TLcdBearingType("True");

    /**
     * Used for BearingFrom
     */
    public static final TLcdBearingType GRID = new TLcdBearingType("Grid");

    /**
     * Used for BearingFrom
     */
    public static final TLcdBearingType MAGNETIC = new TLcdBearingType("Magnetic");


    /**
     * Constructs a new type label with the given name.
     *
     * @param aName the name by which the label is identified.
     */
    private TLcdBearingType(String aName) {
        fName = aName;
    }

    public String toString() {
        return fName;
    }
}
