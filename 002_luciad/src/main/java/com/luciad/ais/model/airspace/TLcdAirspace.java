/*
 * Airspace whose segments are stored as legs of a discretized lon/lat geo path: segment editing,
 * point, bounds and containment queries all forward to that path, while the data-object methods
 * expose only the Segments property, as a live list view over the same legs. The data type is
 * checked once in the constructor and never changes.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.ALcdDiscretizedGeoPath;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.ais.shape.TLcdDiscretizedLonLatGeoPath;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;

import java.util.AbstractList;

/**
 * Default implementation for the ILcdAirspace interface.
 */
public class TLcdAirspace implements ILcdEditableAirspace {

  /**
   * Resolved from the Airspace type once; getValue matches it by reference, so only this exact
   * property object yields the segment list.
   */
  public static final TLcdDataProperty SEGMENTS_PROPERTY = TLcdAISDataTypes.Airspace.getDeclaredProperty("Segments");

  private ALcdDiscretizedGeoPath geoPath;

  private final TLcdDataType dataType;

  /**
   * Constructor for TLcdAirspace.
   * @deprecated Use {@link #TLcdAirspace(TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdAirspace() {
    // The unknown type is exempt from the assignability check in the typed constructor, so this
    // call never throws.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public TLcdAirspace(TLcdAirspace aAirspace) {
    // Shares the source's path object rather than copying it, so segment edits through either
    // airspace show in both; clone gives an independent path.
    this.geoPath = aAirspace.geoPath;
    this.dataType = aAirspace.getDataType();
  }

  /**
   * Constructs a TLcdAirspace for the given type.
   *
   * @param aDataType a data type compatible with {@link com.luciad.ais.model.TLcdAISDataTypes#Airspace}.
   */
  public TLcdAirspace(TLcdDataType aDataType) {
    // Accepts the unknown type or any subtype of the Airspace type; anything else fails before any
    // field is set.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.Airspace.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.Airspace + " is not assignable from " + aDataType);
    }

    this.dataType = aDataType;
    this.geoPath = new TLcdDiscretizedLonLatGeoPath();
  }

  public void addSegment(ILcdAirspaceSegment aSegment) {
    geoPath.addLeg(aSegment);
  }

  public void removeSegment(ILcdAirspaceSegment aSegment) {
    geoPath.removeLeg(aSegment);
  }

  public void insertSegmentAt(ILcdAirspaceSegment aSegment, int anIndex) {
    geoPath.insertLegAt(aSegment, anIndex);
  }

  public void removeSegmentAt(int anIndex) {
    geoPath.removeLegAt(anIndex);
  }

  /**
   * Scans the legs in order and returns the first whose segment number matches, else null; for
   * segments numbered 10, 20, 30, asking for 20 returns the one at index 1 and asking for 5
   * returns null after three checks.
   */
  public ILcdAirspaceSegment getSegmentBySegmentNumber(int aSegmentNumber) {
    int nb_segments = getLegCount();
    ILcdAirspaceSegment segment = null;
    for (int i = 0; i < nb_segments; i++) {
      segment = getSegment(i);
      if (segment.getSegmentNumber() == aSegmentNumber) {
        return segment;
      }
    }

    return null;
  }

  public ILcdAirspaceSegment getSegment(int anIndex) {
    return (ILcdAirspaceSegment) getLeg(anIndex);
  }

  public int getSegmentCount() {
    return getLegCount();
  }

  public boolean contains2D(ILcdPoint aPoint) {
    return geoPath.contains2D(aPoint);
  }

  public boolean contains2D(double aLon, double aLat) {
    return geoPath.contains2D(aLon, aLat);
  }

  public boolean contains3D(ILcdPoint aPoint) {
    return geoPath.contains3D(aPoint);
  }

  public boolean contains3D(double aLon, double aLat, double aHeight) {
    return geoPath.contains3D(aLon, aLat, aHeight);
  }

  /**
   * The shallow copy keeps the final data type but gets its own cloned path, so editing the
   * clone's segments leaves this airspace untouched.
   */
  public Object clone() {
    try {
      TLcdAirspace clone = (TLcdAirspace) super.clone();
      clone.geoPath = (ALcdDiscretizedGeoPath) geoPath.clone();
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  /**
   * Identity equality: two airspaces with identical segments are still unequal; hashCode uses the
   * identity hash to stay consistent.
   */
  public boolean equals(Object aObject) {
    return aObject == this;
  }

  public int hashCode() {
    return System.identityHashCode(this);
  }

  public ILcdPoint getFocusPoint() {
    return geoPath.getFocusPoint();
  }

  public ILcdBounds getBounds() {
    return geoPath.getBounds();
  }

  public ILcdGeoPathLeg getLeg(int i) {
    return geoPath.getLeg(i);
  }

  public int getLegCount() {
    return geoPath.getLegCount();
  }

  public int getOrientation() {
    return geoPath.getOrientation();
  }

  public int getPointCount() {
    return geoPath.getPointCount();
  }

  public ILcdPoint getPoint(int i) throws IndexOutOfBoundsException {
    return geoPath.getPoint(i);
  }

  /**
   * Signal that the current geoPath was changed internally and has to be updated
   */
  public void invalidate() {
    ((TLcdDiscretizedLonLatGeoPath) geoPath).invalidate();
  }

  public int getSegmentIndexForPoint(int aPointIndex) {
    return ((TLcdDiscretizedLonLatGeoPath) geoPath).getLegIndexForPoint(aPointIndex);
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == SEGMENTS_PROPERTY) {
      // Builds a fresh view on every call; get, size and both add forms forward to this airspace,
      // while other mutators keep AbstractList's default of throwing
      // UnsupportedOperationException.
      return new AbstractList<ILcdAirspaceSegment>() {
        public ILcdAirspaceSegment get(int aIndex) {
          return TLcdAirspace.this.getSegment(aIndex);
        }

        public int size() {
          return TLcdAirspace.this.getSegmentCount();
        }

        public boolean add(ILcdAirspaceSegment aElement) {
          TLcdAirspace.this.addSegment(aElement);
          return true;
        }

        public void add(int aIndex, ILcdAirspaceSegment aElement) {
          TLcdAirspace.this.insertSegmentAt(aElement, aIndex);
        }
      };
    }
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // Every typed write is handed to setIllegalValue, including Segments, which is changed through
    // the list view instead.
    TLinAISDataObject.setIllegalValue(aProperty);
  }

  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    if (SEGMENTS_PROPERTY.equals(aProperty)) {
      // Checked by leg count because getValue always returns a non-null list for this property; an
      // airspace with no legs reports false.
      return getLegCount() > 0;
    }
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
