/*
 * Extends Runway with an array of extra values that can be reached by index or through data-model
 * properties that runwayType does not declare. Properties whose declaring type is exactly
 * runwayType are handled by Runway. The others map onto the array at their index minus the count
 * of runwayType properties. The slot picked by setLabelIndex provides the label, and toString
 * prefers it over the inherited text.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;

public class DynamicRunway extends Runway implements MutableRunwayCollection, IndexedFeature {

  // Private members
  private Object[] features;

  /**
   * Index of the label slot; defaults to 0 and is only range-checked when getLabel reads it.
   */
  private int selectedIndex;

  // Constructors

  /**
   * @deprecated create instances for a {@link TLcdDataType}
   */
  @Deprecated
  public DynamicRunway(int aSize) {
    // The implicit super() runs the deprecated Runway() constructor, which gives the unknown data
    // type and two empty threshold slots.
    features = new Object[aSize];
  }

  public DynamicRunway(TLcdDataType aDataType) {
    // Runway rejects a type that is neither the unknown type nor an extension of runwayType, so
    // that happens before the array is made.
    super(aDataType);
    features = DataObjectUtil.newValueArray(aDataType);
  }

  // Implementation of the IndexedFeature interface

  public Object getFeature(int aIndex) {
    return features[aIndex];
  }

  public void setFeature(int aIndex, Object aValue) {
    features[aIndex] = aValue;
  }

  public int getFeatureCount() {
    return features.length;
  }

  public boolean canSetFeature(int aIndex) {
    return true;
  }

  public void setLabelIndex(int aIndex) {
    selectedIndex = aIndex;
  }

  public int getLabelIndex() {
    return selectedIndex;
  }

  public String getLabel() {
    // Negative or too large indexes and null slots give null.
    if (selectedIndex >= 0 && selectedIndex < getFeatureCount()) {
      if (features[selectedIndex] != null) {
        return features[selectedIndex].toString();
      }
    }
    return null;
  }

  public String toString() {
    String label = getLabel();
    // With no label available, falls back to Runway's own text.
    if (label == null) {
      return super.toString();
    } else {
      return label;
    }
  }

  // ILcdDataObject

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == AisDataModel.runwayType) {
      return super.getValue(aProperty);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // Example: with 2 runwayType properties, index 4 reads features[2]. A property declared by
      // an intermediate subtype also lands here, since only an exact declaring-type match goes to
      // Runway.
      return features[aProperty.getIndex() - AisDataModel.runwayType.getProperties().size()];
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == AisDataModel.runwayType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      features[aProperty.getIndex() - AisDataModel.runwayType.getProperties().size()] = aValue;
    }
  }
}
