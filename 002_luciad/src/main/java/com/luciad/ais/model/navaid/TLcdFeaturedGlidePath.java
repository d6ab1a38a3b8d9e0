/*
 * Glide path that also keeps extra feature values in an array, beyond the properties of the base
 * GlidePath type. Property access by TLcdDataProperty splits in two: properties declared by the
 * base type or a supertype go to the superclass, while others are validated and mapped into the
 * array. getFeature and setFeature index the array directly, and a display-name index picks which
 * stored value names the object in toString.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

public class TLcdFeaturedGlidePath extends TLcdGlidePath implements ILcdDefaultDisplayNameSettable {

  private Object[] featureValues;
  /**
   * Defaults to 0, so the first feature names the object unless changed, and it is not
   * range-checked when set.
   */
  private int defaultDisplayNameIndex;

  /**
   * Creates a new instance of TLcdFeaturedGlidePath with the specified amount of features.
   * @param aNumberOfFeatures the amount of features for this TLcdFeaturedGlidePath to hold
   * @deprecated Use {@link TLcdFeaturedGlidePath#TLcdFeaturedGlidePath(TLcdDataType)} instead, e.g.:
   * <code>new TLcdFeaturedGlidePath(aGPType)</code>
   */
  @Deprecated
  public TLcdFeaturedGlidePath( int aNumberOfFeatures ) {
    // The array size comes from this count alone, not from any data type.
    featureValues = new Object[ aNumberOfFeatures ];
  }

  /**
   * Creates a new instance of TLcdFeaturedGlidePath with the specified data type.
   * @param aDataType the data type for this instance, usually a subtype of
   * {@link TLcdAISDataTypes#GlidePath}
   */
  public TLcdFeaturedGlidePath( TLcdDataType aDataType ) {
    super( aDataType );
    featureValues = TLinAISDataObject.createFeatureArray( aDataType );
  }

  @Override
  public Object getValue( TLcdDataProperty aProperty ) {
    if (aProperty.getDeclaringType().isAssignableFrom( TLcdAISDataTypes.GlidePath ) ) {
      return super.getValue( aProperty );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      // Extension properties are numbered after the base type's own, so subtracting the base
      // property count gives the array slot; with 3 base properties, for example, property index 4
      // maps to slot 1.
      return featureValues[ aProperty.getIndex() - TLcdAISDataTypes.GlidePath.getProperties().size() ];
    }
  }

  @Override
  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if (aProperty.getDeclaringType().isAssignableFrom( TLcdAISDataTypes.GlidePath ) ) {
      super.setValue( aProperty, aValue );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      featureValues[ aProperty.getIndex() - TLcdAISDataTypes.GlidePath.getProperties().size() ] = aValue;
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
    // Yields null when the index is negative, past the array end or points at a null value, and
    // toString then falls back to the superclass text.
    if (defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount() && featureValues[defaultDisplayNameIndex] != null) {
      return featureValues[defaultDisplayNameIndex].toString();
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
