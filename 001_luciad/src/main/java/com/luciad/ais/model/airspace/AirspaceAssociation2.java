/*
 * Holds one airspace association: a border geometry, a composition type and an integer order. They
 * can be read and written through typed getters and setters, or through the generic data-property
 * API keyed on the three static properties below. getValue, setValue and hasValue pick a field by
 * comparing the property by reference and hand any other property to the DataObjectUtil failure
 * helpers. The name-based overloads go through DataPropertyAccess.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.model.airspace.type.CompositionType;
import com.luciad.ais.model.AisDataModel;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.adapter.DataObjectUtil;
import com.luciad.internal.datamodel.DataPropertyAccess;

public class AirspaceAssociation2
    implements EditableAirspaceAssociation {
  /**
   * Looked up once when the class loads; the property methods use ==, so only these exact
   * instances are recognised.
   */
  public static final TLcdDataProperty airspaceProperty = AisDataModel.airspaceAssociationType.getDeclaredProperty("Airspace");
  public static final TLcdDataProperty associationTypeProperty = AisDataModel.airspaceAssociationType.getDeclaredProperty("AirspaceAssociationType");
  public static final TLcdDataProperty sequenceNumberProperty = AisDataModel.airspaceAssociationType.getDeclaredProperty("SequenceNumber");

  private AirspaceGeometry border = null;
  private CompositionType type = null;
  /**
   * Starts at 0; SequenceComparator orders associations inside an AssociationAirspace by this
   * value.
   */
  private int order;
  private TLcdDataType dataType;

  /**
   * Construct a new instance.
   *
   * @deprecated Replaced by {@link #AirspaceAssociation2(TLcdDataType)}.
   */
  @Deprecated
  public AirspaceAssociation2() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * UNKNOWN_TYPE is accepted without a check; any other type must be the association type or a
   * subtype of it, otherwise IllegalArgumentException is thrown.
   */
  public AirspaceAssociation2(TLcdDataType aDataType) {
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !AisDataModel.airspaceAssociationType.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(AisDataModel.airspaceAssociationType + " is not assignable from " + aDataType);
    }
    dataType = aDataType;
  }

  @Override
  public AirspaceGeometry getBorder() {
    return border;
  }

  @Override
  public CompositionType getType() {
    return type;
  }

  @Override
  public int getOrder() {
    return order;
  }

  @Override
  public void setBorder(AirspaceGeometry aBorder) {
    border = aBorder;
  }

  @Override
  public void setType(CompositionType aType) {
    type = aType;
  }

  @Override
  public void setOrder(int aNumber) {
    order = aNumber;
  }

  @Override
  public Object clone() {
    try {
      // Object.clone copies field references, so the copy shares its border and type objects with
      // this instance.
      return super.clone();
    } catch (CloneNotSupportedException cnse) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == associationTypeProperty) {
      return getType();
    }
    if (aProperty == airspaceProperty) {
      return getBorder();
    }
    if (aProperty == sequenceNumberProperty) {
      // The int is boxed to an Integer here.
      return getOrder();
    }
    return DataObjectUtil.failGet(aProperty);
  }

  @Override
  public Object getValue(String aName) {
    return DataPropertyAccess.getValueByName(this, aName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == associationTypeProperty) {
      setType((CompositionType) aValue);
      return;
    }
    if (aProperty == airspaceProperty) {
      setBorder((AirspaceGeometry) aValue);
      return;
    }
    if (aProperty == sequenceNumberProperty) {
      // The value must be an Integer: a null value fails with NullPointerException when unboxed,
      // and another type fails with ClassCastException.
      setOrder((Integer) aValue);
      return;
    }
    DataObjectUtil.failSet(aProperty);
  }

  @Override
  public void setValue(String aName, Object aValue) {
    DataPropertyAccess.setValueByName(this, aName, aValue);
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    // For the sequence number this is always true, since the boxed order is never null.
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aName) {
    return DataPropertyAccess.hasValueByName(this, aName);
  }

}
