/*
 * Makes a data object that is also its own geometry. It extends PolygonDelegate, its GEOMETRY
 * property reads back this object, and writing GEOMETRY swaps the polygon delegate. The data type
 * is fixed at construction and checked against ortcaType; every property other than GEOMETRY goes
 * to the DataObjectUtil failure helpers.
 */
package com.luciad.ais.model.measurement;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.PolygonDelegate;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;
import com.luciad.shape.b.z;

/**
 * A data object that serves as its own geometry.
 */
public class PointBase extends PolygonDelegate implements PointObject {

  /**
   * Compared by identity, so only this exact property instance is recognised.
   */
  public static final TLcdDataProperty GEOMETRY = AisDataModel.ortcaType.getDeclaredProperty("geometry");

  private final TLcdDataType dataType;

  /**
   * @deprecated Use {@link #PointBase(TLcdDataType)} instead
   */
  @Deprecated
  public PointBase() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public PointBase(TLcdDataType aDataType) {
    // UNKNOWN_TYPE or any type that ortcaType is assignable from passes; any other type raises
    // IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !AisDataModel.ortcaType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(AisDataModel.ortcaType + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }


  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == GEOMETRY) {
      // Returning this means the geometry and the data object are the same instance.
      return this;
    } else {
      return DataObjectUtil.failGet(aProperty);
    }
  }

  @Override
  public Object getValue(String aPropertyName) {
    return DataObjectSupport.getValueByName(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // The geometry replaces the polygon; every other property set is rejected here.
    if (aProperty == GEOMETRY) {
      setDelegate((z) aValue);
    } else {
      DataObjectUtil.failSet(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    DataObjectSupport.setValueByName(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // For GEOMETRY this is true whatever polygon is set, since getValue returns this object.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return DataObjectSupport.hasValueByName(this, aPropertyName);
  }
}
