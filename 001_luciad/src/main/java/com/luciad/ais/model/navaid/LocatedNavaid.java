package com.luciad.ais.model.navaid;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

public class LocatedNavaid extends com.luciad.ais.c.g implements LocatedProvider {

  /**
   * getValue and setValue match LOCATION by identity, so only this exact instance reaches the
   * location.
   */
  public static final TLcdDataProperty LOCATION = d_2.aT.getDeclaredProperty("location");

  private final TLcdDataType dataType;

  /**
   * Constructs a located navaid from the specified data type, which must be unknown or assignable to the expected type.
   */
  public LocatedNavaid(TLcdDataType aDataType) {
    // The unknown type is accepted, so the deprecated no-argument constructor does not throw.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !d_2.aT.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(d_2.aT + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  /**
   * Creates a new copy of the specified navaid shape.
   *
   * @param aNavaidShape the navaid shape to copy
   */
  public LocatedNavaid(LocatedNavaid aNavaidShape) {
    super(aNavaidShape);
    // Only the data type is copied here; everything else is left to the superclass copy.
    dataType = aNavaidShape.getDataType();
  }

  /**
   * Constructs a located navaid with an unknown data type.
   */
  @Deprecated
  public LocatedNavaid() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == LOCATION) {
      // A new wrapper is returned on every call, so hasValue(LOCATION) is always true.
      return new com.luciad.internal.a.b.g(this);
    } else {
      return com.luciad.internal.a.b.c.k(aProperty);
    }
  }

  @Override
  public Object getValue(String aPropertyName) {
    return com.luciad.internal.d.i.d(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == LOCATION) {
      // A value that is not an x throws ClassCastException.
      a((com.luciad.shape.b.x) aValue);
    } else {
      com.luciad.internal.a.b.c.l(aProperty);
    }
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    com.luciad.internal.d.i.b(this, aPropertyName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return com.luciad.internal.d.i.e(this, aPropertyName);
  }
}
