/*
 * Holds a list of sectors next to a data object of a minimum sector altitude type. Reads, writes
 * and presence checks for the Sectors property, by property or by name, are routed to the list;
 * every other property goes to the wrapped data object. The list is also exposed through the shape
 * list methods, so shape index i and sector index i name the same sector, and the add and remove
 * methods change what both views return.
 */
package com.luciad.ais.model.sector;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.shape.ILcdShape;

import java.util.ArrayList;
import java.util.List;

/**
 * An object used to model a collection of {@link SectorDataObject}s with possible properties.
 * The sectors are exposed through the "Sectors" property; all other properties are stored
 * in an underlying data object.
 *
 */
public class SectorContainerObject extends com.luciad.shape.ALcdShapeList implements SectorContainer {
    /**
     * Compared with equals in each accessor to decide whether a request is for the sector list.
     */
    public static final TLcdDataProperty SECTORS = TLcdAISDataTypes.MinimumSectorAltitude.getDeclaredProperty( "Sectors" );

    /**
     * Null when the object is created with the unknown type; otherwise it holds every property
     * except the sectors.
     */
    private final TLcdDataObject dataObject;

    /**
     * Backs both getSector and getShape; setting the Sectors property replaces the whole list.
     */
    private List<SectorDataObject> sectors = new ArrayList<SectorDataObject>();

    public SectorContainerObject( TLcdDataType aDataType ) {
        dataObject = aDataType == TLcdUnknownDataTypes.UNKNOWN_TYPE ? null : new TLcdDataObject( aDataType );
        // Any type other than the unknown type must extend the minimum sector altitude type; the
        // unknown type skips this check and leaves no data object.
        if ( aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.MinimumSectorAltitude.isAssignableFrom( aDataType ) ) {
            throw new IllegalArgumentException( "Type " + aDataType + " is not an extension of " +
                                                TLcdAISDataTypes.MinimumSectorAltitude );
        }
    }

    @Override
    public TLcdDataType getDataType() {
        return dataObject == null ? TLcdUnknownDataTypes.UNKNOWN_TYPE : dataObject.getDataType();
    }

    @Override
    public Object getValue( TLcdDataProperty aDataProperty ) {
        if ( aDataProperty.equals( SECTORS ) ) {
            return getSectors();
        }
        return dataObject.getValue( aDataProperty );
    }

    @Override
    public Object getValue( String aDataPropertyName ) {
        if ( aDataPropertyName.equals( SECTORS.getName() ) ) {
            return getSectors();
        }
        return dataObject.getValue( aDataPropertyName );
    }

    @Override
    public void setValue( TLcdDataProperty aDataProperty, Object aValue ) {
        if ( aDataProperty.equals( SECTORS ) ) {
            // The value is cast unchecked to a list of sectors and stored as given, so later
            // addSector calls also change the caller's list.
            setSectors( (List<SectorDataObject>) aValue );
        } else {
            dataObject.setValue( aDataProperty, aValue );
        }
    }

    @Override
    public void setValue( String aDataPropertyName, Object aValue ) {
        if ( aDataPropertyName.equals( SECTORS.getName() ) ) {
            // The name overload matches on the Sectors property's name and otherwise behaves like
            // the property overload.
            setSectors( (List<SectorDataObject>) aValue );
        } else {
            dataObject.setValue( aDataPropertyName, aValue );
        }
    }

    @Override
    public boolean hasValue( TLcdDataProperty aDataProperty ) {
        if ( aDataProperty.equals( SECTORS ) ) {
            // The Sectors property always counts as present, even when the list is empty.
            return true;
        }
        return dataObject.hasValue( aDataProperty );
    }

    @Override
    public boolean hasValue( String aDataPropertyName ) {
        if ( aDataPropertyName.equals( SECTORS.getName() ) ) {
            return true;
        }
        return dataObject.hasValue( aDataPropertyName );
    }

    @Override
    public void addSector( SectorDataObject aSectorDataObject ) {
        sectors.add( aSectorDataObject );
    }

    @Override
    public void removeSector( SectorDataObject aSectorDataObject ) {
        // Removes the first element equal to the given sector; a sector that is not in the list
        // leaves it unchanged.
        sectors.remove( aSectorDataObject );
    }

    @Override
    public void removeSectorAt( int aIndex ) {
        // The int argument selects the index overload of remove, so it is a position, not an
        // element.
        sectors.remove( aIndex );
    }

    @Override
    public SectorDataObject getSector( int aIndex ) {
        return sectors.get( aIndex );
    }

    @Override
    public int getSectorCount() {
        return sectors.size();
    }

    @Override
    public int getShapeCount() {
        return getSectorCount();
    }

    @Override
    public ILcdShape getShape( int aIndex ) throws IndexOutOfBoundsException {
        // Shape index and sector index are the same, so this throws for the same indices as
        // getSector.
        return getSector( aIndex );
    }

    // Getters and setters for properties
    private List<SectorDataObject> getSectors() {
        return sectors;
    }

    private void setSectors( List<SectorDataObject> aSectors ) {
        sectors = aSectors;
    }
}
