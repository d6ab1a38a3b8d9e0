/*
 * Wraps a polygon, through PolygonDelegate, together with a TLcdDataObject that holds the other
 * properties of an area-minimum-altitude type. Reads and writes are routed by property: the
 * geometry property maps to this object and its polygon, and everything else goes to the delegate.
 * The altitude accessors look their properties up by name on each call and then go through the
 * same routing.
 */
package com.luciad.ais.model.altitude;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.PolygonDelegate;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.shape.b.z;
import com.luciad.util.AltitudeUnit;

/**
 * A data object with an altitude and an altitude unit that delegates its properties to a
 * {@link TLcdDataObject} and is itself the value of its geometry property.
 */
public class AltitudeDataObject extends PolygonDelegate implements AltitudeAware, AltitudeWritable {

  /**
   * Matched with equals in the TLcdDataProperty overloads and by its name in the String overloads.
   */
  public static final TLcdDataProperty GEOMETRY = AisDataModel.areaMinimumAltitudeType.getDeclaredProperty("geometry");

  private final TLcdDataObject delegate;

  public AltitudeDataObject(TLcdDataType aDataType) {
    // For TLcdUnknownDataTypes.UNKNOWN_TYPE no delegate is created, and getDataType then reports
    // UNKNOWN_TYPE itself.
    delegate = aDataType == TLcdUnknownDataTypes.UNKNOWN_TYPE ? null : new TLcdDataObject(aDataType);
    // Runs after the delegate is built, so an unrelated type first creates a TLcdDataObject and
    // then throws; subtypes of areaMinimumAltitudeType pass.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !AisDataModel.areaMinimumAltitudeType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException("Type " + aDataType + " is not an extension of " + AisDataModel.areaMinimumAltitudeType);
    }
  }

  @Override
  public void setAltitude(Integer altitude) {
    // The property is looked up by the name in AltitudeConstants within the current data type on
    // every call rather than kept in a field.
    setValue(AisDataModel.findProperty(getDataType(), AltitudeConstants.ALTITUDE), altitude);
  }

  @Override
  public void setAltitudeUnit(AltitudeUnit altitudeUnit) {
    setValue(AisDataModel.findProperty(getDataType(), AltitudeConstants.ALTITUDE_UNIT), altitudeUnit);
  }

  @Override
  public Integer getAltitude() {
    return (Integer) getValue(AisDataModel.findProperty(getDataType(), AltitudeConstants.ALTITUDE));
  }

  @Override
  public AltitudeUnit getAltitudeUnit() {
    return (AltitudeUnit) getValue(AisDataModel.findProperty(getDataType(), AltitudeConstants.ALTITUDE_UNIT));
  }

  @Override
  public TLcdDataType getDataType() {
    return delegate == null ? TLcdUnknownDataTypes.UNKNOWN_TYPE : delegate.getDataType();
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.equals(GEOMETRY)) {
      // The object is its own geometry value, so readers of the geometry property get this
      // polygon-backed instance.
      return this;
    }
    else {
      return delegate.getValue(aProperty);
    }
  }

  @Override
  public Object getValue(String aPropertyName) {
    if (aPropertyName.equals(GEOMETRY.getName())) {
      return this;
    }
    else {
      return delegate.getValue(aPropertyName);
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // The geometry replaces the polygon instead of being stored in the delegate.
    if (aProperty.equals(GEOMETRY)) {
      // A value that is not a z fails here with ClassCastException.
      setDelegate((z) aValue);
    }
    else {
      delegate.setValue(aProperty, aValue);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    if (aPropertyName.equals(GEOMETRY.getName())) {
      setDelegate((z) aValue);
    }
    else {
      delegate.setValue(aPropertyName, aValue);
    }
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    if (aProperty.equals(GEOMETRY)) {
      // Geometry always counts as present because its value is this object.
      return true;
    }
    else {
      return delegate.hasValue(aProperty);
    }
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    if (aPropertyName.equals(GEOMETRY.getName())) {
      return true;
    }
    else {
      return delegate.hasValue(aPropertyName);
    }
  }
}
