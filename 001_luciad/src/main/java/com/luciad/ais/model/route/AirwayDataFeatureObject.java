/*
 * Splits a route's data properties between inherited storage and a local value array. Properties
 * declared by the military training route type, or by one of its supertypes, go to the superclass;
 * every other property lands in featureValues at a shifted position. The same array is also
 * reached directly by feature index, so getValue/setValue and getFeature/setFeature see the same
 * values. A label index picks one entry of that array as the text for getLabel and toString.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;

/**
 * A route object that implements the {@link IndexedFeature} interface.
 * Properties that are not declared by the military training route type are stored as indexed features.
 */
public class AirwayDataFeatureObject extends TypedRoute implements RouteContract, IndexedFeature {

    /**
     * Values of the extra properties, addressed both by feature index and by shifted property
     * index.
     */
    private Object[] featureValues;
    /**
     * Entry used as label; it is 0 until setLabelIndex is called.
     */
    private int featureIndex;

    @Deprecated
    public AirwayDataFeatureObject( int aFeatureCount ) {
        featureValues = new Object[ aFeatureCount ];
    }

    public AirwayDataFeatureObject( TLcdDataType aDataType ) {
        super( aDataType );
        featureValues = DataObjectUtil.newValueArray( aDataType );
    }

    @Override
    public Object getValue( TLcdDataProperty aProperty ) {
        TLcdDataType militaryTrainingRouteType = AisDataModel.militaryTrainingRouteType;
        if ( aProperty.getDeclaringType().isAssignableFrom( militaryTrainingRouteType ) ) {
            return super.getValue( aProperty );
        } else {
            com.luciad.internal.datamodel.DataPropertyCheck.checkProperty( this, aProperty );
            // Extra properties follow the inherited ones, so the inherited property count is
            // subtracted: with 5 properties on the military training route type, a property at
            // index 7 reads featureValues[2].
            return featureValues[ aProperty.getIndex() - militaryTrainingRouteType.getProperties().size() ];
        }
    }

    @Override
    public void setValue( TLcdDataProperty aProperty, Object aValue ) {
        if ( aProperty.getDeclaringType().isAssignableFrom( AisDataModel.militaryTrainingRouteType ) ) {
            super.setValue( aProperty, aValue );
        } else {
            com.luciad.internal.datamodel.DataPropertyCheck.checkProperty( this, aProperty );
            // Same offset as in getValue, so a value written here is the one getFeature returns
            // for the shifted index.
            featureValues[ aProperty.getIndex() - AisDataModel.militaryTrainingRouteType.getProperties().size() ] = aValue;
        }
    }

    @Override
    public Object getFeature( int aIndex ) {
        return featureValues[ aIndex ];
    }

    @Override
    public void setFeature( int aIndex, Object aObject ) {
        featureValues[ aIndex ] = aObject;
    }

    @Override
    public int getFeatureCount() {
        return featureValues.length;
    }

    @Override
    public boolean canSetFeature( int aFeatureIndex ) {
        // Every index is reported settable; no check is made against the array length.
        return true;
    }

    @Override
    public void setLabelIndex( int aIndex ) {
        featureIndex = aIndex;
    }

    @Override
    public int getLabelIndex() {
        return featureIndex;
    }

    @Override
    public String getLabel() {
        // An index outside the array or an empty entry gives null instead of an exception, which
        // lets toString fall back to the superclass text.
        if ( ( featureIndex < 0 ) || ( featureIndex >= getFeatureCount() ) ||
             ( featureValues[ featureIndex ] == null ) ) {
            return null;
        }
        return featureValues[ featureIndex ].toString();
    }

    @Override
    public String toString() {
        String text = getLabel();
        return ( text == null ) ? super.toString() : text;
    }
}
