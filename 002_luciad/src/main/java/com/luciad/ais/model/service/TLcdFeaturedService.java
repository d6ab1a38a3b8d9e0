/*
 * Keeps a service's property values in two places: properties declared by the Service type go to
 * the superclass, and all other properties go to a local features array. The slot in that array is
 * the property index minus the number of Service properties. Collection properties start empty and
 * are created when first read. The same array also backs the indexed feature access, and the
 * feature at the default display name index supplies the display name and string form.
 */
package com.luciad.ais.model.service;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.util.ILcdDefaultDisplayNameSettable;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Default implementation of a service with aeronautical features built-in.
 *
 */
public class TLcdFeaturedService
    extends TLcdService
    implements ILcdDefaultDisplayNameSettable {

  private Object[] features;
  /**
   * Defaults to 0 until set; getDefaultDisplayName checks it against the array bounds before use.
   */
  private int defaultDisplayNameIndex;

  /**
   * Constructs a new TLcdFeaturedService with the given number of features.
   *
   * @param aNumberOfFeatures the length of the features array.
   * @deprecated Use the constructor that takes a TLcdDataType argument.
   */
  @Deprecated
  public TLcdFeaturedService(int aNumberOfFeatures) {
    // No superclass constructor is named, so the deprecated no-argument TLcdService constructor
    // runs and the data type is the unknown type.
    features = new Object[aNumberOfFeatures];
  }

  /**
   * Constructs a new TLcdFeaturedService for the given data type.
   *
   * @param aDataType The data type to use.
   */
  public TLcdFeaturedService(TLcdDataType aDataType) {
    super(aDataType);
    features = TLinAISDataObject.createFeatureArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Service) {
      return super.getValue(aProperty);
    }
    TLinDataObjectHelper.validateProperty(this, aProperty);
    // With, say, 2 Service properties, a property with index 5 reads slot 3.
    Object result = features[aProperty.getIndex() - TLcdAISDataTypes.Service.getProperties().size()];
    // Collection properties are created lazily on first access
    if (aProperty.isCollection() && result == null) {
      // Stored through setValue so that later reads return this same list, and additions to it are
      // kept.
      result = new ArrayList();
      setValue(aProperty, result);
    }
    return result;
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == TLcdAISDataTypes.Service) {
      super.setValue(aProperty, aValue);
    } else {
      TLinDataObjectHelper.validateProperty(this, aProperty);
      features[aProperty.getIndex() - TLcdAISDataTypes.Service.getProperties().size()] = aValue;
    }
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // A collection is counted as having a value only if it is non-empty, so the empty list that
    // getValue creates does not make hasValue true.
    if (aProperty.getDeclaringType() != TLcdAISDataTypes.Service &&
        aProperty.isCollection()) {
      Object result = features[aProperty.getIndex() - TLcdAISDataTypes.Service.getProperties().size()];
      return result != null && !((Collection) result).isEmpty();
    }
    return super.hasValue(aProperty);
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
    // to the superclass string.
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
