/*
 * Extends RunwayImpl with an array of extra feature values and a label index that picks which
 * feature's text toString shows. Properties declared by arrestingGearType go to RunwayImpl. Any
 * other property is checked against this object and maps to a slot: its index minus the number of
 * arrestingGearType properties. Unlike FeaturedAerodrome, reads return the stored slot as is and
 * never create empty collections. hasValue is inherited, so it answers through getValue.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;

public class FeaturedRunway extends RunwayImpl implements RunwayObject, IndexedFeature {

  private Object[] features;
  /**
   * Starts at 0; getLabel treats any value outside the array as no label.
   */
  private int selectedFeatureIndex;

  /**
   * @deprecated initialize with the other constructor.
   */
  @Deprecated
  public FeaturedRunway(int aFeatureCount) {
    // Sizes the array directly and leaves the data type unknown through RunwayImpl's deprecated
    // constructor.
    features = new Object[aFeatureCount];
  }

  /**
   * Create a new <code>FeaturedRunway</code> with the given datatype.
   * @param aDataType the datatype, must be an instance of or an extension of arrestingGearType
   */
  public FeaturedRunway(TLcdDataType aDataType) {
    super(aDataType);
    // DataObjectUtil sizes the feature array from the given data type.
    features = DataObjectUtil.newValueArray(aDataType);
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == AisDataModel.arrestingGearType) {
      return super.getValue(aProperty);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // Example: if arrestingGearType has 2 properties, a property at index 4 reads features[2].
      int featureIndex = aProperty.getIndex() - AisDataModel.arrestingGearType.getProperties().size();
      return features[featureIndex];
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == AisDataModel.arrestingGearType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      int featureIndex = aProperty.getIndex() - AisDataModel.arrestingGearType.getProperties().size();
      features[featureIndex] = aValue;
    }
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
    // Returns null when the index is out of range or the chosen slot is empty; toString then falls
    // back to RunwayImpl's text.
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
}
