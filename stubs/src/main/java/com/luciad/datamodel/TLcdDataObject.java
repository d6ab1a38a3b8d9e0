// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.datamodel;

import com.luciad.internal.datamodel.TLinDataObjectHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A data object that stores one value per property of its data type. A collection property
 * starts out holding an empty, modifiable list; other properties start out without value.
 */
public class TLcdDataObject implements ILcdDataObject {

  private final TLcdDataType fDataType;
  private final Object[] fValues;

  /**
   * Creates a data object of the given type.
   */
  public TLcdDataObject(TLcdDataType aDataType) {
    fDataType = Objects.requireNonNull(aDataType, "aDataType");
    List<TLcdDataProperty> properties = aDataType.getProperties();
    fValues = new Object[properties.size()];
    for (TLcdDataProperty property : properties) {
      if (property.isCollection()) {
        fValues[property.getIndex()] = new ArrayList<Object>();
      }
    }
  }

  @Override
  public TLcdDataType getDataType() {
    return fDataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    TLinDataObjectHelper.validateProperty(this, aProperty);
    return fValues[aProperty.getIndex()];
  }

  @Override
  public Object getValue(String aPropertyName) {
    return getValue(TLinDataObjectHelper.getProperty(this, aPropertyName));
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    TLinDataObjectHelper.validateProperty(this, aProperty);
    fValues[aProperty.getIndex()] = aValue;
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    setValue(TLinDataObjectHelper.getProperty(this, aPropertyName), aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return hasValue(TLinDataObjectHelper.getProperty(this, aPropertyName));
  }

  @Override
  public String toString() {
    return fDataType.getName() + "@" + Integer.toHexString(System.identityHashCode(this));
  }
}
