package com.luciad.ais.model.geoborder;

import com.luciad.ais.route.i;
import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.shape.b.A;

/**
 * A shape data object whose geometry property is the object itself.
 */
public class TLcdGeoborder extends i implements ILcdGeoborder {

  /**
   * The single geometry property, whose value is always this object.
   */
  public static final TLcdDataProperty hO = d_2.aK.getDeclaredProperty("geometry");

  private final TLcdDataType hP;

  /**
   * Create a new TLcdGeoborder.
   * @deprecated Use {@link #TLcdGeoborder(com.luciad.datamodel.TLcdDataType)} instead.
   */
  @Deprecated
  public TLcdGeoborder() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   *  Create a new TLcdGeoborder with the given data type.
   * @param dataType The data type to use
   */
  public TLcdGeoborder(TLcdDataType dataType) {
    // The unknown type is accepted for the deprecated no-argument constructor. Any other type must
    // extend d_2.aK.
    if (dataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !d_2.aK.isAssignableFrom(dataType)) {
      throw new IllegalArgumentException(d_2.aK + " is not assignable from " + dataType);
    }
    this.hP = dataType;
  }


  @Override
  public TLcdDataType getDataType() {
    return hP;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    // Compared by identity, so only this exact property instance maps to the shape itself.
    if (aProperty == hO) {
      return this;
    } else {
      // This class holds no other values; subclasses such as TLcdFeaturedGeoborder override this to keep them.
      return com.luciad.internal.a.b.c.k(aProperty);
    }
  }

  @Override
  public Object getValue(String aPropertyName) {
    return com.luciad.internal.d.i.d(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == hO) {
      // The value is handed to a(A). A value of another type fails the cast.
      a((A) aValue);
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
