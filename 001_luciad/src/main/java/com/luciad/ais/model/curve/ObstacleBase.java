/*
 * Makes an obstacle that is itself a 3D point, through Point3DDelegate, and also a data object
 * with two properties. LOCATION reads as a DelegatingPoint wrapper around this object and is
 * written by replacing the point delegate. LIGHTED_PROPERTY maps onto the lighted flag. Any other
 * property goes to the DataObjectUtil failure helpers, and the data type is checked against
 * obstacleType at construction.
 */
package com.luciad.ais.model.curve;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.Point3DDelegate;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.ais.adapter.DelegatingPoint;
import com.luciad.internal.datamodel.DataObjectSupport;
import com.luciad.shape.b.x;

/**
 * A data object representing obstacle data.
 */
public class ObstacleBase extends Point3DDelegate implements ObstacleObject {

  public static final TLcdDataProperty LOCATION = AisDataModel.obstacleType.getDeclaredProperty("location");
  /**
   * Matched by identity in getValue and setValue, as LOCATION is.
   */
  public static final TLcdDataProperty LIGHTED_PROPERTY = AisDataModel.obstacleType.getDeclaredProperty("Lighted");

  private final TLcdDataType dataType;
  private boolean lighted;

  /**
   * @deprecated Use {@link #ObstacleBase(TLcdDataType)} instead
   */
  @Deprecated
  public ObstacleBase() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public ObstacleBase(TLcdDataType aDataType) {
    // Accepts UNKNOWN_TYPE or any type that obstacleType is assignable from; any other type raises
    // IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !AisDataModel.obstacleType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(AisDataModel.obstacleType + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == LOCATION) {
      // A new wrapper is made on each call rather than returning this object itself.
      return new DelegatingPoint(this);
    } else if (aProperty == LIGHTED_PROPERTY) {
      // The flag is autoboxed, so hasValue reports true for this property whatever its state.
      return isLighted();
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
    if (aProperty == LOCATION) {
      setDelegate((x) aValue);
    } else if (aProperty == LIGHTED_PROPERTY) {
      // Unboxing a null value here throws NullPointerException.
      setLighted((Boolean) aValue);
    } else {
      DataObjectUtil.failSet(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    DataObjectSupport.setValueByName(this, aPropertyName, aValue);
  }

  @Override
  public void setLighted(boolean isLighted) {
    this.lighted = isLighted;
  }

  @Override
  public boolean isLighted() {
    return lighted;
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return DataObjectSupport.hasValueByName(this, aPropertyName);
  }

}
