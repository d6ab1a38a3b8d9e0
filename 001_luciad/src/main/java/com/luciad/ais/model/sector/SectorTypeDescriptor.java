package com.luciad.ais.model.sector;

import com.luciad.ais.model.AisDataModel;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.model.TLcdDataModelDescriptor;
import com.luciad.util.E;

import java.util.Collections;

/**
 * A model descriptor that describes the attributes of sectors.
 *
 */
public class SectorTypeDescriptor extends TLcdDataModelDescriptor implements
        E {

    private final TLcdDataType dataType;

    public SectorTypeDescriptor( final String aContext,
                                 final String aName,
                                 final String aCode,
                                 final TLcdDataType aDataType ) {
        // The given type is passed as both singleton type sets, and its data model becomes the
        // descriptor's model.
        super( aContext, aName, aCode, aDataType.getDataModel(), Collections.singleton( aDataType ), Collections.singleton( aDataType ) );
        dataType = aDataType;
    }

    @Override
    public int getFeatureCount() {
        return dataType.getProperties().size();
    }

    /**
     * Feature indices follow the order of the data type's properties.
     */
    @Override
    public String L( int aIndex ) {
        return ( (TLcdDataProperty) dataType.getProperties().get( aIndex ) ).getDisplayName();
    }

    @Override
    public int b( String aFeatureName ) {
        // Returns -1 when the found property is not among the data type's properties, as
        // List.indexOf does.
        final TLcdDataProperty property = AisDataModel.findProperty( dataType, aFeatureName );
        return dataType.getProperties().indexOf( property );
    }

    @Override
    public Class M( int aIndex ) {
        return ( (TLcdDataProperty) dataType.getProperties().get( aIndex ) )
                .getType().getInstanceClass();
    }
}
