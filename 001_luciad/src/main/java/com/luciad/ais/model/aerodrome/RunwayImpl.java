/*
 * Implements a runway as an editable 3D point delegate whose only data-object property is
 * location. Reading location wraps this point in a new DelegatingPoint, and writing it replaces
 * the delegate. Any other property goes to the DataObjectUtil fail handlers. The name-keyed
 * accessors pass this object and the name to DataObjectSupport.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.Point3DDelegate;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.ais.adapter.DelegatingPoint;
import com.luciad.internal.datamodel.DataObjectSupport;
import com.luciad.shape.editable.EditablePoint3D;

public class RunwayImpl extends Point3DDelegate implements RunwayObject {

  /**
   * getValue and setValue compare against this property by identity, so callers must pass this
   * exact instance.
   */
  public static final TLcdDataProperty locationProperty = AisDataModel.arrestingGearType.getProperty("location");

  private final TLcdDataType dataType;

  /**
   * @deprecated use the constructor with <code>dataType</code> as parameter
   */
  @Deprecated
  public RunwayImpl() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Create a new <code>RunwayImpl</code> with the given datatype.
   * @param aDataType the datatype, must be an instance of or an extension of arrestingGearType
   */
  public RunwayImpl(TLcdDataType aDataType) {
    // Accepts the unknown type or any type assignable to arrestingGearType; any other type throws
    // IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.arrestingGearType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(AisDataModel.arrestingGearType + " is not assignable from " + aDataType);
    }
    dataType = aDataType;
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == locationProperty) {
      return new DelegatingPoint(this);
    } else {
      return DataObjectUtil.failGet(aProperty);
    }
  }

  public Object getValue(String aName) {
    return DataObjectSupport.getValueByName(this, aName);
  }

  /**
   * The value must be an EditablePoint3D, or the cast throws ClassCastException.
   */
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == locationProperty) {
      setDelegate((EditablePoint3D) aValue);
    } else {
      DataObjectUtil.failSet(aProperty);
    }
  }

  public void setValue(String aName, Object aValue) {
    DataObjectSupport.setValueByName(this, aName, aValue);
  }

  /**
   * For location this is true, since getValue builds a new wrapper on each call; every other
   * property reaches failGet through getValue.
   */
  public boolean hasValue(TLcdDataProperty aProperty) {
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aName) {
    return DataObjectSupport.hasValueByName(this, aName);
  }
}
