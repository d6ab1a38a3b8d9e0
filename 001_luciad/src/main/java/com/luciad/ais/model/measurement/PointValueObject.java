/*
 * Extends PointBase with an array of extra values for properties that ortcaType does not declare.
 * These values can be reached by property and also by position as indexed features. One selected
 * position supplies the label and the toString text.
 */
package com.luciad.ais.model.measurement;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;

/**
 * A data object representing AIS data with editable feature information.
 */
public class PointValueObject extends PointBase implements IndexedFeature {

  /**
   * Slot i holds the value of the property whose index is i plus ortcaType's property count;
   * getFeature and getValue read the same slots.
   */
  private Object[] values;
  /**
   * Defaults to 0, so the first feature labels the object until setLabelIndex changes it.
   */
  private int selectedIndex;

  /**
   * @deprecated Use {@link #PointValueObject(TLcdDataType)} instead
   */
  @Deprecated
  public PointValueObject(int aFeatureCount) {
    // The implicit super call leaves the data type as UNKNOWN_TYPE.
    values = new Object[aFeatureCount];
  }

  public PointValueObject(TLcdDataType aDataType) {
    super(aDataType);
    values = DataObjectUtil.newValueArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.getDeclaringType() == AisDataModel.ortcaType) {
      return super.getValue(aProperty);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      // Subtracting ortcaType's property count maps the property index to a slot: with 1 base
      // property, a property at index 1 reads slot 0.
      return values[aProperty.getIndex() - AisDataModel.ortcaType.getProperties().size()];
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.getDeclaringType() == AisDataModel.ortcaType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectSupport.checkProperty(this, aProperty);
      values[aProperty.getIndex() - AisDataModel.ortcaType.getProperties().size()] = aValue;
    }
  }

  @Override
  public Object getFeature(int i) {
    return values[i];
  }

  @Override
  public void setFeature(int i, Object aValue) {
    values[i] = aValue;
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
    selectedIndex = aFeatureIndex;
  }

  @Override
  public int getLabelIndex() {
    return selectedIndex;
  }

  @Override
  public String getLabel() {
    // An out-of-range index or a null value yields no label, and toString then falls back to the
    // inherited text.
    if (selectedIndex >= 0 &&
        selectedIndex < getFeatureCount() &&
        values[selectedIndex] != null) {
      return values[selectedIndex].toString();
    } else {
      return null;
    }
  }

  @Override
  public String toString() {
    String label = getLabel();
    return label == null ? super.toString() : label;
  }

}
