/*
 * Adds one property to a segmented airspace boundary: a link to a RefuelingAirspaceProvider. The
 * data type must be refuelingAirspaceType or the unknown type. That one property is handled here
 * and every other property goes to SegmentedAirspaceBoundary.
 */
package com.luciad.ais.model.polygon;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.airspace.SegmentedAirspaceBoundary;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

public class RefuelingTrack extends SegmentedAirspaceBoundary implements RefuelingTrackHolder {

  public static final TLcdDataProperty refuelingTrackProperty = AisDataModel.refuelingAirspaceType.getDeclaredProperty("RefuelingTrack");

  private RefuelingAirspaceProvider refuelingTrack;

  @Deprecated
  public RefuelingTrack() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public RefuelingTrack(TLcdDataType aDataType) {
    super(aDataType);
    // The superclass constructor has already run with the given type; the check comes after it,
    // and the unknown type skips the check.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.refuelingAirspaceType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(AisDataModel.refuelingAirspaceType + " is not assignable from " + aDataType);
    }
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == refuelingTrackProperty) {
      return getRefuelingTrack();
    } else {
      // Every property other than the refueling track link is resolved by
      // SegmentedAirspaceBoundary.
      return super.getValue(aProperty);
    }
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == refuelingTrackProperty) {
      // A value that is not a RefuelingAirspaceProvider makes the cast throw ClassCastException;
      // null is stored as given.
      setRefuelingTrack((RefuelingAirspaceProvider) aValue);
    } else {
      super.setValue(aProperty, aValue);
    }
  }

  @Override
  public RefuelingAirspaceProvider getRefuelingTrack() {
    return refuelingTrack;
  }

  @Override
  public void setRefuelingTrack(RefuelingAirspaceProvider aRefuelingTrack) {
    // Only this reference is stored; the linked object's own reference back is not updated here.
    refuelingTrack = aRefuelingTrack;
  }
}
