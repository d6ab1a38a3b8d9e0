/*
 * A Waypoint that adds an array of extra feature values. The array backs every property not
 * declared directly on refuelingTrackPointType. A label index picks which feature supplies the
 * label and the toString text.
 */
package com.luciad.ais.model.polygon;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectSupport;

/**
 * A refueling point that stores additional feature values and uses one of them as its label.
 */
public class RefuelingPointRecord extends Waypoint implements IndexedFeature {

  private Object featureValues[];
  /**
   * Starts at 0, so the first feature is the label until setLabelIndex changes it; out-of-range
   * values are accepted and give no label.
   */
  private int selectedIndex;

  @Deprecated
  public RefuelingPointRecord(int numberOfFields) {
    // This deprecated constructor uses Waypoint's no-argument constructor and only sizes the
    // array.
    featureValues = new Object[numberOfFields];
  }

  public RefuelingPointRecord(TLcdDataType aRefuelingPointType) {
    super(aRefuelingPointType);
    featureValues = DataObjectUtil.newValueArray(aRefuelingPointType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties declared directly on refuelingTrackPointType are handled by Waypoint. Others are
    // checked against this object's type and then read from the array.
    if (aProperty.getDeclaringType() == AisDataModel.refuelingTrackPointType) {
      return super.getValue(aProperty);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // Extra properties follow the base type's properties, so the slot is the index minus the
      // base property count. For example, with 4 base properties, index 6 maps to slot 2.
      return featureValues[aProperty.getIndex() - AisDataModel.refuelingTrackPointType.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == AisDataModel.refuelingTrackPointType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // The same offset is used as for reads, so a value written here is read back from the same
      // slot.
      featureValues[aProperty.getIndex() - AisDataModel.refuelingTrackPointType.getProperties().size()] = aValue;
    }
  }

  @Override
  public Object getFeature(int aIndex) {
    return featureValues[aIndex];
  }

  @Override
  public void setFeature(int aIndex, Object aFeatureValue) {
    // Not bounds-checked: an index outside the array throws ArrayIndexOutOfBoundsException.
    featureValues[aIndex] = aFeatureValue;
  }

  @Override
  public int getFeatureCount() {
    return featureValues.length;
  }

  @Override
  public boolean canSetFeature(int aIndex) {
    return true;
  }

  @Override
  public void setLabelIndex(int aIndex) {
    selectedIndex = aIndex;
  }

  @Override
  public int getLabelIndex() {
    return selectedIndex;
  }

  @Override
  public String getLabel() {
    // Returns null for a negative index, an index past the array, or an empty slot.
    if (selectedIndex >= 0 && selectedIndex < getFeatureCount() &&
        featureValues[selectedIndex] != null) {
      return featureValues[selectedIndex].toString();
    }
    return null;
  }

  @Override
  public String toString() {
    String label = getLabel();
    // Uses Waypoint's text when no label is available.
    return label == null ? super.toString() : label;
  }

}
