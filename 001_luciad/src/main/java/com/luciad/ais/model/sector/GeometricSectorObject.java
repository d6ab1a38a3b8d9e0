/*
 * Adds indexed feature access to a sector by using each property's position in its data type's
 * property list as the feature index.
 */
package com.luciad.ais.model.sector;

import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.util.ILcdFeatured;

/**
 * A {@link SectorObjectBase} that exposes the properties of its data type as features.
 *
 */
public class GeometricSectorObject extends SectorObjectBase implements ILcdFeatured {

    public GeometricSectorObject( TLcdDataType aDataType ) {
        super( aDataType );
    }

    @Override
    public Object getFeature( int aIndex ) {
        // Feature i is the i-th property of the data type, read through getValue; an index beyond
        // the list makes the list lookup throw.
        return getValue( (TLcdDataProperty) getDataType().getProperties().get( aIndex ) );
    }

    @Override
    public void setFeature( int aIndex, Object aValue ) {
        setValue( (TLcdDataProperty) getDataType().getProperties().get( aIndex ), aValue );
    }

    @Override
    public int getFeatureCount() {
        return getDataType().getProperties().size();
    }

    @Override
    public boolean canSetFeature( int aIndex ) {
        // Every index is reported settable; no per-property check is made here.
        return true;
    }
}
