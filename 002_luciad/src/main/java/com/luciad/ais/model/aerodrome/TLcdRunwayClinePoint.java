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
 * The {@link com.luciad.ais.model.aerodrome.TLcdRunwayClinePoint RunwayClinePoint}
 * is the center point of a runway
 * <p/>
 */
public class TLcdRunwayClinePoint extends TLcdAISPoint implements ILcdEditableRunwayClinePoint {
  private final TLcdDataType dataType;

  /**
   * The {@link TLcdDataProperty property} containing the location of a center line point.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY = TLcdAISDataTypes.RunwayClinePoint.getProperty("location");

  /**
   * @deprecated Runway center line points created with this constructor automatically have an
   * {@link TLcdDataType UNKNOWN DataType}.<br>
   * Use {@link #TLcdRunwayClinePoint(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdRunwayClinePoint() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Any data type, including UNKNOWN_TYPE, is accepted and stored as given.
   */
  public TLcdRunwayClinePoint(TLcdDataType aDataType) {
    dataType = aDataType;
  }

  // Implementation of ILcdDataObject

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Matched by identity with the static property.
    if (aProperty == LOCATION_PROPERTY) {
      // A new wrapper around this point is built on every call, so two calls return distinct
      // objects. Because of this, hasValue for the location is always true.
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
      // A value that is not an ILcd3DEditablePoint fails the cast before the location changes.
      setLocation((ILcd3DEditablePoint) aValue);
    }
    else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
