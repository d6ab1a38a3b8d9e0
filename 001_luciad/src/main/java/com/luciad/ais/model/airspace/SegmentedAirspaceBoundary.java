/*
 * An editable airspace boundary that keeps its legs in a GeodesicLegShape and forwards all
 * geometry queries (bounds, containment, points, tangents and lengths) to it. It also acts as a
 * data object with one readable property, the segments, returned as a SegmentList view over its
 * own legs; writes through setValue with a property are refused. The data type is fixed at
 * construction and must be the unknown type or a type that the airspace type is assignable from.
 * Equality is by identity.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.DiscretizedGeoPath;
import com.luciad.ais.route.GeodesicLegShape;
import com.luciad.ais.route.Leg;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectPaths;
import com.luciad.shape.Bounds;
import com.luciad.shape.ShapePoint;
import com.luciad.shape.mutable.MutablePoint;

/**
 * An <code>EditableAirspaceBoundary</code> that delegates its geometry to a discretized geo path.
 */
public class SegmentedAirspaceBoundary implements EditableAirspaceBoundary {

  /**
   * Looked up once from the AIS airspace type; getValue matches it by reference, while hasValue
   * uses equals.
   */
  public static final TLcdDataProperty SEGMENTS_PROPERTY = AisDataModel.airspaceType.getDeclaredProperty("Segments");

  // The geometry of this boundary is delegated to this path
  private GeodesicLegShape path;
  private final TLcdDataType dataType;

  /**
   * Constructs a new SegmentedAirspaceBoundary with an unknown data type.
   */
  @Deprecated
  public SegmentedAirspaceBoundary() {
    // The unknown type passes the type check in the typed constructor.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Constructs a copy of another SegmentedAirspaceBoundary.
   */
  public SegmentedAirspaceBoundary(SegmentedAirspaceBoundary other) {
    // Fills a fresh path with the other boundary's legs in position order, so adding or removing
    // legs on one boundary later does not change the other's leg list.
    path = new GeodesicLegShape();
    for (int i = 0; i < other.getAirspaceLegCount(); i++) {
      path.addLeg(other.getAirspaceLeg(i));
    }
    this.dataType = other.getDataType();
  }

  public SegmentedAirspaceBoundary(TLcdDataType dataType) {
    // Accepts the unknown type or any type that the airspace type is assignable from; anything
    // else throws IllegalArgumentException.
    if (dataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.airspaceType.isAssignableFrom(dataType)) {
      throw new IllegalArgumentException(AisDataModel.airspaceType + " is not assignable from " + dataType);
    }
    this.dataType = dataType;
    this.path = new GeodesicLegShape();
  }

  @Override
  public void addLeg(AirspaceLeg aLeg) {
    path.addLeg(aLeg);
  }

  public void removeLeg(AirspaceLeg aLeg) {
    path.removeLeg(aLeg);
  }

  public void insertLeg(AirspaceLeg aLeg, int anIndex) {
    path.insertLeg(aLeg, anIndex);
  }

  @Override
  public void removeLegAt(int anIndex) {
    path.removeLegAt(anIndex);
  }

  public AirspaceLeg findLegByIndex(int aLegIndex) {
    AirspaceLeg result = null;

    // A linear scan that compares each leg's stored leg index, not its position, and returns the
    // first match or null; for example, with stored indexes 5, 7, 7, findLegByIndex(7) returns the
    // leg at position 1.
    for (int i = 0, legCount = getLegCount(); i < legCount; i++) {
      AirspaceLeg current = getAirspaceLeg(i);

      if (current.getLegIndex() == aLegIndex) {
        result = current;
        break;
      }
    }
    return result;
  }

  public AirspaceLeg getAirspaceLeg(int aLegIndex) {
    return (AirspaceLeg) getLeg(aLegIndex);
  }

  public int getAirspaceLegCount() {
    return getLegCount();
  }

  public boolean contains2D(ShapePoint aPoint) {
    return path.contains2D(aPoint);
  }

  public boolean contains2D(double aX, double aY) {
    return path.contains2D(aX, aY);
  }

  public boolean contains3D(ShapePoint aPoint) {
    return path.contains3D(aPoint);
  }

  public boolean contains3D(double aX, double aY, double aZ) {
    return path.contains3D(aX, aY, aZ);
  }

  /**
   * Clones the current instance.
   *
   * @return A clone of the current instance.
   */
  @Override
  @SuppressWarnings("all")
  public Object clone() {
    SegmentedAirspaceBoundary clone;
    try {
      // super.clone copies fields shallowly, so the path is cloned separately; without that,
      // adding or removing legs on the clone would change the original. The final dataType field
      // keeps the same reference.
      clone = (SegmentedAirspaceBoundary) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + this.getClass().getName());
    }
    clone.path = (GeodesicLegShape) this.path.clone();
    return clone;
  }

  @Override
  public boolean equals(Object aObject) {
    // Identity equality, kept consistent with identityHashCode below: a boundary is not equal to
    // its clone or to another boundary with the same legs.
    return aObject == this;
  }

  @Override
  public int hashCode() {
    return System.identityHashCode(this);
  }

  public ShapePoint getFocusPoint() {
    return path.getFocusPoint();
  }

  @Override
  public Bounds getBounds() {
    return path.getBounds();
  }

  public Leg getLeg(int aLegIndex) {
    return path.getLeg(aLegIndex);
  }

  public int getLegCount() {
    return path.getLegCount();
  }

  public int getOrientation() {
    return path.getOrientation();
  }

  public int getPointCount() {
    return path.getPointCount();
  }

  public ShapePoint getPoint(int aIndex) throws IndexOutOfBoundsException {
    return path.getPoint(aIndex);
  }

  public void invalidate() {
    path.invalidate();
  }

  public int getSegmentIndex(int aLegIndex) {
    return path.getLegIndex(aLegIndex);
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == SEGMENTS_PROPERTY) {
      // Each call returns a new SegmentList backed by this boundary; any other property is passed
      // to failGet.
      return new SegmentList(this);
    } else {
      return DataObjectUtil.failGet(aProperty);
    }
  }

  public Object getValue(String aPath) {
    return DataObjectPaths.getValue(this, aPath);
  }

  public void setValue(TLcdDataProperty aProperty, Object aNewValue) {
    DataObjectUtil.failSet(aProperty);
  }

  public void setValue(String aPath, Object aNewValue) {
    DataObjectPaths.setValue(this, aPath, aNewValue);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    // The segments property counts as present only when at least one leg exists, even though
    // getValue would still return an empty list; other properties defer to getValue.
    if (SEGMENTS_PROPERTY.equals(aProperty)) {
      return getLegCount() > 0;
    } else {
      return getValue(aProperty) != null;
    }
  }

  public boolean hasValue(String aPath) {
    return DataObjectPaths.hasValue(this, aPath);
  }

  public void setPath(DiscretizedGeoPath aPath) {
    // Only GeodesicLegShape paths are accepted, because the path field has that type.
    if (!(aPath instanceof GeodesicLegShape)) {
      throw new IllegalArgumentException("ALcdDiscretizedGeoPath should be an instance of TLcdDiscretizedLonLatGeoPath");
    }
    // Passing the current path does nothing. Otherwise the given path is emptied from its last leg
    // backwards, so the remaining indexes stay valid during removal. It is then filled with this
    // boundary's legs and adopted, so the caller's object becomes this boundary's live path.
    if (path != aPath) {
      // first, remove all legs of aPath, then copy this boundary's legs into it
      for (int i = aPath.getLegCount() - 1; i >= 0; i--) {
        aPath.removeLegAt(i);
      }
      for (int i = 0; i < path.getLegCount(); i++) {
        aPath.addLeg(path.getLeg(i));
      }
      // Use aPath as the new path
      path = (GeodesicLegShape) aPath;
    }
  }

  public ShapePoint getStartPoint() {
    return path.getStartPoint();
  }

  public ShapePoint getEndPoint() {
    return path.getEndPoint();
  }

  public double getStartTangent2D() {
    return path.getStartTangent2D();
  }

  public double getEndTangent2D() {
    return path.getEndTangent2D();
  }

  public double getTangent2D(double aParameter) {
    return path.getTangent2D(aParameter);
  }

  public double getLength2D(double aParameter1, double aParameter2) {
    return path.getLength2D(aParameter1, aParameter2);
  }

  public void computePointSFCT(double aParameter, MutablePoint aResult) {
    path.computePointSFCT(aParameter, aResult);
  }

  public String getInterpolation() {
    return path.getInterpolation();
  }

  public int getLineSegmentIntersectionCount(ShapePoint aLineStart, ShapePoint aLineEnd) {
    return path.getLineSegmentIntersectionCount(aLineStart, aLineEnd);
  }

  /**
   * Returns the live path, not a copy, so changes made to it change this boundary's legs and
   * geometry.
   */
  public DiscretizedGeoPath getPath() {
    return path;
  }
}
