package com.luciad.ais.model.airway.attribute;

/**
 * Level of an airway i.e. High level, low level or both.
 *
 */
public class AirwayLevel {

    /**
     * High level.
     */
    public static final AirwayLevel HIGH_LEVEL = new AirwayLevel( "High Level" );
    /**
     * Low level.
     */
    public static final AirwayLevel LOW_LEVEL = new AirwayLevel( "Low Level" );
    /**
     * Both.
     */
    public static final AirwayLevel BOTH = new AirwayLevel( "Both" );

    /**
     * The constructor is private, so only the three constants exist. They compare by identity, and
     * toString returns this description.
     */
    private String description;

    /**
     * Create a new airway attribute level.
     *
     * @param aDescription the description of this attribute level type.
     */
    private AirwayLevel( String aDescription ) {
        description = aDescription;
    }

    /**
     * Return a string representation.
     */
    @Override
    public String toString() {
        return description;
    }
}
