package com.luciad.ais.model.data;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectAccess;

/**
 * A located AIS object whose own properties are stored in an array.
 * The same values are also accessible as indexed features.
 */
public class ArrayAisObject extends LocatedAisObject implements IndexedFeature {

  private Object[] values;

  private int labelIndex;

  /**
   * Creates a new ArrayAisObject with the given number of feature values.
   *
   * @param aNumChildren the number of feature values this object should hold
   * @deprecated Use the other constructor instead.
   */
  @Deprecated
  public ArrayAisObject(int aNumChildren) {
    values = new Object[aNumChildren];
  }

  /**
   * The location comes from the superclass copy. Feature values and the label index are copied
   * only when aCopy is an IndexedFeature; otherwise this object has no features.
   */
  public ArrayAisObject(AisEntity aCopy) {
    super(aCopy);
    if (aCopy instanceof IndexedFeature) {
      values = new Object[((IndexedFeature) aCopy).getFeatureCount()];
      for (int i = 0; i < values.length; i++) {
        values[i] = ((IndexedFeature) aCopy).getFeature(i);
      }
      setLabelIndex(((IndexedFeature) aCopy).getLabelIndex());
    } else {
      values = new Object[0];
    }
  }

  /**
   * Creates a new ArrayAisObject with the given data model element.
   *
   * @param aDataType the data model element used to set up this data object
   */
  public ArrayAisObject(TLcdDataType aDataType) {
    super(aDataType);
    values = DataObjectUtil.newValueArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    TLcdDataType declaringType = aProperty.getDeclaringType();
    if (declaringType == AisDataModel.locationBasedServiceType) {
      return super.getValue(aProperty);
    }
    DataObjectAccess.checkProperty(this, aProperty);
    // Properties of the location-based service type are served by the superclass, so own values
    // are stored after them. A property index of 5 with 2 inherited properties reads values[3].
    int index = aProperty.getIndex() - AisDataModel.locationBasedServiceType.getProperties().size();
    return values[index];
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    TLcdDataType declaringType = aProperty.getDeclaringType();
    if (declaringType == AisDataModel.locationBasedServiceType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectAccess.checkProperty(this, aProperty);
      int index = aProperty.getIndex() - AisDataModel.locationBasedServiceType.getProperties().size();
      values[index] = aValue;
    }
  }

  public Object getFeature(int aIndex) {
    return values[aIndex];
  }

  public void setFeature(int aIndex, Object aValue) {
    values[aIndex] = aValue;
  }

  public int getFeatureCount() {
    return values.length;
  }

  /**
   * Every index is reported settable; an index outside the array still fails in setFeature.
   */
  public boolean canSetFeature(int aIndex) {
    return true;
  }

  public void setLabelIndex(int aIndex) {
    labelIndex = aIndex;
  }

  public int getLabelIndex() {
    return labelIndex;
  }

  public String getLabel() {
    // A negative or out-of-range label index, or a null value, gives no label instead of an
    // exception.
    if (labelIndex < 0 || labelIndex >= getFeatureCount() || values[labelIndex] == null) {
      return null;
    } else {
      return values[labelIndex].toString();
    }
  }

  public String toString() {
    // Falls back to the superclass representation when there is no label.
    String label = getLabel();
    return label == null ? super.toString() : label;
  }
}
