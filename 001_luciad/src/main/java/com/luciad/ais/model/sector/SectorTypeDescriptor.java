/*
 * Describes sectors of a single data type, both as a data model descriptor and as a featured
 * descriptor in which feature index i is the i-th property of that type. The constructor's type is
 * kept, and every feature count, name, index and class is answered from its property list.
 */
package com.luciad.ais.model.sector;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.model.TLcdDataModelDescriptor;
import com.luciad.util.ILcdFeaturedDescriptor;

import java.util.Collections;

/**
 * A model descriptor that describes the attributes of sectors.
 *
 */
public class SectorTypeDescriptor extends TLcdDataModelDescriptor implements
        ILcdFeaturedDescriptor {

    private final TLcdDataType dataType;

    public SectorTypeDescriptor( final String aContext,
                                 final String aName,
                                 final String aCode,
                                 final TLcdDataType aDataType ) {
        // The one type fills both type sets given to the superclass, and its data model becomes
        // the descriptor's model.
        super( aContext, aName, aCode, aDataType.getDataModel(), Collections.singleton( aDataType ), Collections.singleton( aDataType ) );
        dataType = aDataType;
    }

    @Override
    public int getFeatureCount() {
        return dataType.getProperties().size();
    }

    @Override
    public String getFeatureName( int aIndex ) {
        // Feature names are the properties' display names, not their internal names.
        return ( (TLcdDataProperty) dataType.getProperties().get( aIndex ) ).getDisplayName();
    }

    @Override
    public int getFeatureIndex( String aFeatureName ) {
        final TLcdDataProperty property = TLcdAISDataTypes.getProperty( dataType, aFeatureName );
        // The name is resolved to a property and then to that property's position; a property that
        // is not in the list gives -1.
        return dataType.getProperties().indexOf( property );
    }

    @Override
    public Class getFeatureClass( int aIndex ) {
        // The feature class is the instance class of the property's type.
        return ( (TLcdDataProperty) dataType.getProperties().get( aIndex ) )
                .getType().getInstanceClass();
    }
}
