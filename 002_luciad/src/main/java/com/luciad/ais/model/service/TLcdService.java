package com.luciad.ais.model.service;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * Default implementation of a service.
 *
 */
public class TLcdService
    implements ILcdService {

  private final TLcdDataType dataType;

  /**
   * Constructs a new TLcdService with an unknown data type.
   *
   * @deprecated Replaced by {@link #TLcdService(TLcdDataType)}.
   */
  @Deprecated
  public TLcdService() {
    // The unknown type always passes the constructor check.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Constructs a new TLcdService for the given data type.
   *
   * @param aDataType The data type to use.
   *                  This type should be the unknown type or a type to which the service type is assignable.
   */
  public TLcdService(TLcdDataType aDataType) {
    // Accepts only the unknown type or a type that Service is assignable from. Anything else
    // throws IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !TLcdAISDataTypes.Service.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.Service + " is not assignable from " + aDataType);
    }
    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  // Implementations for ILcdDataObject.

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // This class stores no properties, so every typed get and set goes to the illegal-value
    // helpers. Subclasses such as TLcdFeaturedService override both methods.
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    TLinAISDataObject.setIllegalValue(aProperty);
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Dispatches to the subclass getValue, so the subclass storage decides what counts as present.
    return this.getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

}
