/*
 * Extends RefuelingAirspace with an array of extra feature values. The array backs every property
 * not declared directly on refuelingTrackType. A label index chooses which feature supplies the
 * label, and that label is also used as the toString text.
 */
package com.luciad.ais.model.polygon;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectSupport;

/**
 * A <code>RefuelingAirspace</code> that stores additional feature values and uses one of them as its label.
 */
public class RefuelingAirspaceRecord extends RefuelingAirspace implements IndexedFeature {

  private Object featureValues[];
  /**
   * Starts at 0, so the first feature is the label until setLabelIndex is called. Out-of-range
   * values are accepted and produce no label.
   */
  private int selectedIndex;

  @Deprecated
  public RefuelingAirspaceRecord(int numberOfFields) {
    // This deprecated constructor uses the base no-argument constructor, so the data type stays
    // the unknown type.
    featureValues = new Object[numberOfFields];
  }

  public RefuelingAirspaceRecord(TLcdDataType aRefuelingAirspaceType) {
    super(aRefuelingAirspaceType);
    featureValues = DataObjectUtil.newValueArray(aRefuelingAirspaceType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties declared directly on refuelingTrackType go to the base class. Every other
    // property is checked against this object's type and then served from the array.
    if (aProperty.getDeclaringType() == AisDataModel.refuelingTrackType) {
      return super.getValue(aProperty);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // Extra properties come after the base type's properties, so the array slot is the property
      // index minus the base property count. For example, with 3 base properties, index 5 maps to
      // slot 2.
      return featureValues[aProperty.getIndex() - AisDataModel.refuelingTrackType.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == AisDataModel.refuelingTrackType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      featureValues[aProperty.getIndex() - AisDataModel.refuelingTrackType.getProperties().size()] = aValue;
    }
  }

  @Override
  public Object getFeature(int aIndex) {
    // There is no bounds check here: an index outside 0 to getFeatureCount() - 1 throws
    // ArrayIndexOutOfBoundsException.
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
    // Falls back to the base class text when getLabel returns null.
    return label == null ? super.toString() : label;
  }

}
