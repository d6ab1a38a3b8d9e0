package com.luciad.ais.model.refuelingtrack;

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
 * Default implementation of the {@link ILcdEditableRefuelingTrackPoint} interface.
 * <p>
 * Instances are meant to be used in combination with the shared data type instances defined in
 * {@link TLcdAISDataTypes}. The {@link #TLcdRefuelingTrackPoint(TLcdDataType) constructor} must be called with the appropriate data type,
 * e.g. a refueling track point must be described with {@link TLcdAISDataTypes#RefuelingTrackPoint}.
 * <p>
 * The geometry of the point can be retrieved using methods from {@link TLcdAISPoint}.
 */
public class TLcdRefuelingTrackPoint extends TLcdAISPoint implements ILcdEditableRefuelingTrackPoint {

  private static final TLcdDataProperty SEQUENCE_NUMBER_PROPERTY = TLcdAISDataTypes.RefuelingTrackPoint.getProperty("SequenceNumber");
  private static final TLcdDataProperty LOCATION_PROPERTY = TLcdAISDataTypes.RefuelingTrackPoint.getProperty("location");

  private final TLcdDataType dataType;

  /**
   * This defaults to 0 until setSequenceNumber is called.
   */
  private int sequenceNumber;

  /**
   * @deprecated replaced by {@link #TLcdRefuelingTrackPoint(TLcdDataType)} where you pass the data type associated with this refueling track point
   * (TLcdAISDataTypes.RefuelingTrackPoint).
   */
  @Deprecated
  public TLcdRefuelingTrackPoint() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Constructor for TLcdRefuelingTrackPoint with a data type specified.
   *
   * @param aDataType data type.
   */
  public TLcdRefuelingTrackPoint(TLcdDataType aDataType) {
    // Subtypes of RefuelingTrackPoint pass as well as the exact type. The unknown type is let
    // through for the deprecated no-argument constructor.
    if (!(aDataType == TLcdUnknownDataTypes.UNKNOWN_TYPE || TLcdAISDataTypes.RefuelingTrackPoint.isAssignableFrom(aDataType))) {
      throw new IllegalArgumentException(TLcdAISDataTypes.RefuelingTrackPoint + " is not assignable from " + aDataType);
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
      // A new object is returned on each call, so location values from separate calls should not
      // be compared by identity.
      return new DelegatingEditablePoint3D(this);
    } else if (aProperty == SEQUENCE_NUMBER_PROPERTY) {
      // The int is autoboxed, so this is never null. A point whose number was never set still
      // reports 0 here.
      return getSequenceNumber();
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
      // aValue must be an ILcd3DEditablePoint, or this cast throws ClassCastException.
      setLocation((ILcd3DEditablePoint) aValue);
    } else if (aProperty == SEQUENCE_NUMBER_PROPERTY) {
      // aValue must be a non-null Integer. Null fails on unboxing with NullPointerException, and
      // any other type fails with ClassCastException.
      setSequenceNumber((Integer) aValue);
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
    // Both known properties always yield a non-null value, so this is true for them even on a
    // fresh point. Unlike the track, there is no empty-collection case.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

  @Override
  public void setSequenceNumber(int aSequenceNumber) {
    sequenceNumber = aSequenceNumber;
  }

  @Override
  public int getSequenceNumber() {
    return sequenceNumber;
  }
}
