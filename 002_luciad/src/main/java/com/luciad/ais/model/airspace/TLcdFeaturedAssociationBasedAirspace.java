package com.luciad.ais.model.airspace;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * Class defining an association based airspace area for which special features are to be used besides the standard
 * association based airspace features.
 * <p/>
 * This model implements:
 * <ul>
 * <li>{@link ILcdFeaturedDataObject}
 * <li>{@link ILcdDefaultDisplayNameSettable}
 * <ul/>
 */
public class TLcdFeaturedAssociationBasedAirspace extends TLcdAssociationBasedAirspace
                                                  implements ILcdDefaultDisplayNameSettable {

  /**
   * Holds values of properties declared below AssociationBasedAirspace. Slot i belongs to the
   * property whose index is i plus the number of AssociationBasedAirspace properties.
   */
  private Object[] features;
  private int defaultDisplayNameIndex;

  /**
   * Creates a new TLcdFeaturedAssociationBasedAirspace.
   *
   * @param aNumberOfFeatures the number of special features needed by this airspace.
   */
  @Deprecated
  public TLcdFeaturedAssociationBasedAirspace( int aNumberOfFeatures ) {
    // The implicit super() call runs the deprecated constructor, so the data type is UNKNOWN_TYPE.
    features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a new TLcdFeaturedAssociationBasedAirspace for the given data type.
   *
   * @param aDataType The data type
   */
  public TLcdFeaturedAssociationBasedAirspace( TLcdDataType aDataType ) {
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
    // Properties declared on AssociationBasedAirspace itself go to super, which serves only
    // ASSOCIATIONS_PROPERTY.
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.AssociationBasedAirspace ) {
      return super.getValue( aProperty );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      // Example: if AssociationBasedAirspace declares 3 properties, the property at index 5 uses
      // features[2].
      return features[aProperty.getIndex() - TLcdAISDataTypes.AssociationBasedAirspace.getProperties().size()];
    }
  }

  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.AssociationBasedAirspace ) {
      super.setValue( aProperty, aValue );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      features[aProperty.getIndex() - TLcdAISDataTypes.AssociationBasedAirspace.getProperties().size()] = aValue;
    }
  }

  //No need to override hasValue(...)

}
