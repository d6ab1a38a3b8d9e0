/*
 * AIS data object whose position lives in a delegate 3D point, exposed as its one typed property,
 * LOCATION. Reading LOCATION wraps this object in a DelegatingPoint, and writing it swaps the
 * delegate. Every other typed property goes to the DataObjectUtil failure helpers. ArrayAisObject
 * hands its locationBasedServiceType properties back here.
 */
package com.luciad.ais.model.data;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.Point3DDelegate;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.ais.adapter.DelegatingPoint;
import com.luciad.internal.dataobject.DataObjectAccess;
import com.luciad.shape.shape3d.EditablePoint3D;

/**
 * AIS data object with a location, backed by a delegate 3D point.
 */
public class LocatedAisObject extends Point3DDelegate implements AisEntity {

  /**
   * Looked up once from locationBasedServiceType; getValue and setValue compare against it by
   * identity.
   */
  public static final TLcdDataProperty LOCATION;

  static {
    LOCATION = AisDataModel.locationBasedServiceType.getProperty("location");
  }

  private final TLcdDataType dataType;

  /**
   * Creates a new LocatedAisObject with unknown data type
   *
   * @deprecated use {@link #LocatedAisObject(com.luciad.datamodel.TLcdDataType)} instead
   */
  @Deprecated
  public LocatedAisObject() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public LocatedAisObject(AisRecord aBasicAisEntity) {
    // The delegate comes from the record's cloneAs3DEditablePoint, and the data type is taken over
    // without the check the type constructor makes.
    setDelegate(aBasicAisEntity.cloneAs3DEditablePoint());
    this.dataType = aBasicAisEntity.getDataType();
  }

  /**
   * Creates a new LocatedAisObject with the given data model element.
   *
   * @param aDataType the data model element used to set up this data object
   */
  public LocatedAisObject(TLcdDataType aDataType) {
    // Accepts UNKNOWN_TYPE or any type that serviceType is assignable from; otherwise throws
    // IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.serviceType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(AisDataModel.locationBasedServiceType + " is not assignable from " + aDataType);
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
      // Builds a new wrapper on each call, so two reads never return the same object, though both
      // wrap this point.
      return new DelegatingPoint(this);
    }
    return DataObjectUtil.failGet(aProperty);
  }

  public Object getValue(String aPropertyName) {
    return DataObjectAccess.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == LOCATION) {
      // The value must be an EditablePoint3D, or the cast throws ClassCastException.
      setDelegate((EditablePoint3D) aValue);
    } else {
      DataObjectUtil.failSet(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    DataObjectAccess.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // For LOCATION this is true on every call, since getValue always builds a new wrapper.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return DataObjectAccess.hasValue(this, aPropertyName);
  }
}
