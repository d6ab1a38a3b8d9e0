/*
 * Models a route point as a 3D point delegate that also acts as a data object with a single
 * property, its location. Reads and writes by TLcdDataProperty match that property by reference
 * and pass any other property to DataObjectUtil's fail methods. String-keyed access goes through
 * ValueAccess. AttributedFeature adds further properties by overriding getValue and setValue.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.AisDataModel;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.ais.adapter.DelegatingPoint;
import com.luciad.internal.datamodel.ValueAccess;
import com.luciad.ais.route.Point3DDelegate;
import com.luciad.shape.editable.EditablePoint;

public class LocatedFeature extends Point3DDelegate implements LocatedPoint {
  /**
   * Public so subclasses and callers can compare against this exact object.
   */
  static public final TLcdDataProperty locationProperty = AisDataModel.routePointType.getDeclaredProperty("location");
  private final TLcdDataType dataType;

  /**
   * @deprecated Use the constructor with the type argument instead.
   */
  @Deprecated
  public LocatedFeature() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public LocatedFeature(LocatedFeature aOther) {
    super(aOther);
    // Takes aOther's data type without checking it again.
    dataType = aOther.getDataType();
  }

  public LocatedFeature(TLcdDataType aDataType) {
    // UNKNOWN_TYPE skips the check; any other type must be the military training route point type
    // or a subtype, else IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      if (!AisDataModel.militaryTrainingRoutePointType.isAssignableFrom(aDataType)) {
        throw new IllegalArgumentException(AisDataModel.militaryTrainingRoutePointType + " is not assignable from " + aDataType);
      }
    }
    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aDataProperty) {
    if (aDataProperty == locationProperty) {
      return new DelegatingPoint(this);
    }
    return DataObjectUtil.failGet(aDataProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return ValueAccess.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aDataProperty, Object aValue) {
    if (aDataProperty == locationProperty) {
      setDelegate((EditablePoint) aValue);
    } else {
      DataObjectUtil.failSet(aDataProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    ValueAccess.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aDataProperty) {
    // The location always yields a new non-null wrapper, so it always counts as present.
    return getValue(aDataProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return ValueAccess.hasValue(this, aPropertyName);
  }
}
