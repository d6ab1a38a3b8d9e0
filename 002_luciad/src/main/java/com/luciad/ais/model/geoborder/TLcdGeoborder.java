package com.luciad.ais.model.geoborder;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPolyline;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;

/**
 * Default implementation of {@link ILcdGeoborder}
 * for the AIS geoBorder type.
 */
public class TLcdGeoborder extends TLcdAISPolyline implements ILcdGeoborder {

  /**
   * Geoborder property for the geometry.
   */
  public static final TLcdDataProperty GEOMETRY_PROPERTY = TLcdAISDataTypes.Geoborder.getDeclaredProperty("geometry");

  private final TLcdDataType dataType;

  /**
   * Creates a geoborder with the {@link TLcdUnknownDataTypes#UNKNOWN_TYPE}.
   *
   * @deprecated use {@link #TLcdGeoborder(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdGeoborder() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a geoborder of the given data type.
   *
   * @param aDataType A data type extending the geoborder AIS data type
   *                  or a subtype thereof, or {@code TLcdUnknownDataTypes.UNKNOWN_TYPE} in
   *                  which case no properties are set.
   * @throws IllegalArgumentException if the data type is neither {@code TLcdUnknownDataTypes.UNKNOWN_TYPE}
   *                                  nor a (sub)type of the geoborder AIS data type.
   */
  public TLcdGeoborder(TLcdDataType aDataType) {
    // The type is checked before the final field is assigned, so a rejected type never yields an
    // instance.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.Geoborder.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.Geoborder + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  /**
   * Properties are compared by identity with GEOMETRY_PROPERTY. The geometry is this polyline
   * itself; every other property goes to getIllegalValue.
   */
  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == GEOMETRY_PROPERTY) {
      return this;
    } else {
      return TLinAISDataObject.getIllegalValue(aProperty);
    }
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  /**
   * A geometry value must be an ILcd3DEditablePolyline, or the cast throws ClassCastException.
   */
  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == GEOMETRY_PROPERTY) {
      set3DEditablePolyline((ILcd3DEditablePolyline) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  /**
   * For the geometry property this is always true, because getValue returns this.
   */
  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
