/*
 * Wraps a RouteShape delegate, created as a GeodesicLegShape, and exposes it both as a route shape
 * and as a data object. Every geometry call and leg change is forwarded to the delegate. On the
 * data-object side only the SEGMENTS property is answered, with a LegList view that reads and
 * edits the same delegate. The data type is fixed at construction and checked against
 * parachuteJumpAreaType. clone copies the delegate, while the copy constructor shares it.
 */
package com.luciad.ais.model.bounds;

import com.luciad.ais.model.AisDataModel;
import com.luciad.ais.route.GeodesicLegShape;
import com.luciad.ais.route.RouteShape;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataObjectSupport;
import com.luciad.shape.D;
import com.luciad.shape.b.x;

/**
 * A data object representing a route shape.
 */
public class RouteData implements MutableRoute {

  /**
   * Compared by identity in getValue, so only this exact property instance yields the leg list.
   */
  public static final TLcdDataProperty SEGMENTS = AisDataModel.parachuteJumpAreaType.getDeclaredProperty("Segments");

  private final TLcdDataType dataType;
  /**
   * Not final so that clone can give the copy its own delegate.
   */
  private RouteShape delegate;

  /**
   * @deprecated Use {@link #RouteData(TLcdDataType)} instead
   */
  @Deprecated
  public RouteData() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * The copy points at the same delegate object as aRouteData, so legs added or removed on either
   * route show up on both; clone gives separate legs.
   */
  public RouteData(RouteData aRouteData) {
    delegate = aRouteData.delegate;
    dataType = aRouteData.getDataType();
  }

  public RouteData(TLcdDataType aDataType) {
    // Accepts UNKNOWN_TYPE or any type for which parachuteJumpAreaType.isAssignableFrom is true;
    // anything else is rejected before a delegate is created.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !AisDataModel.parachuteJumpAreaType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(AisDataModel.parachuteJumpAreaType + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
    delegate = new GeodesicLegShape();
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == SEGMENTS) {
      // A fresh view is built on each call, but every view edits this route's delegate.
      return new LegList(this);
    } else {
      return DataObjectUtil.failGet(aProperty);
    }
  }

  @Override
  public Object getValue(String aPropertyName) {
    return DataObjectSupport.getValueByName(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    DataObjectUtil.failSet(aProperty);
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    DataObjectSupport.setValueByName(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    if (SEGMENTS.equals(aProperty)) {
      // Counts legs rather than calling getValue, which would return a non-null LegList even for
      // an empty route.
      return getLegCount() > 0;
    } else {
      return getValue(aProperty) != null;
    }
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return DataObjectSupport.hasValueByName(this, aPropertyName);
  }

  @Override
  public Leg findLeg(int aIndex) {
    // Linear scan in leg order that returns the first leg whose own index matches. For legs with
    // indices 5, 7, 7, a search for 7 returns the second leg and a search for 3 returns null.
    Leg result = null;
    for (int i = 0, im = getLegCount(); i < im; ++i) {
      // The cast assumes every leg in the delegate is a bounds Leg, which holds for legs added
      // through addLeg.
      Leg leg = (Leg) getLeg(i);
      if (leg.getIndex() == aIndex) {
        result = leg;
        break;
      }
    }
    return result;
  }

  @Override
  public void addLeg(Leg aLeg) {
    delegate.addLeg(aLeg);
  }

  public void removeLeg(Leg aLeg) {
    delegate.removeLeg(aLeg);
  }

  @Override
  public boolean contains2D(double aCP1, double aCP2) {
    return delegate.contains2D(aCP1, aCP2);
  }

  @Override
  public boolean contains2D(D aShapePoint) {
    return delegate.contains2D(aShapePoint);
  }

  @Override
  public boolean contains3D(double aCP1, double aCP2, double aCP3) {
    return delegate.contains3D(aCP1, aCP2, aCP3);
  }

  @Override
  public boolean contains3D(D aShapePoint) {
    return delegate.contains3D(aShapePoint);
  }

  @Override
  public Object clone() {
    try {
      // Object.clone is shallow, so the delegate is cloned too: the clone gets its own legs. The
      // checked exception becomes an InternalError.
      RouteData clone = (RouteData) super.clone();
      clone.delegate = (RouteShape) delegate.clone();
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  @Override
  public D getFocusPoint() {
    return delegate.getFocusPoint();
  }

  @Override
  public com.luciad.shape.i getBounds() {
    return delegate.getBounds();
  }

  @Override
  public com.luciad.ais.route.Leg getLeg(int aIndex) {
    return delegate.getLeg(aIndex);
  }

  @Override
  public int getLegCount() {
    return delegate.getLegCount();
  }

  @Override
  public int getOrientation() {
    return delegate.getOrientation();
  }

  @Override
  public int getPointCount() {
    return delegate.getPointCount();
  }

  @Override
  public D getPoint(int index) throws IndexOutOfBoundsException {
    return delegate.getPoint(index);
  }

  @Override
  public D getStartPoint() {
    return delegate.getStartPoint();
  }

  @Override
  public D getEndPoint() {
    return delegate.getEndPoint();
  }

  @Override
  public double getStartTangent2D() {
    return delegate.getStartTangent2D();
  }

  @Override
  public double getEndTangent2D() {
    return delegate.getEndTangent2D();
  }

  @Override
  public double getTangent2D(double aT) {
    return delegate.getTangent2D(aT);
  }

  @Override
  public double getLength2D(double aT0, double aT1) {
    return delegate.getLength2D(aT0, aT1);
  }

  @Override
  public void computePointSFCT(double aS, x aResultPoint) {
    delegate.computePointSFCT(aS, aResultPoint);
  }

  @Override
  public String getInterpolation() {
    return delegate.getInterpolation();
  }

  /**
   * Casts the delegate to GeodesicLegShape, the class the type constructor creates; a delegate of
   * another class would make this throw ClassCastException.
   */
  public void invalidate() {
    ((GeodesicLegShape) delegate).invalidate();
  }

  @Override
  public int getLineSegmentIntersectionCount(D aStartPoint, D aEndPoint) {
    return delegate.getLineSegmentIntersectionCount(aStartPoint, aEndPoint);
  }

}
