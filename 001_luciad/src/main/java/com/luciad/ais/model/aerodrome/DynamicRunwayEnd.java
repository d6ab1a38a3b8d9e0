/*
 * Extends RunwayEnd with an array of extra values that can be reached by index or through
 * data-model properties not declared by runwayDirectionType itself. Properties of
 * runwayDirectionType reach the RunwayEnd fields. The others map onto the array at their index
 * minus that type's property count. Both the copy constructor and clone give the copy its own
 * array. The slot picked by setLabelIndex supplies the label, and toString prefers it.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;

/**
 * A dynamically filled in {@link RunwayDataObject}.
 */
public class DynamicRunwayEnd extends RunwayEnd implements MutableDataObject, IndexedFeature {
  // Private members
  private Object[] features;
  /**
   * Label slot index; the copy constructor and clone both carry it over.
   */
  private int selectedIndex;

  // Constructors

  /**
   * @deprecated create instances for a {@link TLcdDataType}
   */
  @Deprecated
  public DynamicRunwayEnd(int aSize) {
    // The implicit super() runs the deprecated RunwayEnd constructor, so the data type is the
    // unknown type.
    features = new Object[aSize];
  }

  public DynamicRunwayEnd(DynamicRunwayEnd aRunwayThreshold) {
    // RunwayEnd's copy constructor copies the fields but not the runway reference, so getRunways
    // on the copy returns null until it is set.
    super(aRunwayThreshold);
    // The copy gets its own array, so setFeature on one is not visible through the other.
    features = aRunwayThreshold.features.clone();
    // The label index is carried over as well; the elements of the copied array are still the same
    // objects as in the source.
    selectedIndex = aRunwayThreshold.selectedIndex;
  }

  public DynamicRunwayEnd(TLcdDataType aDataType) {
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

  public Object clone() {
    // The inherited clone is shallow, so the clone gets its own copy of the features array.
    DynamicRunwayEnd clone = (DynamicRunwayEnd) super.clone();
    // Only the array is duplicated: its element objects stay shared with the original, and
    // selectedIndex arrives through super.clone.
    clone.features = features.clone();
    return clone;
  }

  public void setLabelIndex(int aIndex) {
    selectedIndex = aIndex;
  }

  public int getLabelIndex() {
    return selectedIndex;
  }

  public String getLabel() {
    // Out-of-range indexes and null slots give null.
    if (selectedIndex >= 0 && selectedIndex < getFeatureCount()) {
      if (features[selectedIndex] != null) {
        return features[selectedIndex].toString();
      }
    }
    return null;
  }

  public String toString() {
    String label = getLabel();
    if (label == null) {
      return super.toString();
    } else {
      return label;
    }
  }

  // ILcdDataObject

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == AisDataModel.runwayDirectionType) {
      return super.getValue(aProperty);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // Example: with 4 runwayDirectionType properties, a property with index 5 is features[1].
      return features[aProperty.getIndex() - AisDataModel.runwayDirectionType.getProperties().size()];
    }
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == AisDataModel.runwayDirectionType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      features[aProperty.getIndex() - AisDataModel.runwayDirectionType.getProperties().size()] = aValue;
    }
  }

}
