/*
 * Represents a military training route point as an AIS point tagged with a data type. It exposes
 * only the location property through the generic data-object accessors. getValue wraps this point
 * for location; setValue writes location back through setLocation. Any other property goes to the
 * illegal-value helpers. The name-based overloads resolve the name through TLinDataObjectHelper,
 * which then calls the property-based methods.
 */
package com.luciad.ais.model.route;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPoint;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.DelegatingEditablePoint3D;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

public class TLcdMilitaryTrainingRoutePoint extends TLcdAISPoint implements ILcdEditableMilitaryTrainingRoutePoint {

  /**
   * The property is looked up on the RoutePoint type, and the accessors below compare against it
   * by identity.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY = TLcdAISDataTypes.RoutePoint.getDeclaredProperty("location");

  private final TLcdDataType dataType;

  /**
   * @deprecated Use {@link #TLcdMilitaryTrainingRoutePoint(com.luciad.datamodel.TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdMilitaryTrainingRoutePoint() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new TLcdMilitaryTrainingRoutePoint that is a copy of the given training route point.
   * @param aPoint the training route point to copy.
   */
  public TLcdMilitaryTrainingRoutePoint(TLcdMilitaryTrainingRoutePoint aPoint) {
    super(aPoint);
    this.dataType = aPoint.getDataType();
  }

  public TLcdMilitaryTrainingRoutePoint(TLcdDataType aDataType) {
    // UNKNOWN_TYPE, which the deprecated constructor uses, is accepted alongside any subtype of
    // MilitaryTrainingRoutePoint.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !TLcdAISDataTypes.MilitaryTrainingRoutePoint.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.MilitaryTrainingRoutePoint + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == LOCATION_PROPERTY) {
      // A new wrapper around this point is returned on each call, so two calls give different
      // objects for the same location.
      return new DelegatingEditablePoint3D(this);
    } else {
      return TLinAISDataObject.getIllegalValue(aProperty);
    }
  }

  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == LOCATION_PROPERTY) {
      // The value must be an ILcd3DEditablePoint; any other type throws ClassCastException here.
      setLocation((ILcd3DEditablePoint) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    // For location this is true, since getValue always builds a non-null wrapper.
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
