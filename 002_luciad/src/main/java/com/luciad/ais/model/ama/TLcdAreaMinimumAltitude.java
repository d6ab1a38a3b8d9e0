package com.luciad.ais.model.ama;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPolygon;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.shape.shape3D.ILcd3DEditablePolygon;
import com.luciad.util.TLcdAltitudeUnit;

/**
 * Default implementation of {@link ILcdAreaMinimumAltitude} and {@link ILcdEditableAreaMinimumAltitude}
 * for the AIS minimum area altitude type.
 */
public class TLcdAreaMinimumAltitude extends TLcdAISPolygon implements ILcdAreaMinimumAltitude, ILcdEditableAreaMinimumAltitude {

  private final TLcdDataObject dataObject;

  /**
   * AreaMinimumAltitude property for the geometry.
   */
  public static final TLcdDataProperty GEOMETRY_PROPERTY = TLcdAISDataTypes.AreaMinimumAltitude.getDeclaredProperty("geometry");

  /**
   * Creates a minimum altitude area of the given data type extending the minimum altitude area AIS type.
   *
   * @param aDataType A data type extending the minimum altitude area data type of the AIS data type model
   *                  or a subtype thereof, or {@code TLcdUnknownDataTypes.UNKNOWN_TYPE} in which case
   *                  no properties are set.
   * @throws IllegalArgumentException if the data type is neither {@code TLcdUnknownDataTypes.UNKNOWN_TYPE}
   *                                  nor a (sub)type of the minimum altitude area data type of the AIS data type model.
   */
  public TLcdAreaMinimumAltitude(TLcdDataType aDataType) {
    // With UNKNOWN_TYPE no backing data object is created, so only the geometry property can be
    // answered without one. The data object is built before the type check, but a rejected type
    // throws, so it is never kept.
    dataObject = aDataType == TLcdUnknownDataTypes.UNKNOWN_TYPE ? null : new TLcdDataObject(aDataType);
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.AreaMinimumAltitude.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException("Type " + aDataType + " is not an extension of " + TLcdAISDataTypes.AreaMinimumAltitude);
    }
  }

  /**
   * The altitude properties are looked up by name on this object's own data type on every call, so
   * subtypes of the AIS type resolve to their own inherited property.
   */
  @Override
  public void setAltitude(Integer aAltitude) {
    setValue(TLcdAISDataTypes.getProperty(getDataType(), ILcdAreaMinimumAltitudeFeature.ALTITUDE), aAltitude);
  }

  @Override
  public void setAltitudeUnit(TLcdAltitudeUnit aAltitudeUnit) {
    setValue(TLcdAISDataTypes.getProperty(getDataType(), ILcdAreaMinimumAltitudeFeature.ALTITUDE_UNIT), aAltitudeUnit);
  }

  /**
   * The stored value must be an Integer; any other value set through setValue fails here with a
   * ClassCastException.
   */
  @Override
  public Integer getAltitude() {
    return (Integer) getValue(TLcdAISDataTypes.getProperty(getDataType(), ILcdAreaMinimumAltitudeFeature.ALTITUDE));
  }

  @Override
  public TLcdAltitudeUnit getAltitudeUnit() {
    return (TLcdAltitudeUnit) getValue(TLcdAISDataTypes.getProperty(getDataType(), ILcdAreaMinimumAltitudeFeature.ALTITUDE_UNIT));
  }

  @Override
  public TLcdDataType getDataType() {
    return dataObject == null ? TLcdUnknownDataTypes.UNKNOWN_TYPE : dataObject.getDataType();
  }

  /**
   * The geometry is this object itself, not a stored value, so both getValue variants answer it
   * before reaching the data object.
   */
  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty.equals(GEOMETRY_PROPERTY)) return this;
    else return dataObject.getValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    if (aPropertyName.equals(GEOMETRY_PROPERTY.getName())) return this;
    else return dataObject.getValue(aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty.equals(GEOMETRY_PROPERTY)) set3DEditablePolygon((ILcd3DEditablePolygon) aValue);
    else dataObject.setValue(aProperty, aValue);
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    if (aPropertyName.equals(GEOMETRY_PROPERTY.getName())) set3DEditablePolygon((ILcd3DEditablePolygon) aValue);
    else dataObject.setValue(aPropertyName, aValue);
  }

  /**
   * The geometry always counts as present, whatever the data object holds.
   */
  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    if (aProperty.equals(GEOMETRY_PROPERTY)) return true;
    else return dataObject.hasValue(aProperty);
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    if (aPropertyName.equals(GEOMETRY_PROPERTY.getName())) return true;
    else return dataObject.hasValue(aPropertyName);
  }
}
