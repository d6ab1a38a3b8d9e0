package com.luciad.ais.model.route;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.ALcdShapeList;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape3D.ILcd3DEditablePolyline;

import java.util.ArrayList;
import java.util.List;

/**
 * Default implementation of the {@link ILcdRoute route} and
 * {@link ILcdEditableRoute editable route} interface.
 * The shapes of this route are polylines that are rebuilt from the segments
 * whenever a segment is added or removed.
 */
public class TLcdSegmentBasedRoute extends ALcdShapeList implements ILcdEditableRoute {


  public static final TLcdDataProperty SEGMENTS_PROPERTY = TLcdAISDataTypes.Route.getDeclaredProperty("Segments");

  /**
   * Starts invalid so the first shape query builds the polylines.
   */
  private boolean cacheInvalid = true;

  private List<ILcdRouteSegment> segments = new ArrayList<ILcdRouteSegment>();
  /**
   * List of cached polyline objects, these polylines are only rebuilt
   * when the cache is invalid, this can be checked with the cacheInvalid
   * flag
   */
  private List<ILcd3DEditablePolyline> cachedPolylines = new ArrayList<ILcd3DEditablePolyline>();

  /**
   * The polyline template is the object that will be used to clone new shapes from.
   * If this template changes derived shapes no longer reflect the same shape as at
   * creation time.
   */
  private ILcd3DEditablePolyline polylineTemplate;
  /**
   * Guards segments, cachedPolylines and cacheInvalid; rebuildPolylines and invalidateCache also
   * take it when the caller already holds it.
   */
  private final Object lock = new Object();
  private final TLcdDataType dataType;

  @Deprecated
  public TLcdSegmentBasedRoute() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates an ILcdRoute implementation that delegates to the given {@link TLcdDataType}.
   * While data objects of this type do hold a reference to the same data type object that is passed
   * to the constructor, it is not weakly referenced.
   * <p>
   * Note that a {@code TLcdSegmentBasedRoute} still has to be populated
   * with an {@link ILcd3DEditablePolyline} template before it can be used.
   *
   * @param aDataType an AIS-compliant {@code TLcdDataType}
   */
  public TLcdSegmentBasedRoute(TLcdDataType aDataType) {
    //the type has to be assignable from the root type in the model:
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE) {
      if (!TLcdAISDataTypes.Route.isAssignableFrom(aDataType)) {
        throw new IllegalArgumentException(TLcdAISDataTypes.Route + " is not assignable from " + aDataType);
      }
    }
    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == SEGMENTS_PROPERTY) {
      return getSegments();
    }
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == SEGMENTS_PROPERTY) {
      setSegments((List<ILcdRouteSegment>) aValue);
      return;
    }
    TLinAISDataObject.setIllegalValue(aProperty);
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    if (SEGMENTS_PROPERTY.equals(aProperty)) {
      // An empty segment list counts as no value, even though getValue returns a non-null list.
      return getSegmentCount() > 0;
    }
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

  public TLcdSegmentBasedRoute(TLcdSegmentBasedRoute aSegmentBasedRoute) {
    polylineTemplate = ((ILcd3DEditablePolyline) aSegmentBasedRoute.polylineTemplate.clone());
    dataType = aSegmentBasedRoute.getDataType();
  }

  /**
   * Sets the {@link ILcd3DEditablePolyline} that will act as a template for the polylines
   * built from the segments. This method has to be called before the shapes of this route are requested.
   *
   * @param aPolyline The {@link ILcd3DEditablePolyline} that will act as a template
   */
  public void set3DEditablePolyline(ILcd3DEditablePolyline aPolyline) {
    polylineTemplate = aPolyline;
  }

  @Override
  public ILcdRouteSegment getSegment(int aIndex) {
    synchronized (lock) {
      return segments.get(aIndex);
    }
  }

  @Override
  public int getSegmentCount() {
    synchronized (lock) {
      return segments.size();
    }
  }

  @Override
  public int getShapeCount() {
    synchronized (lock) {
      // The number of shapes depends on how many runs of contiguous segments there are, so the
      // cache must be current first.
      rebuildPolylines();
      return cachedPolylines.size();
    }
  }

  @Override
  public ILcdShape getShape(int aShapeNumber) throws IndexOutOfBoundsException {
    synchronized (lock) {
      rebuildPolylines();
      return cachedPolylines.get(aShapeNumber);
    }
  }

  @Override
  public Object clone() {
    synchronized (lock) {
      // The copy gets its own segment list holding the same segment objects, and an empty cache
      // marked invalid so it is rebuilt on first use.
      TLcdSegmentBasedRoute route = ((TLcdSegmentBasedRoute) super.clone());
      if (polylineTemplate != null) {
        route.polylineTemplate = ((ILcd3DEditablePolyline) polylineTemplate.clone());
      }
      route.segments = new ArrayList<ILcdRouteSegment>(segments);
      route.cachedPolylines = new ArrayList<ILcd3DEditablePolyline>(cachedPolylines.size());
      route.cacheInvalid = true;
      return route;
    }
  }

  @Override
  public boolean equals(Object aObject) {
    // Equality is by identity, so two routes with the same segments are different keys in
    // hash-based collections.
    return aObject == this;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(this);
  }

  @Override
  public int addSegmentBySequenceNumber(ILcdRouteSegment aSegment) {
    synchronized (lock) {
      invalidateCache();
      // The new segment goes before the first one with a strictly greater number, so equal numbers
      // keep insertion order. Example: numbers 1, 3, 3, 5 plus a new 3 gives index 3. The scan
      // expects the list to be sorted already.
      for (int i = 0; i < segments.size(); i++) {
        ILcdRouteSegment seg = segments.get(i);
        if (seg.getSequenceNumber() > aSegment.getSequenceNumber()) {
          segments.add(i, aSegment);
          return i;
        }
      }
      // segment has the highest number
      segments.add(aSegment);
      return segments.size() - 1;
    }
  }

  @Override
  public int insertSegmentAt(ILcdRouteSegment aSegment, int aIndex) {
    synchronized (lock) {
      invalidateCache();
      // aIndex must lie in 0..size, or ArrayList throws IndexOutOfBoundsException.
      segments.add(aIndex, aSegment);
      return aIndex;
    }
  }

  @Override
  public void removeSegment(ILcdRouteSegment aSegment) {
    synchronized (lock) {
      invalidateCache();
      // Removes the first element equal to aSegment; if there is none, the list is unchanged.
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
      cacheInvalid = true;
    }
  }

//
// Private methods
//

  private void rebuildPolylines() {
    synchronized (lock) {
      if (cacheInvalid) {
        cacheInvalid = false;
        cachedPolylines.clear();

        // Build a list of one of more polylines, depending on whether the
        // segments are all contiguous.

        if (segments.size() == 0) {
          // No segments gives zero shapes.
          return;
        }

        // The template must have been set through set3DEditablePolyline, or this throws a
        // NullPointerException.
        ILcd3DEditablePolyline currentLine = createPolylineCopy();

        // Add the first point
        ILcdRouteSegment begin = segments.get(0);
        ILcdPoint beginPoint = begin.getBeginPoint();
        // Coordinates are copied in, so the polylines hold no reference to the segments' points.
        currentLine.insert3DPoint(0, beginPoint.getX(), beginPoint.getY(), beginPoint.getZ());

        // Iterate over all segments, adding the end point, and verifying if the next segment
        // also starts off that point (i.e. is contiguous with this segment). If not,
        // start a new polyline and place this point first.
        for (int i = 0; i < segments.size() - 1; i++) {
          ILcdRouteSegment cur = segments.get(i);
          ILcdRouteSegment next = segments.get(i + 1);

          // Add the end point to the current polyline
          ILcdPoint endPoint = cur.getEndPoint();
          currentLine.insert3DPoint(currentLine.getPointCount(), endPoint.getX(), endPoint.getY(), endPoint.getZ());

          // Check if the next segment is contiguous, i.e. equal to the end point
          // of the current segment
          beginPoint = next.getBeginPoint();
          // Segments are contiguous when the end point equals the next begin point. Example: A→B,
          // B→C, D→E gives two polylines, A-B-C and D-E.
          if (!(endPoint.equals(beginPoint))) {
            // Not contiguous: create a new polyline, and add the start point of
            // the next segment as its first point
            cachedPolylines.add(currentLine);
            currentLine = createPolylineCopy();
            currentLine.insert3DPoint(0, beginPoint.getX(), beginPoint.getY(), beginPoint.getZ());
          }
        }

        // Add the final end point
        ILcdRouteSegment last = segments.get(segments.size() - 1);
        ILcdPoint endPoint = last.getEndPoint();
        currentLine.insert3DPoint(currentLine.getPointCount(), endPoint.getX(), endPoint.getY(), endPoint.getZ());
        cachedPolylines.add(currentLine);
      }
    }
  }

  /**
   * This method will create a copy of the polyline template set with the method
   * {@link #set3DEditablePolyline(ILcd3DEditablePolyline)} without any points.
   *
   * @return A {@link ILcd3DEditablePolyline} that looks the same as the polyline template but without any points.
   */
  private ILcd3DEditablePolyline createPolylineCopy() {
    ILcd3DEditablePolyline currentLine = ((ILcd3DEditablePolyline) polylineTemplate.clone());
    //Remove all points from the copied polyline, starting at the last one.
    for (int i = currentLine.getPointCount() - 1; i >= 0; i--) {
      currentLine.removePointAt(i);
    }
    return currentLine;
  }

  private List<ILcdRouteSegment> getSegments() {
    return segments;
  }

  private void setSegments(List<ILcdRouteSegment> aValue) {
    synchronized (lock) {
      invalidateCache();
      // The given list is kept as the segment list, not copied.
      segments = aValue;
    }
  }
}
