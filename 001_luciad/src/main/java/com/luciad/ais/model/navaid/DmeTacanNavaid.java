/*
 * Navaid data object that holds a collocated DME station and a TACAN provider in fields, and
 * exposes them and its location through typed property access. getValue and setValue pick one of
 * three declared property constants by reference identity. Any other property is handed to a
 * shared internal helper. Access by property name goes through a separate helper that receives
 * this object. The data type is checked once in the constructor and stays fixed afterwards.
 */
package com.luciad.ais.model.navaid;

import com.luciad.ais.model.d_2;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

public class DmeTacanNavaid extends com.luciad.ais.c.g implements DmeTacanProvider {

  /**
   * These constants are looked up once, at class load. Dispatch compares properties with ==, so
   * callers must pass these exact instances and not equal copies.
   */
  public static final TLcdDataProperty COLLOCATED_DME = d_2.aB.getDeclaredProperty("CollocatedDME");
  public static final TLcdDataProperty COLLOCATED_TACAN = d_2.aB.getDeclaredProperty("CollocatedTACAN");
  public static final TLcdDataProperty LOCATION = d_2.aW.getDeclaredProperty("location");

  private final TLcdDataType dataType;
  private DmeStation dme;
  private TacanProvider tacan;

  /**
   * Constructs a navaid from the specified data type, which must be unknown or assignable to the expected navaid type.
   */
  public DmeTacanNavaid(TLcdDataType aDataType) {
    // The unknown type is accepted as a wildcard. Any other type must be the expected navaid type
    // or a subtype, or construction fails with IllegalArgumentException.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !d_2.aB.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(d_2.aB + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  /**
   * Creates a new copy of the specified navaid shape.
   *
   * @param aNavaidShape the navaid shape to copy
   */
  public DmeTacanNavaid(DmeTacanNavaid aNavaidShape) {
    super(aNavaidShape);
    dataType = aNavaidShape.getDataType();
    setDme(aNavaidShape.getCollocatedDme());
    // getFrequency returns the TACAN field, so this copies the source's TACAN provider.
    setTacan(aNavaidShape.getFrequency());
  }

  /**
   * Constructs a navaid with an unknown data type.
   */
  @Deprecated
  public DmeTacanNavaid() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == COLLOCATED_DME) {
      return getCollocatedDme();
    } else if (aProperty == COLLOCATED_TACAN) {
      return getFrequency();
    } else if (aProperty == LOCATION) {
      // A new wrapper around this navaid is built on every call, so the result is never null.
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
    if (aProperty == COLLOCATED_DME) {
      // A value of another type makes this cast throw ClassCastException. A null value passes the
      // cast and clears the field.
      setDme((DmeStation) aValue);
    } else if (aProperty == COLLOCATED_TACAN) {
      setTacan((TacanProvider) aValue);
    } else if (aProperty == LOCATION) {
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
  public DmeStation getCollocatedDme() {
    return dme;
  }

  @Override
  public TacanProvider getFrequency() {
    return tacan;
  }

  @Override
  public void setDme(DmeStation aLocation) {
    dme = aLocation;
  }

  @Override
  public void setTacan(TacanProvider aFrequency) {
    tacan = aFrequency;
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // For LOCATION this is always true. For the two collocated properties it is true only after a
    // non-null value has been set.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return com.luciad.internal.d.i.e(this, aPropertyName);
  }
}
