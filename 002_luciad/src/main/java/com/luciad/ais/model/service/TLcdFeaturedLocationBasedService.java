package com.luciad.ais.model.service;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * Default implementation of a location-based service with aeronautical
 * features built-in.
 *
 */
public class TLcdFeaturedLocationBasedService
    extends TLcdLocationBasedService
    implements ILcdDefaultDisplayNameSettable {

  private Object[] features;
  private int defaultDisplayNameIndex;

  /**
   * Constructs a new TLcdFeaturedLocationBasedService with the given number of features.
   *
   * @param aNumberOfFeatures the length of the features array.
   * @deprecated Use the constructor that takes a TLcdDataType argument.
   */
  @Deprecated
  public TLcdFeaturedLocationBasedService(int aNumberOfFeatures) {
    // The implicit super() uses the unknown data type. All slots start as null and the default
    // display name index starts at 0.
    features = new Object[aNumberOfFeatures];
  }

  /**
   * Constructs a new TLcdFeaturedLocationBasedService based on the given location-based service.
   * If that service has features, they are copied together with its default display name index.
   *
   * @param aService The location-based service to copy from
   */
  public TLcdFeaturedLocationBasedService(ILcdEditableLocationBasedService aService) {
    super(aService);
    // Only sources that expose features get their slots copied. The copy is shallow: the same
    // feature objects are shared. Any other source yields an empty feature array.
    if (aService instanceof ILcdDefaultDisplayNameSettable) {
      features = new Object[((ILcdDefaultDisplayNameSettable) aService).getFeatureCount()];
      for (int i = 0; i < features.length; i++) {
        features[i] = ((ILcdDefaultDisplayNameSettable) aService).getFeature(i);
      }
      // Copied unchecked; getDefaultDisplayName tolerates an out-of-range index.
      setDefaultDisplayNameIndex(((ILcdDefaultDisplayNameSettable) aService).getDefaultDisplayNameIndex());
    } else {
      features = new Object[0];
    }
  }

  /**
   * Constructs a new TLcdFeaturedLocationBasedService based on the given data type.
   *
   * @param aDataType the data type to use.
   */
  public TLcdFeaturedLocationBasedService(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties declared by LocationBasedService itself, such as location, are handled by the
    // superclass. Every other property lives in the features array.
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.LocationBasedService) {
      return super.getValue(aProperty);
    }
    TLinDataObjectHelper.validateProperty(this, aProperty);
    // The slot is the property index minus the number of base properties. For example, with 1 base
    // property, index 3 maps to slot 2.
    return features[aProperty.getIndex() - TLcdAISDataTypes.LocationBasedService.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.LocationBasedService) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.LocationBasedService.getProperties().size()] = aValue;
    }
  }

  // Implementations for ILcdDefaultDisplayNameSettable.

  @Override
  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  @Override
  public void setFeature(int aIndex, Object aObject) {
    features[aIndex] = aObject;
  }

  @Override
  public int getFeatureCount() {
    return features.length;
  }

  @Override
  public boolean canSetFeature(int aIndex) {
    // Every slot is writable, whatever its index.
    return true;
  }

  @Override
  public void setDefaultDisplayNameIndex(int aDefaultDisplayNameIndex) {
    defaultDisplayNameIndex = aDefaultDisplayNameIndex;
  }

  @Override
  public int getDefaultDisplayNameIndex() {
    return defaultDisplayNameIndex;
  }

  @Override
  public String getDefaultDisplayName() {
    // A negative or too-large index, or a null feature, gives null, and toString then falls back
    // to the superclass.
    if (defaultDisplayNameIndex >= 0 && defaultDisplayNameIndex < getFeatureCount() && features[defaultDisplayNameIndex] != null) {
      return features[defaultDisplayNameIndex].toString();
    }
    return null;
  }

  @Override
  public String toString() {
    String name = getDefaultDisplayName();
    return (name == null) ? super.toString() : name;
  }

}
