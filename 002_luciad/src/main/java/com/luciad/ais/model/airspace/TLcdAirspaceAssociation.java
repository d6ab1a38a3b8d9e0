/*
 * Holds one link from an airspace to another airspace: the associated airspace, the kind of
 * association and a sequence number, kept in plain mutable fields with no validation. Besides
 * typed getters and setters, it exposes the same three values through the generic data-object API.
 * There, getValue and setValue match a property against the three constants and route to the typed
 * accessors, while the string-keyed overloads go through a helper that resolves the name and calls
 * back into this object.
 */
package com.luciad.ais.model.airspace;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.type.TLcdAirspaceAssociationType;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;

/**
 * <p>Basic implementation of the interface
 * {@link com.luciad.ais.model.airspace.ILcdEditableAirspaceAssociation}.</p>
 */
public class TLcdAirspaceAssociation implements ILcdEditableAirspaceAssociation {

  /**
   * The airspace which is associated to the airspace we're defining the association for.
   */
  private ILcdGenericAirspace airspace = null;

  /**
   * The type of the association.
   */
  private TLcdAirspaceAssociationType associationType = null;

  /**
   * The sequence number
   */
  private int sequenceNumber;

  /**
   * Assigned only in the constructor: either the unknown type or a type that AirspaceAssociation
   * is assignable from.
   */
  private TLcdDataType dataType;

  /**
   * Creates a new <code>TLcdAirspaceAssociation</code> with null data fields.
   */
  @Deprecated
  public TLcdAirspaceAssociation() {
    // Passes the unknown type, which the main constructor accepts without the assignability check.
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  public TLcdAirspaceAssociation(TLcdDataType aDataType) {
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
        !(TLcdAISDataTypes.AirspaceAssociation.isAssignableFrom(aDataType))) {
      throw new IllegalArgumentException(TLcdAISDataTypes.AirspaceAssociation + " is not assignable from " + aDataType);
    }
    dataType = aDataType;
  }

  // Implementations for ILcdEditableAirspaceAssociation.

  public ILcdGenericAirspace getAirspace() {
    return airspace;
  }

  public TLcdAirspaceAssociationType getAssociationType() {
    return associationType;
  }

  public int getSequenceNumber() {
    return sequenceNumber;
  }

  public void setAirspace (ILcdGenericAirspace aAirspace) {
    airspace = aAirspace;
  }

  public void setAssociationType (TLcdAirspaceAssociationType aAssociationType) {
    associationType = aAssociationType;
  }

  public void setSequenceNumber (int aSequenceNumber) {
    sequenceNumber = aSequenceNumber;
  }

  public Object clone() {
    try {
      // Object.clone copies fields shallowly, so the clone shares the airspace and association
      // type instances with this object.
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }

  public TLcdDataType getDataType() {
    return dataType;
  }

  // Own constant data properties.

  /** Data property for an airspace */
  public static final TLcdDataProperty AIRSPACE_PROPERTY = TLcdAISDataTypes.AirspaceAssociation.getDeclaredProperty("Airspace");
  /** Data property for an airspace association type */
  public static final TLcdDataProperty AIRSPACE_ASSOCIATION_TYPE_PROPERTY = TLcdAISDataTypes.AirspaceAssociation.getDeclaredProperty("AirspaceAssociationType");
  /** Data property for a sequence number */
  public static final TLcdDataProperty SEQUENCE_NUMBER_PROPERTY = TLcdAISDataTypes.AirspaceAssociation.getDeclaredProperty("SequenceNumber");

  public Object getValue(TLcdDataProperty aProperty) {
    // Properties are compared by reference against the three constants, so an equal but distinct
    // property instance falls through to the illegal-value branch.
    if (aProperty == AIRSPACE_ASSOCIATION_TYPE_PROPERTY) {
      return getAssociationType();
    } else if (aProperty == AIRSPACE_PROPERTY) {
      return getAirspace();
    } else if (aProperty == SEQUENCE_NUMBER_PROPERTY) {
      return getSequenceNumber();
    } else {
      return TLinAISDataObject.getIllegalValue(aProperty);
    }
  }

  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == AIRSPACE_ASSOCIATION_TYPE_PROPERTY) {
      setAssociationType((TLcdAirspaceAssociationType) aValue);
    } else if (aProperty == AIRSPACE_PROPERTY) {
      setAirspace((ILcdGenericAirspace) aValue);
    } else if (aProperty == SEQUENCE_NUMBER_PROPERTY) {
      // Unboxes the value, so a null value throws NullPointerException and a non-Integer value
      // throws ClassCastException, as wrong types do in the other casts.
      setSequenceNumber((Integer) aValue);
    } else {
      TLinAISDataObject.setIllegalValue(aProperty);
    }
  }

  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }

  public boolean hasValue(TLcdDataProperty aProperty) {
    // The sequence number comes back boxed, so hasValue is true for it even if it was never set;
    // the airspace and association type report false while null.
    return getValue(aProperty) != null;
  }

  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }

}
