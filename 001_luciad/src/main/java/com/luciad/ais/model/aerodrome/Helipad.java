/*
 * Models a helipad whose outline is a geodesic leg polyline and whose category, width and length
 * are plain fields. All shape, curve and leg calls are passed on to that polyline, so bounds,
 * containment and points follow the legs that were added. Property-based access maps the
 * helipadType properties onto the fields, and the geometry property returns the helipad itself.
 * Name-based access goes through DataObjectSupport. The data type is fixed at construction and,
 * unless it is the unknown type, is checked against helipadType.
 */
package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.model.airfield.HelipadType;
import com.luciad.ais.route.GeodesicLegShape;
import com.luciad.ais.route.Leg;
import com.luciad.ais.route.LegPolyline;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Represents a helipad at an aerodrome.
 * This is a possible implementation of {@link MutableRunway} extracting runway information
 * for helipads.
 */
@SuppressWarnings({"deprecation"})
public class Helipad implements MutableRunway {

  // Resolved from helipadType when the class loads; getValue and setValue compare against these
  // constants by identity.
  public static final TLcdDataProperty HELIPAD_TYPE = AisDataModel.helipadType.getProperty("HelipadType");
  public static final TLcdDataProperty WIDTH = AisDataModel.helipadType.getProperty("Width");
  public static final TLcdDataProperty LENGTH = AisDataModel.helipadType.getProperty("Length");
  public static final TLcdDataProperty GEOMETRY = AisDataModel.helipadType.getProperty("geometry");

  // Private members
  private final LegPolyline legs; // The pad itself
  // Returned as the runway category; null until set.
  private HelipadType helipadPosition;
  private double fWidth; // The width of the pad
  private double length; // The length of the pad
  // Fixed per instance; the copy constructor reuses the source's type.
  private final TLcdDataType dataType;

  /**
   * Creates a new helipad.
   * @deprecated use {@link #Helipad(TLcdDataType)}
   */
  @Deprecated
  public Helipad() {
    // No type check happens here: the deprecated path always uses the unknown type.
    this.legs = new GeodesicLegShape();
    dataType = TLcdUnknownDataTypes.UNKNOWN_TYPE;
  }

  /**
   * Creates a new helipad using the data from the specified one
   * @param aHelipad the data to be used in the new instance
   */
  public Helipad(Helipad aHelipad) {
    // The copy gets its own leg polyline holding the legs of aHelipad, so legs added or removed on
    // one do not show up on the other.
    this.legs = new GeodesicLegShape();
    // The Leg objects themselves are shared with aHelipad; only the polyline holding them is new.
    for (int i = 0; i < aHelipad.getLegCount(); i++) {
      this.legs.addLeg(aHelipad.getLeg(i));
    }
    // The type is taken over without the check that the typed constructor performs.
    this.dataType = aHelipad.getDataType();
    setRunwayCategory(aHelipad.getRunwayCategory());
    setWidth(aHelipad.getWidth());
    setLength(aHelipad.getLength());
  }

  /**
   * Creates a new helipad.
   * @param aDataType should extend the helipad data type.
   */
  public Helipad(TLcdDataType aDataType) {
    // Accepts the unknown type or any type that helipadType is assignable from; anything else
    // fails before any field is set.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !AisDataModel.helipadType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException("Type " + aDataType + " is not an extension of " + AisDataModel.helipadType);
    }
    this.legs = new GeodesicLegShape();
    this.dataType = aDataType;
  }

  // Helipad properties

  public HelipadType getRunwayCategory() {
    return helipadPosition;
  }

  public double getWidth() {
    return fWidth;
  }

  public double getLength() {
    return length;
  }

  public void setRunwayCategory(HelipadType aHelipadPosition) {
    this.helipadPosition = aHelipadPosition;
  }

  public void setWidth(double aWidth) {
    // No range check here, unlike Runway.setWidth, so a negative width is stored as given.
    this.fWidth = aWidth;
  }

  public void setLength(double aLength) {
    this.length = aLength;
  }

  // Legs, delegated to the pad shape

  public int getLegCount() {
    return legs.getLegCount();
  }

  public Leg getLeg(int aInt) {
    return legs.getLeg(aInt);
  }

  public void addLeg(Leg l) {
    legs.addLeg(l);
  }

  public void insertLeg(Leg aLeg, int i) {
    legs.insertLeg(aLeg, i);
  }

  public void removeLeg(int aI) {
    legs.removeLeg(aI);
  }

  // Shape, delegated to the pad shape

  public ILcdBounds getBounds() {
    return legs.getBounds();
  }

  public ILcdPoint getFocusPoint() {
    return legs.getFocusPoint();
  }

  public boolean contains2D(ILcdPoint aPoint) {
    return legs.contains2D(aPoint);
  }

  public boolean contains2D(double aX, double aY) {
    return legs.contains2D(aX, aY);
  }

  public boolean contains3D(ILcdPoint aPoint) {
    return legs.contains3D(aPoint);
  }

  public boolean contains3D(double aX, double aY, double aZ) {
    return legs.contains3D(aX, aY, aZ);
  }

  // Implementations: Object

  public Object clone() {
    try {
      // Object.clone copies the fields only, so the clone shares the same final legs polyline:
      // adding a leg to one changes the shape of the other.
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  public int getOrientation() {
    return legs.getOrientation();
  }

  public int getPointCount() {
    return legs.getPointCount();
  }

  public ILcdPoint getPoint(int aIndex) throws IndexOutOfBoundsException {
    return legs.getPoint(aIndex);
  }

  // The cast always holds, since every constructor assigns a GeodesicLegShape to legs.
  public void invalidate() {
    ((GeodesicLegShape) legs).invalidate();
  }


  // Implementations: ILcdDataObject

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == GEOMETRY) {
      // The helipad serves as its own geometry because it implements the shape and curve methods.
      return this;
    } else if (aProperty == HELIPAD_TYPE) {
      return getRunwayCategory();
    } else if (aProperty == WIDTH) {
      // Width and length come back as boxed doubles and are never null, so hasValue reports them
      // as present even when unset (0.0).
      return getWidth();
    } else if (aProperty == LENGTH) {
      return getLength();
    } else {
      return DataObjectUtil.failGet(aProperty);
    }
  }

  public Object getValue(String aProperty) {
    return DataObjectSupport.getValueByName(this, aProperty);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == GEOMETRY) {
      // The geometry can only change through the leg methods.
      throw new IllegalArgumentException("Can't set geopath");
    } else if (aProperty == HELIPAD_TYPE) {
      setRunwayCategory((HelipadType) aValue);
    } else if (aProperty == WIDTH) {
      // Needs a Double: a null value fails on unboxing, and any other Number type fails the cast.
      setWidth((Double) aValue);
    } else if (aProperty == LENGTH) {
      setLength((Double) aValue);
    } else {
      DataObjectUtil.failSet(aProperty);
    }
  }

  public void setValue(String aProperty, Object aValue) {
    DataObjectSupport.setValueByName(this, aProperty, aValue);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    // A property counts as present when its value is non-null; for GEOMETRY this always holds.
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aProperty) {
    return DataObjectSupport.hasValueByName(this, aProperty);
  }

  // Curve, delegated to the pad shape

  public ILcdPoint getStartPoint() {
    return legs.getStartPoint();
  }

  public ILcdPoint getEndPoint() {
    return legs.getEndPoint();
  }

  public double getStartTangent2D() {
    return legs.getStartTangent2D();
  }

  public double getEndTangent2D() {
    return legs.getEndTangent2D();
  }

  public double getTangent2D(double aCurvilinearDistance) {
    return legs.getTangent2D(aCurvilinearDistance);
  }

  public double getLength2D(double aCDStart, double aCDEnd) {
    return legs.getLength2D(aCDStart, aCDEnd);
  }

  public void computePointSFCT(double aCurvilinearDistance, ILcd3DEditablePoint aResult) {
    legs.computePointSFCT(aCurvilinearDistance, aResult);
  }

  public String getInterpolation() {
    return legs.getInterpolation();
  }

  public int getLineSegmentIntersectionCount(ILcdPoint aPointA, ILcdPoint aPointB) {
    return legs.getLineSegmentIntersectionCount(aPointA, aPointB);
  }

}
