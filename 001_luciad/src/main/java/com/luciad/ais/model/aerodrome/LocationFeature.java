package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.Point3DDelegate;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.ais.adapter.DelegatingPoint;
import com.luciad.internal.datamodel.DataObjectSupport;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * A default {@link RunwayLocatable} implementation.
 * This class can be extended in order to implement a {@link RunwayLocatable} without having
 * to worry about the details.
 */
public class LocationFeature extends Point3DDelegate implements RunwayLocatable {

  // Static members
  public static final TLcdDataProperty LOCATION = AisDataModel.runwayClinePointType.getProperty("location");

  // Private members
  private final TLcdDataType dataType;

  /**
   * Creates a new runway location feature.
   * @deprecated use {@link #LocationFeature(TLcdDataType)}
   */
  @Deprecated
  public LocationFeature() {
    // The deprecated path uses UNKNOWN_TYPE.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new runway location feature.
   * @param aDataType should extend the location data type.
   */
  public LocationFeature(TLcdDataType aDataType) {
    // Any data type is accepted; no assignability check is made here.
    this.dataType = aDataType;
  }

  // Implementation of RunwayLocatable

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == LOCATION) {
      // Every call wraps this point in a new DelegatingPoint, so successive results are distinct
      // objects.
      return new DelegatingPoint(this);
    } else {
      return DataObjectUtil.failGet(aProperty);
    }
  }

  public Object getValue(String aProperty) {
    return DataObjectSupport.getValueByName(this, aProperty);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == LOCATION) {
      // Replaces the delegate point, so the value must be an ILcd3DEditablePoint.
      setDelegate((ILcd3DEditablePoint) aValue);
    } else {
      DataObjectUtil.failSet(aProperty);
    }
  }

  public void setValue(String aProperty, Object aValue) {
    DataObjectSupport.setValueByName(this, aProperty, aValue);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    // LOCATION always yields a new object, so it always counts as present.
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aProperty) {
    return DataObjectSupport.hasValueByName(this, aProperty);
  }
}
