package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPoint;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.ais.model.DelegatingEditablePoint3D;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * <p/>
 * This class represents an arresting gear object.
 * <p/>
 * It describes the location of an arresting gear.
 */
public class TLcdArrestingGear extends TLcdAISPoint implements ILcdEditableArrestingGear {
  /**
   * The data property for the location of this arresting gear object.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY = TLcdAISDataTypes.ArrestingGear.getProperty("location");

  /**
   * Either UNKNOWN_TYPE or a type assignable to ArrestingGear; it is fixed at construction.
   */
  private final TLcdDataType dataType;

  /**
   * Creates an arresting gear object of {@code TLcdUnknownDataTypes.UNKNOWN_TYPE} type, and a default arresting gear
   * location.
   *
   * @deprecated Use {@link #TLcdArrestingGear(TLcdDataType)}, instead.
   */
  @Deprecated
  public TLcdArrestingGear() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates an arresting gear object of a given type, and a default arresting gear
   * location.
   *
   * @param aDataType the AIS data type of this feature
   */
  public TLcdArrestingGear(TLcdDataType aDataType) {
    // UNKNOWN_TYPE is the only type outside the ArrestingGear hierarchy that gets through, which
    // keeps the deprecated no-argument constructor working.
    if ((aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE) && !TLcdAISDataTypes.ArrestingGear.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.ArrestingGear + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties are compared by identity, so only this exact LOCATION_PROPERTY instance selects
    // the location.
    if (aProperty == LOCATION_PROPERTY) {
      // A new wrapper around this object is built on every call, so two calls never return the
      // same instance.
      return new DelegatingEditablePoint3D(this);
    } else {
      return TLinAISDataObject.getIllegalValue(aProperty);
    }
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == LOCATION_PROPERTY) {
      // The value must be an ILcd3DEditablePoint; any other type fails with a ClassCastException.
      setLocation((ILcd3DEditablePoint) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // For LOCATION_PROPERTY this is always true, since getValue builds a new object each time.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
