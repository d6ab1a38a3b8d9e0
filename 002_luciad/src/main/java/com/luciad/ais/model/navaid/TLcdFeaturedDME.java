package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * Basic implementation of a featured DME, i.e. a DME whose features can be queried by index too.
 */
public class TLcdFeaturedDME extends TLcdDME implements ILcdDefaultDisplayNameSettable {

  /**
   * Holds only properties beyond those of the DME type. Slot i belongs to property index i plus
   * the DME property count.
   */
  private Object[] featureValues;
  private int defaultDisplayNameIndex;

  /**
   * Creates a new instance of TLcdFeaturedDME with the specified amount of features.
   * @param aNumberOfFeatures the amount of features for this DME to hold
   * @deprecated Use {@link TLcdFeaturedDME#TLcdFeaturedDME(TLcdDataType)} instead, e.g.:
   * <code>new TLcdFeaturedDME(aDMEType)</code>
   */
  @Deprecated
  public TLcdFeaturedDME( int aNumberOfFeatures ) {
    // The implicit super() runs the deprecated TLcdDME constructor, so this instance's data type
    // is UNKNOWN_TYPE.
    featureValues = new Object[ aNumberOfFeatures ];
  }

  /**
   * Creates a new instance of TLcdFeaturedDME that is equal to the given DME.
   * @param aFeaturedDME the featured DME to clone
   */
  public TLcdFeaturedDME(TLcdFeaturedDME aFeaturedDME) {
    super(aFeaturedDME);
    // The array itself is copied, so the clones do not share slots, but the values inside are
    // shared references.
    featureValues = new Object[aFeaturedDME.featureValues.length];
    System.arraycopy( aFeaturedDME.featureValues, 0, featureValues, 0, aFeaturedDME.featureValues.length );
    setDefaultDisplayNameIndex( aFeaturedDME.getDefaultDisplayNameIndex() );
  }

  /**
   * Creates a new instance of TLcdFeaturedDME having the given navaid's location and containing its feature values.
   * @param aNavaid a navaid used to initialize this featured DME
   */
  public TLcdFeaturedDME( ILcdEditableNavaid aNavaid ) {
    super( aNavaid );
    // Only navaids that expose indexed features are copied. Others get an empty array and keep
    // index 0, so getDefaultDisplayName returns null.
    if (aNavaid instanceof ILcdDefaultDisplayNameSettable) {
      featureValues = new Object[((ILcdDefaultDisplayNameSettable)aNavaid).getFeatureCount()];
      for (int i = 0; i < ((ILcdDefaultDisplayNameSettable) aNavaid).getFeatureCount(); i++) {
        featureValues[i] = ((ILcdDefaultDisplayNameSettable)aNavaid).getFeature( i );
      }
      setDefaultDisplayNameIndex( ((ILcdDefaultDisplayNameSettable) aNavaid).getDefaultDisplayNameIndex() );
    } else {
      featureValues = new Object[0];
    }
  }

  /**
   * Creates a new instance of TLcdFeaturedDME with the given data type.
   * @param aDataType the data type for this instance, usually a subtype of
   * {@link TLcdAISDataTypes#DME}
   */
  public TLcdFeaturedDME( TLcdDataType aDataType ) {
    super( aDataType );
    featureValues = TLinAISDataObject.createFeatureArray( aDataType );
  }

  @Override
  public Object getValue( TLcdDataProperty aProperty ) {
    // Properties declared on DME or its supertypes go to TLcdDME. Others live in featureValues.
    // For example, with 3 DME properties, an extension property at index 3 maps to slot 0.
    if (aProperty.getDeclaringType().isAssignableFrom( TLcdAISDataTypes.DME ) ) {
      return super.getValue( aProperty );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      return featureValues[ aProperty.getIndex() - TLcdAISDataTypes.DME.getProperties().size() ];
    }
  }

  @Override
  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if (aProperty.getDeclaringType().isAssignableFrom( TLcdAISDataTypes.DME ) ) {
      super.setValue( aProperty, aValue );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      featureValues[ aProperty.getIndex() - TLcdAISDataTypes.DME.getProperties().size() ] = aValue;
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
  public boolean canSetFeature( int aIndex ) {
    // This reports every index as settable, yet setFeature still throws for an index outside 0 to
    // getFeatureCount() - 1.
    return true;
  }

  @Override
  public void setDefaultDisplayNameIndex( int aDefaultDisplayNameIndex ) {
    defaultDisplayNameIndex = aDefaultDisplayNameIndex;
  }

  @Override
  public int getDefaultDisplayNameIndex() {
    return defaultDisplayNameIndex;
  }

  @Override
  public String getDefaultDisplayName() {
    if (defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount() && featureValues[defaultDisplayNameIndex] != null) {
      // Appends " DME", so a feature value "ABC" gives "ABC DME". An out-of-range index or a null
      // slot gives null.
      return featureValues[defaultDisplayNameIndex].toString() + " DME";
    } else {
      return null;
    }
  }

  @Override
  public String toString() {
    String name = getDefaultDisplayName();
    return name == null ? super.toString() : name;
  }
}
