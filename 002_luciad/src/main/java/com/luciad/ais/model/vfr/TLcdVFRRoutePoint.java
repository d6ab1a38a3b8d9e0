/*
 * Represents a VFR route point: a delegating 3D point whose location is held by the superclass,
 * plus an offset flag and a sequence number. Both the typed and the name-based property accessors
 * reach these three values. Typed accessors dispatch on property identity, and any other property
 * is handed to the illegal-value handlers.
 */
package com.luciad.ais.model.vfr;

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
 * Implementation of the ILcdVFRRoutePoint interface.
 */
public class TLcdVFRRoutePoint extends TLcdAISPoint implements ILcdEditableVFRRoutePoint {

  public static final TLcdDataProperty OFFSET_PROPERTY = TLcdAISDataTypes.VFRRoutePoint.getProperty("Offset");
  public static final TLcdDataProperty SEQUENCE_NUMBER_PROPERTY = TLcdAISDataTypes.VFRRoutePoint.getProperty("SequenceNumber");
  public static final TLcdDataProperty LOCATION_PROPERTY = TLcdAISDataTypes.VFRRoutePoint.getProperty("location");

  private final TLcdDataType dataType;
  private boolean offset;
  private int sequenceNumber;

  /**
   * Creates a new empty instance of this class.
   *
   * @deprecated Use {@link #TLcdVFRRoutePoint(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdVFRRoutePoint() {
    // The deprecated path relies on the constructor below exempting the unknown type from its
    // check.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new instance of this class using the given data type.
   *
   * @param aDataType The data type of this object.
   * @throws IllegalArgumentException When the given data type is not equal to or an extension of {@link TLcdAISDataTypes#VFRRoutePoint}.
   */
  public TLcdVFRRoutePoint(TLcdDataType aDataType) {
    // UNKNOWN_TYPE is compared by identity and skips the check; any other type must be
    // VFRRoutePoint or a subtype of it.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.VFRRoutePoint.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.VFRRoutePoint + " is not assignable from " + aDataType);
    }

    dataType = aDataType;
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == LOCATION_PROPERTY) {
      // A new DelegatingEditablePoint3D is built around this object on every call, so two calls
      // return distinct objects.
      return new DelegatingEditablePoint3D(this);
    } else if (aProperty == SEQUENCE_NUMBER_PROPERTY) {
      // The int and boolean values are autoboxed, so these branches never return null.
      return getSequenceNumber();
    } else if (aProperty == OFFSET_PROPERTY) {
      return isOffset();
    } else {
      return TLinAISDataObject.getIllegalValue(aProperty);
    }
  }

  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == LOCATION_PROPERTY) {
      // A value of the wrong type fails the cast with ClassCastException, and a null Integer or
      // Boolean fails on unboxing with NullPointerException.
      setLocation((ILcd3DEditablePoint) aValue);
    } else if (aProperty == SEQUENCE_NUMBER_PROPERTY) {
      setSequenceNumber((Integer) aValue);
    } else if (aProperty == OFFSET_PROPERTY) {
      setOffset((Boolean) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    // This is true for location, sequence number and offset, because their getValue results are
    // never null; for other properties it depends on getIllegalValue.
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

  @Override
  public void setSequenceNumber(int aSequenceNumber) {
    sequenceNumber = aSequenceNumber;
  }

  @Override
  public void setOffset(boolean aIsOffset) {
    offset = aIsOffset;
  }

  @Override
  public int getSequenceNumber() {
    return sequenceNumber;
  }

  @Override
  public boolean isOffset() {
    return offset;
  }
}
