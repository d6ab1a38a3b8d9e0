/*
 * Gives a sector container indexed feature access. Feature i is the i-th property of its data
 * type, so the Sectors property can also be reached by index, where it returns or replaces the
 * sector list.
 */
package com.luciad.ais.model.sector;

import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeatured;

/**
 * A {@link SectorContainerObject} that exposes the properties of its data type as features.
 */
public class SectorTypedObject extends SectorContainerObject implements ILcdFeatured {

    public SectorTypedObject( TLcdDataType aDataType ) {
        super( aDataType );
    }

    @Override
    public Object getFeature( int index ) {
        // An index beyond the property count makes the list lookup throw.
        return getValue( (TLcdDataProperty) getDataType().getProperties().get( index ) );
    }

    @Override
    public void setFeature( int aIndex, Object aValue ) {
        // Writes go through setValue, so setting the Sectors feature replaces the container's
        // list.
        setValue( (TLcdDataProperty) getDataType().getProperties().get( aIndex ), aValue );
    }

    @Override
    public int getFeatureCount() {
        return getDataType().getProperties().size();
    }

    @Override
    public boolean canSetFeature( int aIndex ) {
        // Every index is reported settable, without checking the property.
        return true;
    }
}
