/*
 * Wraps an editable polyline, through the PolylineDelegate base, as a data object whose type must
 * be refuelingTrackType or the unknown type. It exposes three properties: the geometry, which is
 * this object itself; a link to a RefuelingTrackProvider held in a field; and the track points,
 * read fresh from the polyline on each call. The typed getValue and setValue match properties by
 * identity, and the by-name variants hand the name to DataObjectSupport. hasValue treats null and
 * empty collections as absent.
 */
package com.luciad.ais.model.polygon;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.PolylineDelegate;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.dataobject.DataObjectSupport;
import com.luciad.shape.editable.EditablePolyline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RefuelingAirspace extends PolylineDelegate implements RefuelingAirspaceHolder {

  public static final TLcdDataProperty geometryProperty = AisDataModel.refuelingTrackType.getDeclaredProperty("geometry");

  public static final TLcdDataProperty refuelingAirspaceProperty = AisDataModel.refuelingTrackType.getDeclaredProperty("RefuelingAirspace");
  public static final TLcdDataProperty refuelingTrackPointsProperty = AisDataModel.refuelingTrackType.getDeclaredProperty("RefuelingTrackPoints");

  private RefuelingTrackProvider refuelingAirspace;
  private final TLcdDataType dataType;

  /**
   * Constructor using the unknown data type.
   */
  @Deprecated
  public RefuelingAirspace() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public RefuelingAirspace(TLcdDataType aDataType) {
    // The unknown type is let through as a special case for the deprecated constructor; any other
    // type must be refuelingTrackType or a subtype of it, or construction fails.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.refuelingTrackType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(AisDataModel.refuelingTrackType + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Matching uses ==, so only the static property instances above are recognised. The geometry
    // is this object, because it is itself the polyline.
    if (aProperty == geometryProperty) {
      return this;
    } else if (aProperty == refuelingAirspaceProperty) {
      return getRefuelingAirspace();
    } else if (aProperty == refuelingTrackPointsProperty) {
      return getRefuelingTrackPoints();
    } else {
      // Any other property, including one added by a subtype, goes to failGet.
      return DataObjectUtil.failGet(aProperty);
    }
  }

  /**
   * Builds a new list on each call by casting every polyline point to RefuelingPoint, so a point
   * of any other type makes the cast throw ClassCastException. A polyline with no points gives an
   * empty list.
   */
  private Collection<RefuelingPoint> getRefuelingTrackPoints() {
    List<RefuelingPoint> points = new ArrayList<RefuelingPoint>();
    for (int i = 0; i < getPointCount(); i++) {
      points.add((RefuelingPoint) getPoint(i));
    }
    return points;
  }

  @Override
  public Object getValue(String aProperty) {
    return DataObjectSupport.getValueByName(this, aProperty);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == geometryProperty) {
      // Replaces the polyline this object delegates to; a value that is not an EditablePolyline
      // makes the cast throw.
      setDelegate((EditablePolyline) aValue);
    } else if (aProperty == refuelingAirspaceProperty) {
      setRefuelingAirspace((RefuelingTrackProvider) aValue);
    } else {
      // The track points property has no branch here, so setting it goes to failSet, the same as
      // an unknown property.
      DataObjectUtil.failSet(aProperty);
    }
  }

  @Override
  public void setValue(String aProperty, Object aValue) {
    DataObjectSupport.setValueByName(this, aProperty, aValue);
  }

  @Override
  public RefuelingTrackProvider getRefuelingAirspace() {
    return refuelingAirspace;
  }

  @Override
  public void setRefuelingAirspace(RefuelingTrackProvider aRefuelingAirspace) {
    refuelingAirspace = aRefuelingAirspace;
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // Goes through getValue, so an unknown property fails the same way as a read does.
    Object value = getValue(aProperty);
    if(value == null) {
      return false;
    }
    if(value instanceof Collection) {
      // An empty collection, such as the point list of a polyline with no points, counts as having
      // no value.
      return !((Collection)value).isEmpty();
    }
    return true;
  }

  @Override
  public boolean hasValue(String aProperty) {
    return DataObjectSupport.hasValueByName(this, aProperty);
  }
}
