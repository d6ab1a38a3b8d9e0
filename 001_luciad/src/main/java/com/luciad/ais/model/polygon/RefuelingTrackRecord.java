/*
 * A RefuelingTrack that adds an array of extra feature values. The array backs every property not
 * declared directly on refuelingAirspaceType or airspaceType. A label index picks which feature
 * supplies the label and the toString text.
 */
package com.luciad.ais.model.polygon;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectSupport;

/**
 * A <code>RefuelingTrack</code> that stores additional feature values and uses one of them as its label.
 */
public class RefuelingTrackRecord extends RefuelingTrack implements IndexedFeature {

  private Object featureValues[];
  /**
   * Starts at 0, so the first feature is the label until setLabelIndex is called; out-of-range
   * values give no label.
   */
  private int selectedIndex;

  @Deprecated
  public RefuelingTrackRecord(int numberOfFields) {
    // This deprecated constructor uses the base no-argument constructor, so the data type is the
    // unknown type.
    featureValues = new Object[numberOfFields];
  }

  public RefuelingTrackRecord(TLcdDataType refuelingTrackType) {
    super(refuelingTrackType);
    // The array is sized from the given type after the base constructor has checked that type.
    featureValues = DataObjectUtil.newValueArray(refuelingTrackType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties declared on either of the two base types go to the superclass; every other
    // property is served from the array.
    if (aProperty.getDeclaringType() == AisDataModel.refuelingAirspaceType || aProperty.getDeclaringType() == AisDataModel.airspaceType) {
      return super.getValue(aProperty);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // The slot is the property index minus the property count of refuelingAirspaceType. For
      // example, with 10 such properties, index 12 maps to slot 2.
      return featureValues[aProperty.getIndex() - AisDataModel.refuelingAirspaceType.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == AisDataModel.refuelingAirspaceType || aProperty.getDeclaringType() == AisDataModel.airspaceType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // Writes use the same offset as reads, so a value set here is read back from the same slot.
      featureValues[aProperty.getIndex() - AisDataModel.refuelingAirspaceType.getProperties().size()] = aValue;
    }
  }

  @Override
  public Object getFeature(int aIndex) {
    // Not bounds-checked: an index outside the array throws ArrayIndexOutOfBoundsException.
    return featureValues[aIndex];
  }

  @Override
  public void setFeature(int aIndex, Object aFeatureValue) {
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
    // Falls back to the superclass text when there is no label.
    return label == null ? super.toString() : label;
  }

}
