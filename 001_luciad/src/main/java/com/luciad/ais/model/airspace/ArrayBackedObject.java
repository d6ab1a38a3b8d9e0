package com.luciad.ais.model.airspace;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.data.DataObjectChecks;

/**
 * Implementation of {@link EditableAirspaceBuffer} that is backed by an array.
 */
public class ArrayBackedObject extends AirspaceCorridor implements EditableAirspaceBuffer, IndexedFeature {

  /**
   * Holds only the values of properties declared below the corridor type, in property index order.
   * The corridor's own properties stay with the superclass.
   */
  private Object[] values;
  /**
   * Feature index used as label. It starts at 0, and any value outside the array makes getLabel
   * return null.
   */
  private int index;

  /**
   * @deprecated replaced by {@link #ArrayBackedObject(TLcdDataType)}
   */
  @Deprecated
  public ArrayBackedObject(int aNumberOfFeatures) {
    values = new Object[aNumberOfFeatures];
  }

  /**
   * Create a new instance backed by an array of the given data type.
   * The data type is expected to inherit from or extend {@link AisDataModel#airspaceCorridorType}.
   * @param aType the data type of the resulting data
   */
  public ArrayBackedObject(TLcdDataType aType) {
    super(aType);
    values = DataObjectUtil.newValueArray(aType);
  }

  @Override
  public Object getFeature(int aFeatureIndex) {
    return values[aFeatureIndex];
  }

  @Override
  public void setFeature(int aFeatureIndex, Object aValue) {
    values[aFeatureIndex] = aValue;
  }

  @Override
  public int getFeatureCount() {
    return values.length;
  }

  @Override
  public boolean canSetFeature(int aFeatureIndex) {
    return true;
  }

  @Override
  public void setLabelIndex(int aFeatureIndex) {
    index = aFeatureIndex;
  }

  @Override
  public int getLabelIndex() {
    return index;
  }

  @Override
  public String getLabel() {
    if (index < 0 || index >= getFeatureCount() || values[index] == null) {
      return null;
    }
    return values[index].toString();
  }

  @Override
  public String toString() {
    String label = getLabel();
    return label == null ? super.toString() : label;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == AisDataModel.airspaceCorridorType) {
      return super.getValue(aProperty);
    }
    // Properties added by extensions of the corridor type are stored after the corridor's own properties.
    DataObjectChecks.checkProperty(this, aProperty);
    // Offset by the corridor's property count: if the corridor declares 5 properties, a property
    // with index 7 lands in values[2].
    return values[aProperty.getIndex() - AisDataModel.airspaceCorridorType.getProperties().size()];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // Only properties declared by the corridor type itself go to the superclass. Those of any
    // subtype are stored in the array.
    if (aProperty.getDeclaringType() == AisDataModel.airspaceCorridorType) {
      super.setValue(aProperty, aValue);
    }
    else {
      DataObjectChecks.checkProperty(this, aProperty);
      values[aProperty.getIndex() - AisDataModel.airspaceCorridorType.getProperties().size()] = aValue;
    }
  }
}
