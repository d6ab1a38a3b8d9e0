package com.luciad.ais.model.airspace;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * Class defining an airspace corridor for which special features are to be used besides the standard
 * airspace corridor features.
 * <p/>
 * This model implements:
 * <ul>
 * <li>{@link ILcdFeaturedDataObject}
 * <li>{@link ILcdDefaultDisplayNameSettable}
 * <ul/>
 */
public class TLcdFeaturedAirspaceCorridor extends TLcdAirspaceCorridor implements ILcdEditableAirspaceCorridor, ILcdDefaultDisplayNameSettable {

  /**
   * Holds values of properties declared below AirspaceCorridor. Slot i belongs to the property
   * whose index is i plus the number of AirspaceCorridor properties.
   */
  private Object[] features;
  private int defaultDisplayNameIndex;

  /**
   * Creates a new TLcdFeaturedAirspaceCorridor.
   *
   * @param aNumberOfFeatures the number of special features needed by this airspace corridor.
   */
  @Deprecated
  public TLcdFeaturedAirspaceCorridor( int aNumberOfFeatures ) {
    // The length is fixed here; setFeature beyond it throws ArrayIndexOutOfBoundsException.
    features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a new TLcdFeaturedAirspaceCorridor for the given data type.
   *
   * @param aDataType The data type
   */
  public TLcdFeaturedAirspaceCorridor( TLcdDataType aDataType ) {
    super( aDataType );
    features = TLinAISDataObject.createFeatureArray( aDataType );
  }

  public Object getFeature( int aIndex ) {
    return features[aIndex];
  }

  public void setFeature( int aIndex, Object aObject ) {
    features[aIndex] = aObject;
  }

  public int getFeatureCount() {
    return features.length;
  }

  public boolean canSetFeature( int aIndex ) {
    return true;
  }

  public void setDefaultDisplayNameIndex( int aDefaultDisplayNameIndex ) {
    defaultDisplayNameIndex = aDefaultDisplayNameIndex;
  }

  public int getDefaultDisplayNameIndex() {
    return defaultDisplayNameIndex;
  }

  public String getDefaultDisplayName() {
    // An out-of-range index, including a negative one, yields null, and toString then falls back
    // to super.
    if ( ( defaultDisplayNameIndex >= 0 ) && ( defaultDisplayNameIndex < getFeatureCount() ) ) {
      return features[defaultDisplayNameIndex] != null ? features[defaultDisplayNameIndex].toString() : null;
    } else {
      return null;
    }
  }

  public String toString() {
    String name = getDefaultDisplayName();
    return name == null ? super.toString() : name;
  }

  public Object getValue( TLcdDataProperty aProperty ) {
    // Only properties declared directly on AirspaceCorridor go to super; every other property is
    // read as a feature.
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.AirspaceCorridor ) {
      return super.getValue( aProperty );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      // Example: with 4 AirspaceCorridor properties, the property at index 6 reads features[2]. An
      // unset collection feature is returned as null; no empty collection is created.
      return features[aProperty.getIndex() - TLcdAISDataTypes.AirspaceCorridor.getProperties().size()];
    }
  }

  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.AirspaceCorridor ) {
      super.setValue( aProperty, aValue );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      features[aProperty.getIndex() - TLcdAISDataTypes.AirspaceCorridor.getProperties().size()] = aValue;
    }
  }

  //No need to override hasValue(...)
}
