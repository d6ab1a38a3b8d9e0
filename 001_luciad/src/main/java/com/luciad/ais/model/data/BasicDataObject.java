/*
 * Root AIS data object that holds just its data type and answers no property itself. Typed reads
 * and writes go to the DataObjectUtil failure helpers, while name-based calls go through
 * DataObjectAccess with this object. Subclasses such as ListAisObject store their own properties
 * and pass serviceType properties back up here.
 */
package com.luciad.ais.model.data;

import com.luciad.ais.model.AisDataModel;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectAccess;

/**
 * Basic AIS data object that only holds its data type and has no properties of its own.
 */
public class BasicDataObject implements AisDataObject {

  private final TLcdDataType dataType;

  /**
   * Creates a new BasicDataObject with unknown data type
   *
   * @deprecated use {@link #BasicDataObject(com.luciad.datamodel.TLcdDataType)} instead
   */
  @Deprecated
  public BasicDataObject() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Accepts UNKNOWN_TYPE, which the deprecated constructor passes, or any type that serviceType is
   * assignable from. Anything else throws IllegalArgumentException before the field is set.
   */
  public BasicDataObject(TLcdDataType aDataType) {
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.serviceType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(AisDataModel.serviceType + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    return DataObjectUtil.failGet(aProperty);
  }

  public Object getValue(String aPropertyName) {
    return DataObjectAccess.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    DataObjectUtil.failSet(aProperty);
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    DataObjectAccess.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Goes through getValue, so a subclass that overrides getValue also changes this answer.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return DataObjectAccess.hasValue(this, aPropertyName);
  }
}
