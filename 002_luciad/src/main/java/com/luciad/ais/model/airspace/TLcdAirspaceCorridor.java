/*
 * Models an airspace corridor as a centreline built from segment legs plus a width, and answers
 * geometric queries from a geo buffer around that centreline. Edits to segments or width only
 * update the centreline or buffer and clear the valid flag. Each geometric query first checks the
 * flag and, when it is clear, calls invalidate, which rebuilds the buffer along the centreline's
 * points, recomputes the ellipsoidal contour and sets the flag. Segments are exposed to the
 * data-object API as a live list view, while setValue rejects every property.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.ILcdGeoPathLeg;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.ais.shape.DiscretizedGeoPath;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.internal.util.TLinGeoBufferUtil;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdComplexPolygon;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdShape;
import com.luciad.shape.shape2D.TLcdLonLatGeoBuffer;
import com.luciad.shape.shape2D.TLcdLonLatPolyline;
import com.luciad.util.logging.ILcdLogger;
import com.luciad.util.logging.TLcdLoggerFactory;

import java.util.AbstractList;

/**
 * <p>Simple implementation of <code>ILcdEditableAirspaceCorridor</code>.</p>
 */
public class TLcdAirspaceCorridor implements ILcdEditableAirspaceCorridor {

  private static ILcdLogger sLogger = TLcdLoggerFactory.getLogger(
      TLcdAirspaceCorridor.class.getName()
  );

  /**
   * Holds the width; invalidate replaces this instance and carries the width over, so its geometry
   * matches the segments only while valid is true.
   */
  private TLcdLonLatGeoBuffer geoBuffer;
  private DiscretizedGeoPath centreline;
  /**
   * Null until the first rebuild, and null again whenever the contour computation fails or returns
   * nothing.
   */
  private ILcdComplexPolygon contour;
  /**
   * False means the buffer and contour may not match the current segments or width; each edit
   * clears it and only invalidate sets it.
   */
  private boolean valid = false;

  private final TLcdDataType dataType;

  public static final TLcdDataProperty SEGMENTS_PROPERTY = TLcdAISDataTypes.AirspaceCorridor
      .getDeclaredProperty("Segments");

  /**
   * Not public, but getValue still answers it, so width can be read by property while the only way
   * to change it is setWidth.
   */
  private static final TLcdDataProperty WIDTH_PROPERTY = TLcdAISDataTypes.AirspaceCorridor
      .getDeclaredProperty("Width");

  /**
   * Create a new airspace corridor.
   */
  @Deprecated
  public TLcdAirspaceCorridor() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * The centreline and buffer are copied from the source, so segment or width edits through either
   * corridor are not seen by the other. The flag starts false, so the first query rebuilds the buffer.
   */
  public TLcdAirspaceCorridor(TLcdAirspaceCorridor aAirspaceCorridor) {
    this.geoBuffer = (TLcdLonLatGeoBuffer) aAirspaceCorridor.geoBuffer.clone();
    this.centreline = (DiscretizedGeoPath) aAirspaceCorridor.centreline.clone();
    this.dataType = aAirspaceCorridor.getDataType();
  }

  public TLcdAirspaceCorridor(TLcdDataType aDataType) {
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !(TLcdAISDataTypes.AirspaceCorridor.isAssignableFrom(aDataType))) {
      throw new IllegalArgumentException(TLcdAISDataTypes.AirspaceCorridor + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
    this.geoBuffer = new TLcdLonLatGeoBuffer();
    this.centreline = new DiscretizedGeoPath();
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == SEGMENTS_PROPERTY) {
      // A new view on each call, backed by this corridor: get, add and remove call the segment
      // methods, so list edits change the corridor and clear the valid flag. Operations that are
      // not overridden, such as set, keep the AbstractList behaviour.
      return new AbstractList() {
        public ILcdAirspaceSegment getSegment(int aIndex) {
          return TLcdAirspaceCorridor.this.getSegment(aIndex);
        }

        public int size() {
          return TLcdAirspaceCorridor.this.getSegmentCount();
        }

        public void insertSegment(int aIndex, ILcdAirspaceSegment aElement) {
          TLcdAirspaceCorridor.this.insertSegmentAt(aElement, aIndex);
        }

        public ILcdAirspaceSegment removeSegment(int aIndex) {
          // Reads the segment before removing it so the removed element can be returned.
          ILcdAirspaceSegment result = getSegment(aIndex);
          TLcdAirspaceCorridor.this.removeSegmentAt(aIndex);
          return result;
        }

        @Override
        public Object remove(int aIndex) {
          return removeSegment(aIndex);
        }

        @Override
        public void add(int aIndex, Object aElement) {
          insertSegment(aIndex, (ILcdAirspaceSegment) aElement);
        }

        @Override
        public Object get(int aIndex) {
          return getSegment(aIndex);
        }
      };
    } else if (aProperty == WIDTH_PROPERTY) {
      return getWidth();
    } else {
      return TLinAISDataObject.getIllegalValue(aProperty);
    }
  }

  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // Every property, segments and width included, goes to the illegal-value handler; changes must
    // use the list view or the typed methods.
    TLinAISDataObject.setIllegalValue(aProperty);
  }

  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  public void addSegment(ILcdAirspaceSegment aSegment) {
    centreline.addLeg(aSegment);
    // Only marks the geometry stale; the rebuild waits for the next query.
    valid = false;
  }

  public void removeSegment(ILcdAirspaceSegment aSegment) {
    centreline.removeLeg(aSegment);
    valid = false;
  }

  public void insertSegmentAt(ILcdAirspaceSegment aSegment, int anIndex) {
    centreline.insertLegAt(aSegment, anIndex);
    valid = false;
  }

  public void removeSegmentAt(int anIndex) {
    centreline.removeLegAt(anIndex);
    valid = false;
  }

  public void setWidth(double aWidth) {
    geoBuffer.setWidth(aWidth);
    valid = false;
  }

  public ILcdAirspaceSegment getSegmentBySegmentNumber(int aSegmentNumber) {
    // Linear scan over the legs that returns the first segment with that number, so with duplicate
    // numbers the later ones are never returned; no match gives null.
    int nb_segments = getLegCount();
    ILcdAirspaceSegment segment = null;
    for ( int i = 0; i < nb_segments; i++) {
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

  public double getWidth() {
    // Read from the current buffer without a rebuild, since setWidth writes straight into that
    // buffer.
    return geoBuffer.getWidth();
  }

  public boolean contains2D(ILcdPoint aPoint) {
    // Rebuilds first so the containment test uses a buffer that matches the current segments and
    // width.
    if (!valid) {
      invalidate();
    }
    return geoBuffer.contains2D(aPoint);
  }

  public boolean contains2D(double aLon, double aLat) {
    if (!valid) {
      invalidate();
    }
    return geoBuffer.contains2D(aLon, aLat);
  }

  public boolean contains3D(ILcdPoint aPoint) {
    if (!valid) {
      invalidate();
    }
    return geoBuffer.contains3D(aPoint);
  }

  public boolean contains3D(double aLon, double aLat, double aHeight) {
    if (!valid) {
      invalidate();
    }
    return geoBuffer.contains3D(aLon, aLat, aHeight);
  }

  public Object clone() {
    try {
      // super.clone copies field references, so the centreline and buffer are replaced with copies
      // and the flag is cleared; the clone therefore rebuilds its own contour on its first query
      // instead of using the shared one.
      TLcdAirspaceCorridor clone = (TLcdAirspaceCorridor) super.clone();
      clone.centreline = (DiscretizedGeoPath) centreline.clone();
      clone.geoBuffer = (TLcdLonLatGeoBuffer) geoBuffer.clone();
      clone.valid = false;
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  public boolean equals(Object aObject) {
    // Identity equality, consistent with identityHashCode below, so two corridors with the same
    // segments and width are not equal.
    return aObject == this;
  }

  public int hashCode() {
    return System.identityHashCode(this);
  }

  public ILcdPoint getFocusPoint() {
    if (!valid) {
      invalidate();
    }
    return geoBuffer.getFocusPoint();
  }

  public ILcdBounds getBounds() {
    if (!valid) {
      invalidate();
    }
    return geoBuffer.getBounds();
  }

  public ILcdGeoPathLeg getLeg(int i) {
    return centreline.getLeg(i);
  }

  public int getLegCount() {
    return centreline.getLegCount();
  }

  public int getPointCount() {
    if (!valid) {
      invalidate();
    }
    if (centreline != null) {
      return centreline.getPointCount();
    } else {
      return 0;
    }
  }

  public ILcdPoint getPoint(int i) throws IndexOutOfBoundsException {
    if (!valid) {
      invalidate();
    }
    if (centreline != null) {
      return centreline.getPoint(i);
    } else {
      throw new IndexOutOfBoundsException(
          "The centreline of the airspace corridor doesn't contain any points.");
    }
  }

  public int getEndCapStyle() {
    return 1;
  }

  public int getJoinStyle() {
    return 1;
  }

  public ILcdComplexPolygon getContour() {
    if (!valid) {
      invalidate();
    }
    return contour;
  }

  public ILcdShape getBaseShape() {
    if (!valid) {
      invalidate();
    }
    return geoBuffer.getBaseShape();
  }

  // Implementations specific to this class.

  /**
   * Rebuilds the centreline, the geo buffer around it and its contour.
   */
  public void invalidate() {
    // Runs before the point loop below, which reads the centreline's points to build the buffer
    // axis.
    centreline.invalidate();

    // Copies only x and y of each centreline point, so the axis is two-dimensional.
    TLcdLonLatPolyline axis = new TLcdLonLatPolyline();
    for (int i = 0; i < centreline.getPointCount(); i++) {
      ILcdPoint point = centreline.getPoint(i);
      axis.insert2DPoint(i, point.getX(), point.getY());
    }
    // getWidth() is evaluated on the old buffer before the field is reassigned, which is how the
    // width survives the rebuild; for example, a width of 5000 set on the old buffer is passed
    // into the new one.
    geoBuffer = new TLcdLonLatGeoBuffer(axis, getWidth());
    geoBuffer.clearCache();

    try {
      contour = TLinGeoBufferUtil.getEllipsoidalBufferContour2D(
          geoBuffer,
          geoBuffer.getEllipsoid(),
          0.0005
      );
      // On a null result or an exception the contour is null.
      if (contour == null) {
        sLogger.error("Could not build airspace corridor - invalid geometry.");
      }
    } catch (Exception e) {
      contour = null;
      sLogger.error("Could not build airspace corridor - invalid geometry: \n" + e.getMessage());
    }

    // Set even when the contour failed, so a bad geometry is not retried on every query; the next
    // edit clears the flag and triggers another attempt.
    valid = true;
  }

  /**
   * Returns the index of the <code>ILcdAirspaceSegment</code> the specified
   * point is part of, as determined by the centreline of this corridor.
   *
   * @param aPointIndex the index of the point for which a corresponding <code>ILcdAirspaceSegment</code>
   * is sought.
   * @return the index of the <code>ILcdAirspaceSegment</code> which the specified point is a part of.
   */
  public int getSegmentIndexForPoint(int aPointIndex) {
    // Rebuilds first because the point-to-leg mapping depends on the centreline's current points.
    if (!valid) {
      invalidate();
    }
    return centreline.getLegIndexForPoint(aPointIndex);
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();

    // getBounds can trigger a rebuild, so printing a stale corridor recomputes its geometry.
    buffer.append("TLcdAirspaceCorridor:").
        append(" segment count[").append(getSegmentCount()).append("], ").
        append("width[").append(getWidth()).append("], ").
        append("bounds[").append(getBounds()).append("]");

    return buffer.toString();
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    // The segment list view is never null, so emptiness is checked through the segment count;
    // width is boxed and always reports true.
    if (SEGMENTS_PROPERTY.equals(aProperty)) {
      return getSegmentCount() > 0;
    } else {
      return getValue(aProperty) != null;
    }
  }

  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

}
