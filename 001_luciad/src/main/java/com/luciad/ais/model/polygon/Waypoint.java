/*
 * Models a refueling track point as a 3D point delegate that also acts as a data object with two
 * properties, location and sequence number. Reads and writes by TLcdDataProperty match those two
 * properties by reference and route them to the point delegate or to the sequenceNumber field. Any
 * other property goes to DataObjectUtil's fail methods, and string-keyed access is handed to
 * ValueAccess.
 */
package com.luciad.ais.model.polygon;

import com.luciad.ais.model.AisDataModel;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.ais.adapter.DelegatingPoint;
import com.luciad.internal.datamodel.ValueAccess;
import com.luciad.ais.route.Point3DDelegate;
import com.luciad.shape.editable.EditablePoint;

public class Waypoint extends Point3DDelegate implements SequencedRefuelingPoint {

  /**
   * Looked up once from the refueling track point type; getValue and setValue compare against
   * these objects by reference.
   */
  private static final TLcdDataProperty sequenceNumberProperty = AisDataModel.refuelingTrackPointType.getProperty("SequenceNumber");
  private static final TLcdDataProperty locationProperty = AisDataModel.refuelingTrackPointType.getProperty("location");

  private final TLcdDataType dataType;
  private int sequenceNumber;

  /**
   * @deprecated use the constructor with the type argument instead.
   */
  @Deprecated
  public Waypoint() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public Waypoint(TLcdDataType aDataType) {
    // UNKNOWN_TYPE skips the check so the deprecated constructor still works; any other type must
    // be the refueling track point type or a subtype, else IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      if (!AisDataModel.refuelingTrackPointType.isAssignableFrom(aDataType)) {
        throw new IllegalArgumentException(AisDataModel.refuelingTrackPointType + " is not assignable from " + aDataType);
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
      // Builds a new DelegatingPoint around this object on each call.
      return new DelegatingPoint(this);
    } else if (aDataProperty == sequenceNumberProperty) {
      return getIndex();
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
      // A value that is not an EditablePoint throws ClassCastException.
      setDelegate((EditablePoint) aValue);
    } else if (aDataProperty == sequenceNumberProperty) {
      // A null or non-Integer value fails here, with NullPointerException or ClassCastException.
      setIndex(((Integer) aValue).intValue());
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
    // Location and sequence number are always non-null, the latter through autoboxing, so both
    // always count as present.
    return getValue(aDataProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return ValueAccess.hasValue(this, aPropertyName);
  }

  @Override
  public void setIndex(int i) {
    sequenceNumber = i;
  }

  @Override
  public int getIndex() {
    return sequenceNumber;
  }
}
