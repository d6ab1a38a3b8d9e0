package com.luciad.ais.model.navaid;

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
 * This class provides a default implementation for the {@link ILcdEditableGlidePath} interface.
 */
public class TLcdGlidePath extends TLcdAISPoint implements ILcdEditableGlidePath {

  /**
   * Found by name on the GlidePath type. It is the only property this class reads or writes
   * directly.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY = TLcdAISDataTypes.GlidePath.getDeclaredProperty("location");

  private final TLcdDataType dataType;

  /**
   * Creates a new glide path with the data type {@link TLcdUnknownDataTypes#UNKNOWN_TYPE}.
   *
   * @see #TLcdGlidePath(TLcdDataType)
   * @deprecated Use {@link #TLcdGlidePath(TLcdDataType) TLcdGlidePath(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdGlidePath() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new glide path with the given data type.
   *
   * @param aDataType The given data type
   * @throws IllegalArgumentException If the given data type is not assignable to {@link TLcdAISDataTypes#GlidePath}
   */
  public TLcdGlidePath(TLcdDataType aDataType) {
    // The unknown type is exempt so that the deprecated no-argument constructor can still create
    // instances.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.GlidePath.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.GlidePath + " is not assignable from " + aDataType);
    }
    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == LOCATION_PROPERTY) {
      // A new object is returned on every call, so two reads never give the same instance.
      return new DelegatingEditablePoint3D(this);
    }
    // Every property other than location is passed to the illegal-value helper.
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == LOCATION_PROPERTY) {
      // The cast throws ClassCastException for any value that is not an ILcd3DEditablePoint.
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
    // Always true for location, because getValue returns a new non-null object for it.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
