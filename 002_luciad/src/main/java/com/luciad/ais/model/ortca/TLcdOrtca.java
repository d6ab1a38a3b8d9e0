/*
 * A polygon that is also a data object, whose only readable and writable property here is its
 * geometry, which is the object itself. The data type is fixed at construction and must be the
 * Ortca type, a subtype of it, or the unknown type. Access by name is resolved through the data
 * object helper to the property overloads.
 */
package com.luciad.ais.model.ortca;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPolygon;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.shape3D.ILcd3DEditablePolygon;

/**
 * Basic ORTCA.
 */
public class TLcdOrtca extends TLcdAISPolygon implements ILcdEditableOrtca {

  /**
   * Compared by identity in getValue and setValue, so only this exact property instance matches.
   */
  public static final TLcdDataProperty GEOMETRY_PROPERTY = TLcdAISDataTypes.Ortca.getDeclaredProperty("geometry");

  private final TLcdDataType dataType;

  /**
   * @deprecated Use {@link #TLcdOrtca(com.luciad.datamodel.TLcdDataType)} instead.
   */
  public TLcdOrtca() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public TLcdOrtca(TLcdDataType aDataType) {
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.Ortca.isAssignableFrom(aDataType)) {
      // Thrown for a type that is neither unknown nor Ortca or a subtype of it.
      throw new IllegalArgumentException(TLcdAISDataTypes.Ortca + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == GEOMETRY_PROPERTY) {
      // The ORTCA itself is its geometry, so this value is never null.
      return this;
    } else {
      return TLinAISDataObject.getIllegalValue(aProperty);
    }
  }

  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    // The geometry replaces the polygon; no other property is written here. Subclasses route their
    // own properties before calling this.
    if (aProperty == GEOMETRY_PROPERTY) {
      // A value that is not an ILcd3DEditablePolygon fails here with ClassCastException.
      set3DEditablePolygon((ILcd3DEditablePolygon) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    // True for the geometry property, since getValue returns the object itself.
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
