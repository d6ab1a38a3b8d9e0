package com.luciad.ais.model.refuelingtrack;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPolyline;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Implementation of an AIS Refueling Track. This shape is a polyline with some extra properties. Therefore, it implements
 * the {@link ILcdEditableRefuelingTrack} interface. The geometry is represented by implementations of the
 * {@link com.luciad.ais.model.refuelingtrack.ILcdRefuelingTrackPoint} interface.
 * <p>
 * Instances are meant to be used in combination with the shared data type instances defined in
 * {@link TLcdAISDataTypes}. The {@link #TLcdRefuelingTrack(TLcdDataType) constructor} must be called with the
 * appropriate data type, e.g. a refueling track must be described with
 * {@link TLcdAISDataTypes#RefuelingTrack}.
 */
public class TLcdRefuelingTrack extends TLcdAISPolyline implements ILcdEditableRefuelingTrack {

  /**
   * This is not part of the polyline geometry. It stays null until setRefuelingAirspace is called.
   */
  private ILcdRefuelingAirspace refuelingAirspace;

  /**
   * Property for the geometry of the refueling track.
   */
  public static final TLcdDataProperty GEOMETRY_PROPERTY = TLcdAISDataTypes.RefuelingTrack.getDeclaredProperty("geometry");

  /**
   * Property for the ILcdRefuelingAirspace to which this RefuelingTrack belongs.
   */
  public static final TLcdDataProperty REFUELING_AIRSPACE_PROPERTY = TLcdAISDataTypes.RefuelingTrack.getDeclaredProperty("RefuelingAirspace");

  /**
   * Property for the Collection of ILcdRefuelingTrackPoints that together make the refueling track.
   */
  public static final TLcdDataProperty REFUELING_TRACK_POINT_PROPERTY = TLcdAISDataTypes.RefuelingTrack.getDeclaredProperty("RefuelingTrackPoints");

  private final TLcdDataType dataType;

  /**
   * @deprecated replaced by {@link #TLcdRefuelingTrack(TLcdDataType)} where you pass the data type associated with this refueling track
   * (TLcdAISDataTypes.RefuelingTrack).
   */
  @Deprecated
  public TLcdRefuelingTrack() {
    // The unknown type passes the check in the other constructor, so this track reports no real
    // AIS data type.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Constructor for TLcdRefuelingTrack with a data type specified.
   *
   * @param aDataType data type.
   */
  public TLcdRefuelingTrack(TLcdDataType aDataType) {
    // Subtypes of RefuelingTrack pass as well as the exact type. The unknown type is let through
    // so that the deprecated no-argument constructor can still build an instance.
    if (!(aDataType == TLcdUnknownDataTypes.UNKNOWN_TYPE || TLcdAISDataTypes.RefuelingTrack.isAssignableFrom(aDataType))) {
      throw new IllegalArgumentException(TLcdAISDataTypes.RefuelingTrack + " is not assignable from " + aDataType);
    }
    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties are matched by identity, so only the static constants of this class are
    // recognised. Any other property, even one with the same name, goes to getIllegalValue.
    if (aProperty == GEOMETRY_PROPERTY) {
      return this; //Shape does represent the geometry
    } else if (aProperty == REFUELING_AIRSPACE_PROPERTY) {
      return getRefuelingAirspace();
    } else if (aProperty == REFUELING_TRACK_POINT_PROPERTY) {
      // A new list is built on each call, so adding to or removing from it does not change the
      // track.
      return getRefuelingTrackPoints();
    }
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  private Collection<ILcdRefuelingTrackPoint> getRefuelingTrackPoints() {
    ArrayList<ILcdRefuelingTrackPoint> trackPoints = new ArrayList<ILcdRefuelingTrackPoint>();
    for (int i = 0; i < getPointCount(); i++) {
      // Every point of the polyline must implement ILcdRefuelingTrackPoint. Any other point type
      // makes this cast throw ClassCastException.
      trackPoints.add((ILcdRefuelingTrackPoint) getPoint(i));
    }
    return trackPoints;
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // REFUELING_TRACK_POINT_PROPERTY cannot be set here and falls through to setIllegalValue. The
    // points change through the polyline geometry instead.
    if (aProperty == GEOMETRY_PROPERTY) {
      // aValue must be an ILcd3DEditablePolyline, or this cast throws ClassCastException.
      set3DEditablePolyline((ILcd3DEditablePolyline) aValue);
    } else if (aProperty == REFUELING_AIRSPACE_PROPERTY) {
      setRefuelingAirspace((ILcdRefuelingAirspace) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public ILcdRefuelingAirspace getRefuelingAirspace() {
    return refuelingAirspace;
  }

  @Override
  public void setRefuelingAirspace(ILcdRefuelingAirspace aRefuelingAirspace) {
    refuelingAirspace = aRefuelingAirspace;
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    Object value = getValue(aProperty);

    if (value == null) {
      return false;
    }
    // An empty point collection counts as no value, so a track without points reports false for
    // REFUELING_TRACK_POINT_PROPERTY. The geometry property returns this track, so it always has a
    // value.
    if (value instanceof Collection) {
      return !((Collection) value).isEmpty();
    }
    return true;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
