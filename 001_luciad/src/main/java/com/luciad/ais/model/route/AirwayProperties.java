/*
 * A model element that carries seven mutable vertical fields (lower and upper limit, minimum and
 * maximum altitude, minimum and maximum flight level, reference altitude) next to the name,
 * display name and description it passes to DataModelElement. Each field has a plain getter and
 * setter, and each stays null until its setter is called.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.DataModelElement;
import com.luciad.datamodel.TLcdDataType;

/**
 * Model element that holds the descriptors of an airway's lateral and vertical
 * properties.
 */
public class AirwayProperties extends DataModelElement {

    /**
     * Package-private fields, so other classes in this package can read and write them without the
     * accessors.
     */
    com.luciad.util.E lowerLimit;
    com.luciad.util.E upperLimit;
    com.luciad.util.E minimumAltitude;
    com.luciad.util.E maximumAltitude;
    com.luciad.util.E minimumFlightLevel;
    com.luciad.util.E maximumFlightLevel;
    com.luciad.util.E referenceAltitude;

    /**
     * Deprecated form that describes the element through parallel arrays of code names and code
     * classes rather than a data type.
     */
    @Deprecated
    public AirwayProperties( String aName, String aDisplayName, String aDescription, String aCodeName[], Class aCodeClass[] ) {
        super( aName, aDisplayName, aDescription, aCodeName, aCodeClass );
    }

    /**
     * Non-deprecated form: the element is described by a data type.
     */
    public AirwayProperties( String aName, String aDisplayName, String aDescription, TLcdDataType aDataType ) {
        super( aName, aDisplayName, aDescription, aDataType );
    }

    public com.luciad.util.E getLowerLimit() {
        return lowerLimit;
    }

    /**
     * The setters store the given reference without range or null checks, so nothing relates a
     * lower limit to an upper limit.
     */
    public void setLowerLimit( com.luciad.util.E aLower_limit ) {
        lowerLimit = aLower_limit;
    }

    public com.luciad.util.E getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit( com.luciad.util.E aUpper_limit ) {
        upperLimit = aUpper_limit;
    }

    public com.luciad.util.E getMinimumAltitude() {
        return minimumAltitude;
    }

    public void setMinimumAltitude( com.luciad.util.E aMinimum_altitude ) {
        minimumAltitude = aMinimum_altitude;
    }

    public com.luciad.util.E getMaximumAltitude() {
        return maximumAltitude;
    }

    public void setMaximumAltitude( com.luciad.util.E aMaximum_Altitude ) {
        maximumAltitude = aMaximum_Altitude;
    }

    public com.luciad.util.E getMinimumFlightLevel() {
        return minimumFlightLevel;
    }

    public void setMinimumFlightLevel( com.luciad.util.E aMinimum_flight_level ) {
        minimumFlightLevel = aMinimum_flight_level;
    }

    public com.luciad.util.E getMaximumFlightLevel() {
        return maximumFlightLevel;
    }

    public void setMaximumFlightLevel( com.luciad.util.E aMaximum_flight_level ) {
        maximumFlightLevel = aMaximum_flight_level;
    }

    public com.luciad.util.E getReferenceAltitude() {
        return referenceAltitude;
    }

    public void setReferenceAltitude( com.luciad.util.E aReference_Altitude ) {
        referenceAltitude = aReference_Altitude;
    }
}
