/*
 * An editable sector whose number, altitude and altitude unit live in a wrapped data object of a
 * sector type, while its geometry comes from the shape delegate superclass. The typed getters and
 * setters look up the matching property of the current data type by name and then go through
 * getValue/setValue. They therefore see the same values as generic property access. Reading the
 * geometry property, by property or by name, returns this object instead of a stored value.
 */
package com.luciad.ais.model.sector;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.route.Shape2DDelegate;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.util.TLcdAltitudeUnit;

/**
 * The base implementation of a sector. Its properties are stored in an underlying data object;
 * the "geometry" property is the sector itself.
 *
 */
public class SectorObjectBase extends Shape2DDelegate implements EditableSector, SectorDataObject {
    /**
     * Looked up once on the base sector type; equality with it decides whether a read targets the
     * geometry.
     */
    public static final TLcdDataProperty GEOMETRY_PROPERTY = TLcdAISDataTypes.Sector.getDeclaredProperty( "geometry" );

    /**
     * Null only for the unknown type; holds every property except the geometry.
     */
    private final TLcdDataObject dataObject;

    public SectorObjectBase( TLcdDataType aDataType ) {
        dataObject = aDataType == TLcdUnknownDataTypes.UNKNOWN_TYPE ? null : new TLcdDataObject( aDataType );
        // A type other than the unknown type must extend the base sector type; otherwise
        // construction fails.
        if ( aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.Sector.isAssignableFrom( aDataType ) ) {
            throw new IllegalArgumentException( "Type " + aDataType + " is not an extension of " +
                                                TLcdAISDataTypes.Sector );
        }
    }

    @Override
    public void setNumber( int aIndex ) {
        // The property is found by name on the actual data type, so any subtype that keeps the
        // Number property works.
        setValue( TLcdAISDataTypes.getProperty( getDataType(), SectorPropertyNames.NUMBER_PROPERTY ), Integer.valueOf( aIndex ) );
    }

    @Override
    public void setAltitude( Integer aAltitude ) {
        setValue( TLcdAISDataTypes.getProperty( getDataType(), SectorPropertyNames.ALTITUDE_PROPERTY ), aAltitude );
    }

    @Override
    public void setAltitudeUnit( TLcdAltitudeUnit aUnit ) {
        setValue( TLcdAISDataTypes.getProperty( getDataType(), SectorPropertyNames.ALTITUDE_UNIT_PROPERTY ), aUnit );
    }

    @Override
    public int getNumber() {
        // The stored value is cast to Integer and unboxed to int, so the Number property must be
        // set before this is called.
        return (Integer) getValue( TLcdAISDataTypes.getProperty( getDataType(), SectorPropertyNames.NUMBER_PROPERTY ) );
    }

    @Override
    public Integer getAltitude() {
        return (Integer) getValue( TLcdAISDataTypes.getProperty( getDataType(), SectorPropertyNames.ALTITUDE_PROPERTY ) );
    }

    @Override
    public TLcdAltitudeUnit getAltitudeUnit() {
        return (TLcdAltitudeUnit) getValue( TLcdAISDataTypes.getProperty( getDataType(), SectorPropertyNames.ALTITUDE_UNIT_PROPERTY ) );
    }

    // Implementations for ILcdDataObject
    @Override
    public TLcdDataType getDataType() {
        return dataObject == null ? TLcdUnknownDataTypes.UNKNOWN_TYPE : dataObject.getDataType();
    }

    @Override
    public Object getValue( TLcdDataProperty aDataProperty ) {
        if ( aDataProperty.equals( GEOMETRY_PROPERTY ) ) {
            // The geometry is not stored: the sector itself is the shape, so the object is
            // returned.
            return this;
        }
        return dataObject.getValue( aDataProperty );
    }

    @Override
    public Object getValue( String aDataPropertyName ) {
        if ( aDataPropertyName.equals( GEOMETRY_PROPERTY.getName() ) ) {
            return this;
        }
        return dataObject.getValue( aDataPropertyName );
    }

    @Override
    public void setValue( TLcdDataProperty aDataProperty, Object aValue ) {
        // There is no geometry branch, so every write, including one for the geometry property, is
        // passed to the data object.
        dataObject.setValue( aDataProperty, aValue );
    }

    @Override
    public void setValue( String aDataPropertyName, Object aValue ) {
        dataObject.setValue( aDataPropertyName, aValue );
    }

    @Override
    public boolean hasValue( TLcdDataProperty aDataProperty ) {
        if ( aDataProperty.equals( GEOMETRY_PROPERTY ) ) {
            // The geometry always counts as present because it is the object itself.
            return true;
        }
        return dataObject.hasValue( aDataProperty );
    }

    @Override
    public boolean hasValue( String aDataPropertyName ) {
        if ( aDataPropertyName.equals( GEOMETRY_PROPERTY.getName() ) ) {
            return true;
        }
        return dataObject.hasValue( aDataPropertyName );
    }
}
