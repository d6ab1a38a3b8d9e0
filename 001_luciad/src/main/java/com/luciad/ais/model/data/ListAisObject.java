package com.luciad.ais.model.data;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.attribute.IndexedFeature;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectAccess;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An AIS data object whose own properties are stored in an array.
 * The same values are also accessible as indexed features. Collection properties
 * without a value get an empty list when they are read.
 */
public class ListAisObject extends BasicDataObject implements IndexedFeature {

  private Object[] values;

  private int labelIndex;

  /**
   * Creates a new ListAisObject with the given number of feature values.
   *
   * @param aNumChildren the number of feature values this object should hold
   *
   * @deprecated use {@link #ListAisObject(com.luciad.datamodel.TLcdDataType)} instead
   */
  @Deprecated
  public ListAisObject(int aNumChildren) {
    values = new Object[aNumChildren];
  }

  /**
   * Creates a new ListAisObject with the given data model element.
   *
   * @param aDataType the data model element used to set up this data object
   */
  public ListAisObject(TLcdDataType aDataType) {
    super(aDataType);
    values = DataObjectUtil.newValueArray(aDataType);
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    TLcdDataType declaringType = aProperty.getDeclaringType();
    // Service type properties belong to the superclass; own properties follow them, so the array
    // index is shifted by that type's property count.
    if (declaringType == AisDataModel.serviceType) {
      return super.getValue(aProperty);
    }
    DataObjectAccess.checkProperty(this, aProperty);
    int index = aProperty.getIndex() - AisDataModel.serviceType.getProperties().size();
    Object value = values[index];
    // A missing collection is replaced by a new list and stored, so changes made through the
    // returned list stay in this object.
    if (aProperty.isCollection() && value == null) {
      value = new ArrayList<Object>();
      setValue(aProperty, value);
    }
    return value;
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    TLcdDataType declaringType = aProperty.getDeclaringType();
    if (declaringType == AisDataModel.serviceType) {
      super.setValue(aProperty, aValue);
    } else {
      DataObjectAccess.checkProperty(this, aProperty);
      int index = aProperty.getIndex() - AisDataModel.serviceType.getProperties().size();
      values[index] = aValue;
    }
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    TLcdDataType declaringType = aProperty.getDeclaringType();
    // Only own collection properties get the special rule below; everything else uses the
    // superclass check.
    if (declaringType == AisDataModel.serviceType || !aProperty.isCollection()) {
      return super.hasValue(aProperty);
    }
    Object value = values[aProperty.getIndex() - AisDataModel.serviceType.getProperties().size()];
    // An own collection counts as present only when it is stored and non-empty. A list created by
    // getValue but left empty still reads as absent.
    return value != null && !((Collection) value).isEmpty();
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
    String label = getLabel();
    // Falls back to the superclass representation when there is no label.
    return label == null ? super.toString() : label;
  }
}
