/*
 * Extends AerodromeImpl with an array of extra feature values and a label index that picks which
 * feature's text toString shows. Property access splits on the declaring type. Properties declared
 * by aerodromeType go to AerodromeImpl. Any other property is checked against this object and maps
 * to an array slot: its index minus the number of aerodromeType properties. A collection feature
 * is created empty on first read, just as AerodromeImpl does for its collocated list.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;

import java.util.Collection;
import java.util.Vector;

public class FeaturedAerodrome extends AerodromeImpl implements IndexedFeature {

  private Object[] features;
  /**
   * Starts at 0; getLabel returns null for any value outside the array bounds.
   */
  private int selectedFeatureIndex;

  /**
   * @deprecated initialize with the other constructor.
   */
  @Deprecated
  public FeaturedAerodrome(int aFeatureCount) {
    // Sizes the array directly and leaves the data type unknown through AerodromeImpl's
    // no-argument constructor.
    features = new Object[aFeatureCount];
  }

  /**
   * Create a <code>FeaturedAerodrome</code> from the given aerodrome, copying its features and
   * label index if it is an <code>IndexedFeature</code>.
   * @param aAerodrome a MutableAerodrome where this class will be based on.
   */
  public FeaturedAerodrome(MutableAerodrome aAerodrome) {
    super(aAerodrome);
    // The new array gets the same element references as the source, so any mutable feature values
    // are shared between the two objects.
    if (aAerodrome instanceof IndexedFeature) {
      features = new Object[((IndexedFeature) aAerodrome).getFeatureCount()];
      for (int i = 0; i < features.length; i++) {
        features[i] = ((IndexedFeature) aAerodrome).getFeature(i);
      }
      setLabelIndex(((IndexedFeature) aAerodrome).getLabelIndex());
    } else {
      features = new Object[0];
    }
  }

  /**
   * Create a new <code>FeaturedAerodrome</code> with the given datatype.
   * @param aDataType the datatype, must be an instance of or an extension of aerodromeType
   */
  public FeaturedAerodrome(TLcdDataType aDataType) {
    super(aDataType);
    // DataObjectUtil sizes the feature array from the given data type.
    features = DataObjectUtil.newValueArray(aDataType);
  }

  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  public void setFeature(int aIndex, Object aValue) {
    features[aIndex] = aValue;
  }

  public int getFeatureCount() {
    return features.length;
  }

  public boolean canSetFeature(int index) {
    return true;
  }

  public void setLabelIndex(int aIndex) {
    selectedFeatureIndex = aIndex;
  }

  public int getLabelIndex() {
    return selectedFeatureIndex;
  }

  public String getLabel() {
    // Example: with 3 features and a label index of 3 or -1, this returns null and toString falls
    // back to the aerodrome type's text.
    if (selectedFeatureIndex < 0 || selectedFeatureIndex >= getFeatureCount()) {
      return null;
    } else {
      if (features[selectedFeatureIndex] == null) {
        return null;
      } else {
        return features[selectedFeatureIndex].toString();
      }
    }
  }

  public String toString() {
    String label = getLabel();
    return label == null ? super.toString() : label;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    // Properties declared by aerodromeType itself go to AerodromeImpl; only extension properties
    // reach the feature array.
    if (aProperty.getDeclaringType() == AisDataModel.aerodromeType) {
      return super.getValue(aProperty);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      Object result = DataObjectUtil.getFeatureValue(this, aProperty, this);
      // A missing collection value becomes a new empty Vector, stored through setValue, so later
      // reads return the same list and additions to it are kept.
      if (aProperty.isCollection() && result == null) {
        result = new Vector<Object>();
        setValue(aProperty, result);
      }
      return result;
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == AisDataModel.aerodromeType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // Example: if aerodromeType has 3 properties and the property's index is 5, the value goes
      // to features[2]. This mapping requires aerodromeType's properties to occupy the first
      // indexes.
      int featureIndex = aProperty.getIndex() - AisDataModel.aerodromeType.getProperties().size();
      features[featureIndex] = aValue;
    }
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    // For collection features an empty collection counts as no value, and the stored value must be
    // a Collection for the cast to succeed.
    if (aProperty.getDeclaringType() != AisDataModel.aerodromeType && aProperty.isCollection()) {
      int featureIndex = aProperty.getIndex() - AisDataModel.aerodromeType.getProperties().size();
      Object value = features[featureIndex];
      return value != null && !((Collection<?>) value).isEmpty();
    } else {
      return super.hasValue(aProperty);
    }
  }
}
