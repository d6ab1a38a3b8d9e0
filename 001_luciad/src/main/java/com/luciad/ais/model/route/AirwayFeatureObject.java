/*
 * Splits an airway's data properties between the inherited route storage and a local value array.
 * Properties declared by the ATS route type, or by one of its supertypes, go to the superclass;
 * all others are kept in featureValues after subtracting the ATS route type's property count.
 * getFeature and setFeature address that same array directly, and the label index chooses which
 * entry getLabel and toString show.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;

/**
 * An airway object that implements the {@link IndexedFeature} interface.
 * Properties that are not declared by the ATS route type are stored as indexed features.
 */
public class AirwayFeatureObject extends AirwayBaseObject implements IndexedFeature {

    /**
     * Backing store for the non-ATS properties; a feature index and a shifted property index reach
     * the same slot.
     */
    private Object[] featureValues;
    /**
     * Position of the label entry; it stays 0 until setLabelIndex sets it.
     */
    private int featureIndex;

    @Deprecated
    public AirwayFeatureObject( int aFeatureCount ) {
        featureValues = new Object[ aFeatureCount ];
    }

    public AirwayFeatureObject( TLcdDataType aDataType ) {
        super( aDataType );
        featureValues = DataObjectUtil.newValueArray( aDataType );
    }

    @Override
    public Object getValue( TLcdDataProperty aProperty ) {
        TLcdDataType atsRouteType = AisDataModel.atsRouteType;
        if ( aProperty.getDeclaringType().isAssignableFrom( atsRouteType ) ) {
            return super.getValue( aProperty );
        } else {
            com.luciad.internal.datamodel.DataPropertyCheck.checkProperty( this, aProperty );
            // If the ATS route type has 4 properties, a property with index 6 is stored in
            // featureValues[2].
            return featureValues[ aProperty.getIndex() - atsRouteType.getProperties().size() ];
        }
    }

    @Override
    public void setValue( TLcdDataProperty aProperty, Object aValue ) {
        TLcdDataType atsRouteType = AisDataModel.atsRouteType;
        if ( aProperty.getDeclaringType().isAssignableFrom( atsRouteType ) ) {
            super.setValue( aProperty, aValue );
        } else {
            com.luciad.internal.datamodel.DataPropertyCheck.checkProperty( this, aProperty );
            // The write uses the same shift as getValue, keeping property access and feature
            // access in step.
            featureValues[ aProperty.getIndex() - atsRouteType.getProperties().size() ] = aValue;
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
        // An out-of-range index or a null entry yields null rather than throwing, so toString can
        // use the superclass text instead.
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
