package com.luciad.ais.model.airspace;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.Leg;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.geoborder.GeodesicLegShape;
import com.luciad.internal.datamodel.DataPropertyAccess;
import com.luciad.internal.shape.GeodesicShapeAdapter;
import com.luciad.internal.util.BufferGeometryUtil;
import com.luciad.shape.Bounds;
import com.luciad.shape.Geometry;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.point.EditablePoint;
import com.luciad.shape.shape2D.Buffer2D;
import com.luciad.shape.shape2D.Polyline2D;
import com.luciad.util.logging.Logger;
import com.luciad.util.logging.LoggerFactory;

/**
 * An airspace corridor: a buffer of the given width around a centreline
 * that is made up of legs.
 */
public class AirspaceCorridor
    implements EditableAirspaceBuffer {

  private static Logger sLogger = LoggerFactory.getLogger(AirspaceCorridor.class.getName());

  /**
   * Replaced by a new Buffer2D on every rebuild, so references held to the old buffer no longer
   * follow edits.
   */
  private Buffer2D shape;           // buffer of centreline
  private GeodesicLegShape centreline;       // airspace corridor centreline
  private Geometry corridorGeometry; // the geometry of the corridor
  /**
   * False after any leg or width change. The lazy getters rebuild the buffer and geometry before
   * answering.
   */
  private boolean valid = false;

  private final TLcdDataType dataType;
  public static final TLcdDataProperty segmentsProperty;
  private static final TLcdDataProperty widthProperty;

  static {
    segmentsProperty = AisDataModel.airspaceCorridorType.getDeclaredProperty("Segments");
    widthProperty = AisDataModel.airspaceCorridorType.getDeclaredProperty("Width");
  }

  /**
   * Constructs a new, empty corridor.
   *
   * @deprecated Replaced by {@link #AirspaceCorridor(TLcdDataType)}.
   */
  @Deprecated
  public AirspaceCorridor() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Construct the new instance with the values of the given template.
   *
   * @param other a corridor to use as a template
   */
  public AirspaceCorridor(AirspaceCorridor other) {
    // The copy gets its own buffer and centreline, so leg edits on either corridor stay local.
    // The copy starts with valid false and no geometry.
    shape = (Buffer2D) other.shape.clone();
    centreline = (GeodesicLegShape) other.centreline.clone();
    dataType = other.getDataType();
  }

  public AirspaceCorridor(TLcdDataType aDataType) {
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !AisDataModel.airspaceCorridorType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(AisDataModel.airspaceCorridorType + " is not assignable from " + aDataType);
    }
    dataType = aDataType;
    shape = new Buffer2D();
    centreline = new GeodesicLegShape();
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == segmentsProperty) {
      // Returns a new live view over the legs; editing the view edits this corridor.
      return new CorridorLegList(this);
    }
    if (aProperty == widthProperty) {
      return getWidth();
    }
    return DataObjectUtil.failGet(aProperty);
  }

  @Override
  public Object getValue(String aName) {
    return DataPropertyAccess.getValueByName(this, aName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // No property is set through this path. Legs are edited through the list from getValue, and
    // width through setWidth.
    DataObjectUtil.failSet(aProperty);
  }

  @Override
  public void setValue(String aName, Object aValue) {
    DataPropertyAccess.setValueByName(this, aName, aValue);
  }

  @Override
  public void addLeg(AirspaceLeg aLeg) {
    centreline.addLeg(aLeg);
    valid = false;
  }

  @Override
  public void removeLeg(AirspaceLeg aLeg) {
    centreline.removeLeg(aLeg);
    valid = false;
  }

  @Override
  public void insertLeg(AirspaceLeg aLeg,
                        int aIndex) {
    centreline.insertLeg(aLeg, aIndex);
    valid = false;
  }

  @Override
  public void removeLegAt(int aIndex) {
    centreline.removeLegAt(aIndex);
    valid = false;
  }

  @Override
  public void setWidth(double aWidth) {
    shape.setWidth(aWidth);
    valid = false;
  }

  @Override
  public AirspaceLeg findLegByIndex(int index) {
    AirspaceLeg aLeg = null;
    // Matches the leg's own sequence number, not its list position. The first match wins, and null
    // means no leg has that number.
    int nr = getLegCount();
    for (int i = 0; i < nr; i++) {
      aLeg = getLeg3(i);
      if (aLeg.getLegIndex() == index) {
        return aLeg;
      }
    }
    return null;
  }

  @Override
  public double getWidth() {
    return shape.getWidth();
  }

  @Override
  public Bounds getBounds() {
    if (!valid) {
      invalidate();
    }
    return shape.getBounds();
  }

  @Override
  public boolean contains2D(ShapePoint aShapePoint) {
    if (!valid) {
      invalidate();
    }
    return shape.contains2D(aShapePoint);
  }

  @Override
  public boolean contains2D(double x, double y) {
    if (!valid) {
      invalidate();
    }
    return shape.contains2D(x, y);
  }

  @Override
  public boolean contains3D(ShapePoint aShapePoint) {
    if (!valid) {
      invalidate();
    }
    return shape.contains3D(aShapePoint);
  }

  @Override
  public boolean contains3D(double x, double y, double z) {
    if (!valid) {
      invalidate();
    }
    return shape.contains3D(x, y, z);
  }

  @Override
  public Object clone() {
    try {
      // Centreline and buffer are cloned so the copy can be edited on its own. The copy rebuilds
      // its geometry on first query.
      AirspaceCorridor copy = (AirspaceCorridor) super.clone();
      copy.centreline = (GeodesicLegShape) centreline.clone();
      copy.shape = (Buffer2D) shape.clone();
      copy.geodesicShape = null;
      copy.valid = false;
      return copy;
    } catch (CloneNotSupportedException cnse) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  @Override
  public boolean equals(Object o) {
    // Identity equality keeps hash codes stable while legs and width change.
    return o == this;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(this);
  }

  @Override
  public ShapePoint getFocusPoint() {
    if (!valid) {
      invalidate();
    }
    return shape.getFocusPoint();
  }

  @Override
  public Leg getLeg(int index) {
    return centreline.getLeg(index);
  }

  @Override
  public int getLegCount() {
    return centreline.getLegCount();
  }

  private GeodesicShapeAdapter geodesicShape = null;

  private GeodesicShapeAdapter getGeodesicShape() {
    if (geodesicShape == null) {
      // Created on first use with the buffer's ellipsoid at that moment, then reused, also after
      // rebuilds.
      geodesicShape = GeodesicShapeAdapter.create(this, shape.getEllipsoid(), false, true);
    }
    return geodesicShape;
  }

  @Override
  public void computePointSFCT(double paramT, EditablePoint point) {
    getGeodesicShape().computePointSFCT(paramT, point);
  }

  @Override
  public ShapePoint getEndPoint() {
    return getGeodesicShape().getEndPoint();
  }

  @Override
  public double getEndTangent2D() {
    return getGeodesicShape().getEndTangent2D();
  }

  @Override
  public String getInterpolation() {
    return "geodesic";
  }

  @Override
  public double getLength2D(double startSFCT, double endSFCT) {
    return getGeodesicShape().getLength2D(startSFCT, endSFCT);
  }

  @Override
  public int getLineSegmentIntersectionCount(ShapePoint startPoint, ShapePoint endPoint) {
    return getGeodesicShape().getLineSegmentIntersectionCount(startPoint, endPoint);
  }

  @Override
  public ShapePoint getStartPoint() {
    return getGeodesicShape().getStartPoint();
  }

  @Override
  public double getStartTangent2D() {
    return getGeodesicShape().getStartTangent2D();
  }

  @Override
  public double getTangent2D(double paramSFCT) {
    return getGeodesicShape().getTangent2D(paramSFCT);
  }

  /**
   * Returns the number of points making up this border.
   *
   * @return the number of points making up this border
   */
  @Override
  public int getPointCount() {
    if (!valid) {
      invalidate();
    }
    if (centreline != null) {
      return centreline.getPointCount();
    }

    return 0;
  }

  /**
   * Returns the point in this border at the given index.
   *
   * @param aIndex the index referencing the point
   * @return a point used in describing this border
   * @throws IndexOutOfBoundsException if the index is out of range
   */
  @Override
  public ShapePoint getPoint(int aIndex)
      throws IndexOutOfBoundsException {

    if (!valid) {
      invalidate();
    }

    if (centreline != null) {
      return centreline.getPoint(aIndex);
    } else {
      throw new IndexOutOfBoundsException("The centreline of the airspace corridor " +
                                          "doesn't contain any points.");
    }
  }

  /**
   * Returns the index of the first point in this border.
   *
   * @return the index of the first point in this border
   */
  @Override
  public int getStartIndex() {
    return 1;
  }

  /**
   * Returns the index of the last point in this border.
   *
   * @return the index of the last point in this border
   */
  @Override
  public int getEndIndex() {
    return 1;
  }

  @Override
  public Geometry getCenter() {
    if (!valid) {
      invalidate();
    }
    return corridorGeometry;
  }

  @Override
  public ShapePart getBaseShape() {
    if (!valid) {
      invalidate();
    }
    return shape.getBaseShape();
  }

  //
  // Own operations
  //

  public void invalidate() {
     // compute corridor shape from centreline

    centreline.invalidate();

    // This rebuilds the corridor rather than discarding it. The centreline is refreshed, copied
    // into a planar polyline and buffered again. Every lazy getter calls this when valid is false,
    // so each leg or width change costs one rebuild on the next query.
    Polyline2D arbitraryShape = new Polyline2D();

    // insert the centreline of the corridor
    for (int i = 0; i < centreline.getPointCount(); i++) {
      ShapePoint p = centreline.getPoint(i);
      arbitraryShape.insert2DPoint(i, p.getX(), p.getY());
    }

    // create a new buffer around the centreline
    shape = new Buffer2D(arbitraryShape, getWidth());
    shape.clearCache();
    try {
      corridorGeometry = BufferGeometryUtil
          .createGeometry(shape, shape.getEllipsoid(), 0.0005);
      if (corridorGeometry == null) {
        sLogger.error("Could not build airspace corridor - invalid geometry.");
      }
    } catch (Exception e) {
      // Failures are logged and leave no geometry. The new buffer stays in place for bounds and
      // containment queries.
      corridorGeometry = null;
      sLogger.error("Could not build airspace corridor - invalid geometry: \n" + e.getMessage());
    }

    // Set even when the geometry could not be built, so a failed build is not retried on every
    // query. Until the next edit, getCenter then returns null.
    valid = true;
  }

  /**
   * Takes a list index parameter referring to a shape point in the airspace corridor and
   * returns an integer identifying the center-line segment in which the airspace corridor
   * element is situated.
   */
  public int getCenterlineIndex(int aIndex) {
    if (!valid) {
      invalidate();
    }
    return centreline.getLegIndex(aIndex);
  }

  /**
   * Overridden to return a more meaningful string representation of this Airspace Corridor  object.
   */
  @Override
  public String toString() {
    StringBuffer buffy = new StringBuffer();
    buffy.append("TLcdAirspaceCorridor:").append(" segment count[").append(getLegCount3())
        .append("], width[").append(getWidth()).append("], bounds[")
        .append(getBounds()).append("]");
    return buffy.toString();
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    if (segmentsProperty.equals(aProperty)) {
      // Segments count as present only when at least one leg exists, since the list view is never
      // null.
      return getLegCount3() > 0;
    }
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aName) {
    return DataPropertyAccess.hasValueByName(this, aName);
  }

  @Override
  public AirspaceLeg getLeg3(int i) {
    return (AirspaceLeg) getLeg(i);
  }

  @Override
  public int getLegCount3() {
    return getLegCount();
  }

}
