package com.luciad.ais.model.route;

import com.luciad.ais.model.AisDataModel;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.altitude2.AltitudeExtractor;
import com.luciad.internal.datamodel.ValueAccess;
import com.luciad.shape.ShapeList;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.editable.EditablePolyline;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Route made up of an ordered list of segments, exposed as a shape consisting of polylines.
 */
public class Route extends ShapeList implements SegmentList {
  public static final TLcdDataProperty segmentsProperty = AisDataModel.routeType.getDeclaredProperty("Segments");

  /**
   * The lines list is derived from segments and rebuilt only when this flag is set, so every
   * change to segments must set it.
   */
  private boolean cacheDirty = true;
  private List<AirwaySegment> segments = new ArrayList<AirwaySegment>();
  private List<EditablePolyline> lines = new ArrayList<EditablePolyline>();

  private EditablePolyline templateLine;

  /**
   * Guards segments, lines and cacheDirty. Cloning, part access and every segment change hold it.
   */
  private final Object lock = new Object();
  private final TLcdDataType dataType;

  /**
   * @deprecated Use the constructor with type argument instead.
   */
  @Deprecated
  public Route() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public Route(TLcdDataType aDataType) {
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      if (!AisDataModel.routeType.isAssignableFrom(aDataType)) {
        throw new IllegalArgumentException(AisDataModel.routeType + " is not assignable from " + aDataType);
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
    if (aDataProperty == segmentsProperty) {
      return getSegments();
    }
    return DataObjectUtil.failGet(aDataProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return ValueAccess.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aDataProperty, Object aValue) {
    if (aDataProperty == segmentsProperty) {
      setSegments((List<AirwaySegment>) aValue);
      return;
    }
    DataObjectUtil.failSet(aDataProperty);
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    ValueAccess.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aDataProperty) {
    // getValue always returns a list, so presence here means at least one segment.
    if (segmentsProperty.equals(aDataProperty)) {
      return getSegmentCount() > 0;
    }
    return getValue(aDataProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return ValueAccess.hasValue(this, aPropertyName);
  }

  /**
   * The new route starts with no segments. aOther must have a template line, and only that line is
   * copied.
   */
  public Route(Route aOther) {
    templateLine = (EditablePolyline) aOther.templateLine.clone();
    dataType = aOther.getDataType();
  }

  public void setTemplateLine(EditablePolyline aLine) {
    this.templateLine = aLine;
  }

  /**
   * Return the segment defined at index <code>index</code>.
   *
   * @param index index.
   *
   * @return The segment at index.
   */
  @Override
  public AirwaySegment getSegment(int index) {
    synchronized (lock) {
      return segments.get(index);
    }
  }

  @Override
  public int getSegmentCount() {
    synchronized (lock) {
      return segments.size();
    }
  }

  @Override
  public int getPartCount() {
    synchronized (lock) {
      // update the lines before returning the size
      updateLines();
      return lines.size();
    }
  }

  /**
   * Returns the <code>index</code>'th polyline of this shape.
   *
   * @param index the index of the part you want to return
   *
   * @return the part at the given index.
   *
   * @throws IndexOutOfBoundsException Thrown if the index is out of bounds.
   */
  @Override
  public ShapePart getPart(int index) throws IndexOutOfBoundsException {
    synchronized (lock) {
      // update the lines before returning the part
      updateLines();
      return (ShapePart) lines.get(index);
    }
  }

  /**
   * Clones this object, deep-copying its template line and copying the segment list.
   */
  @Override
  public Object clone() {
    synchronized (lock) {
      Route newRoute = (Route) super.clone();
      if (templateLine != null) {
        newRoute.templateLine = (EditablePolyline) templateLine.clone();
      }
      // The new list holds the same segment objects. The clone gets its own empty lines, rebuilt
      // on first part access, so it never shares polylines with this route.
      newRoute.segments = new ArrayList<AirwaySegment>(segments);
      newRoute.lines = new ArrayList<EditablePolyline>(lines.size());
      newRoute.cacheDirty = true;
      return newRoute;
    }
  }

  @Override
  public boolean equals(Object aOther) {
    return aOther == this;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(this);
  }

  @Override
  public int addSegment(AirwaySegment aSegment) {
    synchronized (lock) {
      invalidateCache();
      // Inserts before the first segment with a higher sequence number, so equal numbers keep
      // insertion order. For example, with sequence numbers 1, 3, 3, a new 3 lands at index 3.
      for (int want_index = 0; want_index < segments.size(); want_index++) {
        AirwaySegment route_segment = segments.get(want_index);
        if (route_segment.getSequenceNumber() > aSegment.getSequenceNumber()) {
          segments.add(want_index, aSegment);
          return want_index;
        }
      }
      segments.add(aSegment);
      return segments.size() - 1;
    }
  }

  @Override
  public int insertSegment(AirwaySegment aSegment, int aIndex) {
    synchronized (lock) {
      invalidateCache();
      // There is no ordering check here; the segment lands at aIndex whatever its sequence number.
      segments.add(aIndex, aSegment);
    }
    return aIndex;
  }

  @Override
  public void removeSegment(AirwaySegment aSegment) {
    synchronized (lock) {
      invalidateCache();
      segments.remove(aSegment);
    }
  }

  @Override
  public void removeSegmentAt(int aIndex) {
    synchronized (lock) {
      invalidateCache();
      segments.remove(aIndex);
    }
  }

  private void invalidateCache() {
    synchronized (lock) {
      cacheDirty = true;
    }
  }

  /**
   * Segments are chained into one polyline while each end point equals the next start point; a
   * mismatch closes the line and starts another. For example, legs A→B, B→C, D→E give two parts:
   * A-B-C and D-E.
   */
  private void updateLines() {
    synchronized (lock) {
      if (cacheDirty) {
        cacheDirty = false;

        // clear existing lines
        lines.clear();

        // No segments means no parts.
        if (segments.size() == 0) {
          return;
        }

        EditablePolyline l = createLine();

        // set up start point
        AirwaySegment segment1 = segments.get(0);
        ShapePoint p = segment1.getStartPoint();

        Double minimumAltitude = AltitudeExtractor.getMinimumAltitude(segment1);
        // Each point's height is the segment's minimum altitude when one exists, otherwise the z
        // of the current start point.
        l.insert3DPoint(0, p.getX(), p.getY(), minimumAltitude != null ? minimumAltitude.doubleValue() : p.getZ());

        // iterate over all the segments and build up line objects
        for (int i = 0; i < segments.size() - 1; i++) {
          segment1 = segments.get(i);
          AirwaySegment segment2 = segments.get(i + 1);
          ShapePoint q = segment1.getEndPoint();

          // without a minimum altitude, the end point takes the height of the current start point
          Double minimumAltitudeOfSegment = AltitudeExtractor.getMinimumAltitude(segment1);
          // Here p is still the start point of segment i, so an end point without a minimum
          // altitude inherits that start's height.
          l.insert3DPoint(l.getPointCount(), q.getX(), q.getY(), minimumAltitudeOfSegment != null ? minimumAltitudeOfSegment.doubleValue() : p.getZ());

          p = segment2.getStartPoint();

          if (!q.equals(p)) {
            // if the end point of the last segment does not match
            // the start point of the newly created segment
            // then generate new line object
            lines.add(l);
            l = createLine();
            minimumAltitudeOfSegment = AltitudeExtractor.getMinimumAltitude(segment2);
            l.insert3DPoint(0, p.getX(), p.getY(), minimumAltitudeOfSegment != null ? minimumAltitudeOfSegment.doubleValue() : p.getZ());
          }
        }

        AirwaySegment segment = segments.get(segments.size() - 1);
        ShapePoint q = segment.getEndPoint();

        Double minimumAltitudeOfSegment = AltitudeExtractor.getMinimumAltitude(segment);
        // After the loop, p is the last segment's start point, which supplies the fallback height.
        l.insert3DPoint(l.getPointCount(), q.getX(), q.getY(), minimumAltitudeOfSegment != null ? minimumAltitudeOfSegment.doubleValue() : p.getZ());
        lines.add(l);

      }
    }
  }

  /**
   * Requires a template line to be set. The clone keeps the template's settings; its points are
   * removed from last to first so the remaining indices stay valid.
   */
  private EditablePolyline createLine() {
    // create new line
    EditablePolyline newLine = (EditablePolyline) templateLine.clone();

    // remove all points
    for (int index = newLine.getPointCount() - 1; index >= 0; index--) {
      newLine.removePointAt(index);
    }
    return newLine;
  }

  /**
   * Returns the live list, not a copy, and reads it without taking the lock.
   */
  private List<AirwaySegment> getSegments() {
    return segments;
  }

  private void setSegments(List<AirwaySegment> aSegments) {
    synchronized (lock) {
      invalidateCache();
      // Keeps the caller's list itself, so later changes made through that list are not tracked by
      // the line cache.
      segments = aSegments;
    }
  }

}
