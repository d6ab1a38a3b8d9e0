/*
 * Holds a waypoint's sequence number and active flag and exposes them, along with the point
 * itself, through the generic property accessors. The constructor fixes the data type once, and
 * the property-object overloads of getValue and setValue route three known properties to fields or
 * to the point and pass every other property to com.luciad.internal.a.b.c. The name-based
 * overloads delegate to com.luciad.internal.d.i.
 */
package com.luciad.ais.model.text;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.shape.b.x;

/**
 * This class can be used to represent a waypoint.
 */
public class WaypointBase extends com.luciad.ais.c.g implements Waypoint {

  private int sequenceNumber;
  private boolean active;

  private final TLcdDataType dataType;

  /**
   * Each constant is looked up by name on d_2.aZ once, when the class loads; getValue and setValue
   * match these exact instances with ==.
   */
  public static final TLcdDataProperty offsetProperty = d_2.aZ.getProperty("Offset");
  public static final TLcdDataProperty sequenceNumberProperty = d_2.aZ.getProperty("SequenceNumber");
  public static final TLcdDataProperty locationProperty = d_2.aZ.getProperty("location");

  /**
   * <p>Creates a Waypoint with <code>{@link com.luciad.datamodel.TLcdUnknownDataTypes#UNKNOWN_TYPE}</code> as data type.</p>
   *
   * @deprecated use {@link #WaypointBase(TLcdDataType)} instead.
   */
  @Deprecated
  public WaypointBase() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * <p>Creates a Waypoint with the given data type.</p>
   *
   * @param aDataType     The data type of the Waypoint on which this implementation is based.
   */
  public WaypointBase(TLcdDataType aDataType) {
    // UNKNOWN_TYPE skips the check; any other type for which d_2.aZ.isAssignableFrom returns false
    // throws before the field is assigned.
    if ((aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE) && !d_2.aZ.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(d_2.aZ + " is not assignable from " + aDataType);
    }

    this.dataType = aDataType;
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aDataProperty) {
    if (aDataProperty == locationProperty) {
      // A new wrapper around this waypoint is built on every call, so two calls never return the
      // same instance.
      return new com.luciad.internal.a.b.g(this);
    }
    if (aDataProperty == sequenceNumberProperty) {
      // The int here and the boolean below are autoboxed, so these branches never return null and
      // hasValue is true for all three known properties.
      return getSequenceNumber();
    }
    if (aDataProperty == offsetProperty) {
      return isActive();
    } else {
      return com.luciad.internal.a.b.c.k(aDataProperty);
    }
  }

  public Object getValue(String aPropertyName) {
    return com.luciad.internal.d.i.d(this, aPropertyName);
  }

  public void setValue(TLcdDataProperty aDataProperty, Object aValue) {
    if (aDataProperty == locationProperty) {
      a((x) aValue);
    } else if (aDataProperty == sequenceNumberProperty) {
      // A null value fails on unboxing with NullPointerException, and a value of another class
      // throws ClassCastException.
      setSequenceNumber((Integer) aValue);
    } else if (aDataProperty == offsetProperty) {
      setActive((Boolean) aValue);
    } else {
      com.luciad.internal.a.b.c.l(aDataProperty);
    }
  }

  public void setValue(String aPropertyName, Object aValue) {
    com.luciad.internal.d.i.b(this, aPropertyName, aValue);
  }

  public boolean hasValue(TLcdDataProperty aDataProperty) {
    return getValue(aDataProperty) != null;
  }

  public boolean hasValue(String aPropertyName) {
    return com.luciad.internal.d.i.e(this, aPropertyName);
  }

  public void setSequenceNumber(int aSequenceNumber) {
    this.sequenceNumber = aSequenceNumber;
  }

  public void setActive(boolean aActive) {
    this.active = aActive;
  }

  public int getSequenceNumber() {
    return this.sequenceNumber;
  }

  public boolean isActive() {
    return this.active;
  }
}
