/*
 * A parachute jump area whose geometry is a discretized lon/lat geo path. Every containment,
 * bounds, point, leg and orientation query is forwarded to that path, and segments are stored as
 * its legs. On the data object side, the segments are exposed as a live list, and setValue accepts
 * no property at all. Segments are looked up by their own segment number rather than by their
 * position.
 */
package com.luciad.ais.model.parachutejumparea;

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
 * Basic parachute jump area.
 */
public class TLcdParachuteJumpArea implements ILcdEditableParachuteJumpArea {

  /**
   * Compared by identity in getValue and with equals in hasValue.
   */
  public static final TLcdDataProperty SEGMENTS = TLcdAISDataTypes.ParachuteJumpArea.getDeclaredProperty("Segments");

  private final TLcdDataType dataType;

  /**
   * Holds the segments as legs; clone replaces it with a copy, while the copy constructor shares
   * it.
   */
  private ALcdDiscretizedGeoPath geoPath;

  /**
   * @deprecated Use {@link #TLcdParachuteJumpArea(com.luciad.datamodel.TLcdDataType)} instead.
   */
  public TLcdParachuteJumpArea() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public TLcdParachuteJumpArea(TLcdParachuteJumpArea aParachuteJumpArea) {
    // The geo path is shared with the given area, not copied.
    this.geoPath = aParachuteJumpArea.geoPath;
    this.dataType = aParachuteJumpArea.getDataType();
  }

  public TLcdParachuteJumpArea(TLcdDataType aDataType) {
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.ParachuteJumpArea.isAssignableFrom(aDataType)) {
      // Only the ParachuteJumpArea type, its subtypes or the unknown type are accepted.
      throw new IllegalArgumentException(TLcdAISDataTypes.ParachuteJumpArea + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
    // Each new area starts with an empty path.
    this.geoPath = new TLcdDiscretizedLonLatGeoPath();
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == SEGMENTS) {
      // Live list view on the segments of this area.
      return new AbstractList() {
        // Casts the leg, so it assumes every leg in the path is a parachute jump area segment.
        public ILcdParachuteJumpAreaSegment segmentAt(int aIndex) {
          return (ILcdParachuteJumpAreaSegment) getLeg(aIndex);
        }

        public int size() {
          return getLegCount();
        }

        public boolean addSegmentElement(ILcdParachuteJumpAreaSegment aElement) {
          addSegment(aElement);
          return true;
        }

        // Looks up the segment first so it can be removed from the path and then returned.
        public ILcdParachuteJumpAreaSegment removeSegmentAt(int aIndex) {
          ILcdParachuteJumpAreaSegment result = segmentAt(aIndex);
          removeSegment(result);
          return result;
        }

        public Object remove(int aIndex) {
          return removeSegmentAt(aIndex);
        }

        public Object get(int aIndex) {
          return segmentAt(aIndex);
        }

        // Adding through the list casts the element, so a non-segment throws ClassCastException.
        // Because set is not overridden, it keeps AbstractList's UnsupportedOperationException.
        public boolean add(Object aElement) {
          return addSegmentElement((ILcdParachuteJumpAreaSegment) aElement);
        }
      };
    }
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // Every property, the segments included, is refused here; segments change through addSegment,
    // removeSegment or the list view.
    TLinAISDataObject.setIllegalValue(aProperty);
  }

  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    if (SEGMENTS.equals(aProperty)) {
      // An empty path counts as having no value, although getValue still returns an empty list.
      return getLegCount() > 0;
    }
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

  /**
   * Scans the legs in order and returns the first one whose segment number matches, so the
   * earliest wins when numbers are duplicated. Returns null when nothing matches or there are no
   * legs.
   */
  public ILcdParachuteJumpAreaSegment getSegment(int aSegmentNumber) {
    int nb_segments = getLegCount();
    ILcdParachuteJumpAreaSegment segment = null;
    for (int i = 0; i < nb_segments; i++) {
      segment = (ILcdParachuteJumpAreaSegment) getLeg(i);
      if (segment.getSegmentNumber() == aSegmentNumber) {
        return segment;
      }
    }
    return null;
  }

  public void addSegment(ILcdParachuteJumpAreaSegment aSegment) {
    this.geoPath.addLeg(aSegment);
  }

  public void removeSegment(ILcdParachuteJumpAreaSegment aSegment) {
    this.geoPath.removeLeg(aSegment);
  }

  public boolean contains2D(ILcdPoint aPoint) {
    return this.geoPath.contains2D(aPoint);
  }

  public boolean contains2D(double aLon, double aLat) {
    return this.geoPath.contains2D(aLon, aLat);
  }

  public boolean contains3D(ILcdPoint aPoint) {
    return this.geoPath.contains3D(aPoint);
  }

  public boolean contains3D(double aLon, double aLat, double aHeight) {
    return this.geoPath.contains3D(aLon, aLat, aHeight);
  }

  public Object clone() {
    try {
      // Object.clone is shallow, so the geo path is cloned too: the clone gets its own path with
      // copies of the legs.
      TLcdParachuteJumpArea clone = (TLcdParachuteJumpArea) super.clone();
      clone.geoPath = (ALcdDiscretizedGeoPath) geoPath.clone();
      return clone;
    } catch (CloneNotSupportedException exception) {
      // The checked exception is rethrown as an unchecked InternalError, so callers need no catch.
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }


  public ILcdPoint getFocusPoint() {
    return this.geoPath.getFocusPoint();
  }

  public ILcdBounds getBounds() {
    return this.geoPath.getBounds();
  }

  public ILcdGeoPathLeg getLeg(int i) {
    return this.geoPath.getLeg(i);
  }

  public int getLegCount() {
    return this.geoPath.getLegCount();
  }

  public int getOrientation() {
    return this.geoPath.getOrientation();
  }

  public int getPointCount() {
    return this.geoPath.getPointCount();
  }

  public ILcdPoint getPoint(int i) throws IndexOutOfBoundsException {
    return this.geoPath.getPoint(i);
  }

  /**
   * Casts the path to the lon/lat type that the constructor creates; a path of any other type
   * throws ClassCastException.
   */
  public void invalidate() {
    ((TLcdDiscretizedLonLatGeoPath) geoPath).invalidate();
  }
}
