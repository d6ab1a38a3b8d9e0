package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPoint;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.DelegatingEditablePoint3D;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Default implementation of the ILcdLocalizer interface.
 */
public class TLcdLocalizer extends TLcdAISPoint implements ILcdEditableLocalizer {

  /**
   * Matched by identity in getValue and setValue; no other property is supported.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY = TLcdAISDataTypes.Localizer.getDeclaredProperty("location");

  private final TLcdDataType dataType;

  /**
   * Creates a new localizer.
   *
   * @deprecated Use {@link #TLcdLocalizer(TLcdDataType)} instead
   */
  @Deprecated
  public TLcdLocalizer() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new localizer.
   *
   * @param aDataType the binding data type to use for this localizer. Pass in {@link TLcdUnknownDataTypes#UNKNOWN_TYPE} when unknown
   * @throws IllegalArgumentException when the provided data type cannot be resolved to Localizer, unless it's the unknown data type.
   */
  public TLcdLocalizer(TLcdDataType aDataType) {
    // The unknown type is always accepted; any other type must be Localizer or a type derived from
    // it.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.Localizer.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.Localizer + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == LOCATION_PROPERTY) {
      // A new object is created on every call, so two calls never return the same instance.
      return new DelegatingEditablePoint3D(this);
    }
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == LOCATION_PROPERTY) {
      // Returns early so the illegal-value handler is reached only for other properties.
      setLocation((ILcd3DEditablePoint) aValue);
      return;
    }
    TLinAISDataObject.setIllegalValue(aProperty);
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Always true for the location property, since getValue never returns null for it.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

}
