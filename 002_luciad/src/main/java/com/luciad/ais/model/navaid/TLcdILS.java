/*
 * Holds one ILS made of a glide path, a localizer, a DME and a list of markers. It exposes them
 * through typed getters and setters and also through generic property access keyed on the four
 * declared ILS properties. Every component setter, addMarker and setMarkers widen one shared 3D
 * bounds box to include the new point. The box only grows: removing a marker or replacing a
 * component leaves it unchanged.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;

import java.util.List;
import java.util.Vector;

/**
 * Default implementation of the ILcdILS interface.
 */
public class TLcdILS implements ILcdEditableILS {

  /**
   * These four properties are looked up by name on the ILS data type when the class loads.
   * getValue and setValue compare against these exact instances.
   */
  public static final TLcdDataProperty GLIDEPATH_PROPERTY = TLcdAISDataTypes.ILS.getDeclaredProperty("GlidePath");
  public static final TLcdDataProperty MARKERS_PROPERTY = TLcdAISDataTypes.ILS.getDeclaredProperty("Markers");
  public static final TLcdDataProperty LOCALIZER_PROPERTY = TLcdAISDataTypes.ILS.getDeclaredProperty("Localizer");
  public static final TLcdDataProperty DME_PROPERTY = TLcdAISDataTypes.ILS.getDeclaredProperty("DME");

  private ILcdGlidePath glidePath;
  private ILcdLocalizer localizer;
  private List<ILcdMarker> markers;
  private ILcdDME dme;
  /**
   * The union of the bounds of every non-null component set so far. It stays null until the first
   * non-null component arrives and is created in updateBounds.
   */
  private ILcd3DEditableBounds bounds;
  private final TLcdDataType dataType;

  /**
   * Creates a new ILS.
   *
   * @deprecated Use {@link TLcdILS#TLcdILS(TLcdDataType)} instead
   */
  @Deprecated
  public TLcdILS() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new ILS.
   *
   * @param aDataType the binding data type to use for this ILS. Pass in {@link TLcdUnknownDataTypes#UNKNOWN_TYPE} when unknown
   * @throws IllegalArgumentException when the provided data type cannot be resolved to ILS, unless it's the unknown data type.
   */
  public TLcdILS(TLcdDataType aDataType) {
    // The unknown-type constant is matched by identity, so it skips the check. Any other type must
    // be ILS or assignable to it.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.ILS.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.ILS + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
    // The list is allocated here so that addMarker and getMarkerCount work before setMarkers is
    // ever called.
    this.markers = new Vector<ILcdMarker>();
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Properties are matched by reference, not by name. A property that is not one of the four
    // constants falls through to getIllegalValue.
    if (aProperty == DME_PROPERTY) {
      return getDME();
    } else if (aProperty == GLIDEPATH_PROPERTY) {
      return getGlidePath();
    } else if (aProperty == LOCALIZER_PROPERTY) {
      return getLocalizer();
    } else if (aProperty == MARKERS_PROPERTY) {
      return getMarkers();
    }
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == DME_PROPERTY) {
      setDME((ILcdDME) aValue);
    } else if (aProperty == GLIDEPATH_PROPERTY) {
      setGlidePath((ILcdGlidePath) aValue);
    } else if (aProperty == LOCALIZER_PROPERTY) {
      setLocalizer((ILcdLocalizer) aValue);
    } else if (aProperty == MARKERS_PROPERTY) {
      //noinspection unchecked
      setMarkers((List<ILcdMarker>) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public ILcdGlidePath getGlidePath() {
    return glidePath;
  }

  @Override
  public ILcdLocalizer getLocalizer() {
    return localizer;
  }

  @Override
  public ILcdMarker getMarker(int aIndex) {
    return markers.get(aIndex);
  }

  @Override
  public int getMarkerCount() {
    return markers.size();
  }

  @Override
  public ILcdDME getDME() {
    return dme;
  }

  @Override
  public void setGlidePath(ILcdGlidePath aGlidePath) {
    glidePath = aGlidePath;
    updateBounds(aGlidePath);
  }

  @Override
  public void setLocalizer(ILcdLocalizer aLocalizer) {
    localizer = aLocalizer;
    updateBounds(aLocalizer);
  }

  @Override
  public void addMarker(ILcdMarker aMarker) {
    markers.add(aMarker);
    updateBounds(aMarker);
  }

  @Override
  public void setDME(ILcdDME aDME) {
    dme = aDME;
    updateBounds(aDME);
  }

  @Override
  public void removeMarker(ILcdMarker aMarker) {
    // Only the list changes here. The bounds still include the removed marker.
    markers.remove(aMarker);
  }

  @Override
  public ILcdBounds getBounds() {
    return bounds;
  }

  /**
   * The first non-null point seeds the box with a 3D editable copy of its own bounds. Later points
   * extend it, and null points change nothing. For example, a localizer at (4, 50, 0) gives a
   * zero-size box there; a marker at (5, 51, 100) then stretches it to span both points.
   */
  private void updateBounds(ILcdPoint aPoint) {
    if (bounds == null && aPoint != null) {
      bounds = aPoint.getBounds().cloneAs3DEditableBounds();
    } else {
      if (aPoint != null) {
        bounds.setToIncludePoint3D(aPoint);
      }
    }
  }

  List<ILcdMarker> getMarkers() {
    return markers;
  }

  /**
   * The caller's list becomes the marker list itself, so later changes to that list show up here.
   * Each of its markers extends the bounds.
   */
  void setMarkers(List<ILcdMarker> aMarkers) {
    this.markers = aMarkers;
    for (ILcdMarker marker : aMarkers) {
      updateBounds(marker);
    }
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // An existing but empty marker list counts as having no value. The other properties only need
    // a non-null value.
    if (MARKERS_PROPERTY.equals(aProperty)) {
      return markers != null && !markers.isEmpty();
    }
    // For an unrecognised property, getValue first goes through getIllegalValue.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
