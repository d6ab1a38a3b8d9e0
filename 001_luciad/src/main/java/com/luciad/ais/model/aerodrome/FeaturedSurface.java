/*
 * Extends SurfaceImpl with an array of extra feature values and a label index that picks which
 * feature's text toString shows. Properties declared by helipadType go to SurfaceImpl. Any other
 * property is checked against this object and maps to a slot: its index minus the number of
 * helipadType properties. Reads return the stored slot without creating empty collections.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;

public class FeaturedSurface extends SurfaceImpl implements MutableRunway, IndexedFeature {

  private Object[] features;
  private int selectedFeatureIndex;

  /**
   * @deprecated initialize with the other constructor.
   */
  @Deprecated
  public FeaturedSurface(int aFeatureCount) {
    // Sizes the array directly and does not pass a data type to SurfaceImpl.
    this.features = new Object[aFeatureCount];
  }

  /**
   * Create a new <code>FeaturedSurface</code> with the given datatype.
   * @param aDataType the datatype
   */
  public FeaturedSurface(TLcdDataType aDataType) {
    super(aDataType);
    // DataObjectUtil sizes the feature array from the given data type.
    features = DataObjectUtil.newValueArray(aDataType);
  }

  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  public void setFeature(int aIndex, Object aValue) {
    this.features[aIndex] = aValue;
  }

  public int getFeatureCount() {
    return features.length;
  }

  public boolean canSetFeature(int index) {
    return true;
  }

  public void setLabelIndex(int aIndex) {
    this.selectedFeatureIndex = aIndex;
  }

  public int getLabelIndex() {
    return selectedFeatureIndex;
  }

  public String getLabel() {
    // An index outside the array or an empty slot yields null, and toString then uses
    // SurfaceImpl's text.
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
    if (aProperty.getDeclaringType() == AisDataModel.helipadType) {
      return super.getValue(aProperty);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // Example: if helipadType has 4 properties, a property at index 6 reads features[2];
      // helipadType's properties must come first in the index order.
      int featureIndex = aProperty.getIndex() - AisDataModel.helipadType.getProperties().size();
      return features[featureIndex];
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == AisDataModel.helipadType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      int featureIndex = aProperty.getIndex() - AisDataModel.helipadType.getProperties().size();
      features[featureIndex] = aValue;
    }
  }
}
