/*
 * Extends an airspace with an array of extra feature values, stored by position after the
 * properties that the base Airspace type declares. A property declared by Airspace goes to the
 * superclass; any other property maps to the feature slot at its index minus the Airspace property
 * count. One chosen feature slot can also serve as the display name, which toString prefers over
 * the superclass text.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

import java.util.Collection;
import java.util.Vector;

/**
 * Class defining an airspace area for which special features are to be used beside the standard
 * airspace features.
 * <p/>
 * This model implements:
 * <ul>
 * <li>{@link ILcdFeaturedDataObject}
 * <li>{@link ILcdDefaultDisplayNameSettable}
 * <ul/>
 */
public class TLcdFeaturedAirspace extends TLcdAirspace implements ILcdEditableAirspace, ILcdDefaultDisplayNameSettable {

  /**
   * Holds the values of properties not declared by Airspace, indexed from zero just past the
   * Airspace properties.
   */
  private Object[] features;
  /**
   * Starts at 0; any value outside the features range makes getDefaultDisplayName return null.
   */
  private int defaultDisplayNameIndex;

  /**
   * Creates a new TLcdFeaturedAirspace.
   *
   * @param aNumberOfFeatures the number of special features needed by this airspace.
   */
  @Deprecated
  public TLcdFeaturedAirspace( int aNumberOfFeatures ) {
    // The feature count is fixed here; an index outside it throws ArrayIndexOutOfBoundsException.
    features = new Object[aNumberOfFeatures];
  }

  /**
   * Creates a new TLcdFeaturedAirspace for the given data type.
   *
   * @param aDataType The data type
   */
  public TLcdFeaturedAirspace( TLcdDataType aDataType ) {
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
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.Airspace ) {
      return super.getValue( aProperty );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      // For example, if Airspace declares 10 properties, a property with index 12 reads
      // features[2].
      Object result = features[aProperty.getIndex() - TLcdAISDataTypes.Airspace.getProperties().size()];
      // An unset collection property is replaced by an empty Vector and stored, so later reads
      // return that same list.
      if ( ( result == null ) && ( aProperty.isCollection() ) ) {
        result = new Vector();
        setValue( aProperty, result );
      }
      return result;
    }
  }

  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.Airspace ) {
      super.setValue( aProperty, aValue );
    } else {
      TLinDataObjectHelper.validateProperty( this, aProperty );
      features[aProperty.getIndex() - TLcdAISDataTypes.Airspace.getProperties().size()] = aValue;
    }
  }

  public boolean hasValue( TLcdDataProperty aProperty ) {
    // Non-collection features fall back to the superclass check; only collection features are
    // tested here, and they must be non-empty to count.
    if ( aProperty.getDeclaringType() == TLcdAISDataTypes.Airspace || !aProperty.isCollection() ) {
      return super.hasValue( aProperty );
    } else {
      Object result = features[aProperty.getIndex() - TLcdAISDataTypes.Airspace.getProperties().size()];
      return result != null && !( (Collection) result ).isEmpty();
    }
  }
}
