package com.luciad.ais.model.airway.attribute;

/**
 * Type of an airway.
 *
 */
public final class AirwayType {

    /**
     * An airway type specifying an atlantic airway type.
     */
    public static final AirwayType ATLANTIC = new AirwayType( "Atlantic" );
    /**
     * An airway type specifying a Bahama airway type.
     */
    public static final AirwayType BAHAMA = new AirwayType( "Bahama" );
    /**
     * An airway type specifying an corridor airway type.
     */
    public static final AirwayType CORRIDOR = new AirwayType( "Corridor" );
    /**
     * An airway type specifying an advisory airway type.
     */
    public static final AirwayType ADVISORY = new AirwayType( "Advisory" );
    /**
     * An airway type specifying an direct, control area route airway type.
     */
    public static final AirwayType DIRECT_CONTROL_AREA_ROUTE = new AirwayType( "Direct, control area route" );
    /**
     * An airway type specifying an military airway type.
     */
    public static final AirwayType MILITARY = new AirwayType( "Military" );
    /**
     * An airway type specifying a North American airway type.
     */
    public static final AirwayType NORTH_AMERICAN = new AirwayType( "North American" );
    /**
     * An airway type specifying an Oceanic airway type.
     */
    public static final AirwayType OCEANIC = new AirwayType( "Oceanic" );
    /**
     * An airway type specifying an RNAV airway type.
     */
    public static final AirwayType RNAV = new AirwayType( "RNAV" );
    /**
     * An airway type specifying a Substitute, Canadian control area track airway type.
     */
    public static final AirwayType SUBSTITUTE_CANADIAN_CONTROL_AREA_TRACK =
        new AirwayType( "Substitute, Canadian control area track" );
    /**
     * An airway type specifying an TACAN airway type.
     */
    public static final AirwayType TACAN = new AirwayType( "Tacan" );
    /**
     * An airway type specifying an airway.
     */
    public static final AirwayType AIRWAY = new AirwayType( "Airway" );
    /**
     * An airway type specifying an airline airway.
     */
    public static final AirwayType AIRLINE_AIRWAY = new AirwayType( "Airline Airway" );
    /**
     * An airway type specifying an control airway.
     */
    public static final AirwayType CONTROL = new AirwayType( "Control" );
    /**
     * An airway type specifying an direct route.
     */
    public static final AirwayType DIRECT_ROUTE = new AirwayType( "Direct Route" );
    /**
     * An airway type specifying officially designated airways, except RNAV and helicopter airways.
     */
    public static final AirwayType OFFICIALLY_DESIGNATED_AIRWAYS = new AirwayType( "Officially Designated Airways, except RNAV, Helicopter Airways" );
    /**
     * An airway type specifying an helicopter airways.
     */
    public static final AirwayType HELICOPTER_AIRWAYS = new AirwayType( "Helicopter Airways" );
    /**
     * An airway type specifying an undesignated ATS route.
     */
    public static final AirwayType UNDESIGNATED_ATS_ROUTE = new AirwayType( "Undesignated ATS Route" );

    /**
     * The class is final and its constructor private, so the constants above are the only
     * instances. Because equals is not overridden, values compare by identity, and two constants
     * with equal text would still differ.
     */
    private String description;

    /**
     * Create a new airway type
     *
     * @param aDescription the description of this type of airway.
     */
    private AirwayType( String aDescription ) {
        // The description is stored as given and is the only text toString returns. Changing a
        // constant's string changes its printed form but not which constant it is.
        description = aDescription;
    }

    /**
     * Return a string representation of this airway type.
     */
    @Override
    public String toString() {
        // Returns the description unchanged, so two constants with the same description would
        // print alike.
        return description;
    }

}
