package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPoint;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.DelegatingEditablePoint3D;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Default implementation of the ILcdNDB interface.
 */
public class TLcdNDB extends TLcdAISPoint implements ILcdEditableNDB {

  /**
   * The collocated DME is declared on the NDB type itself.
   */
  public static final TLcdDataProperty COLLOCATED_DME_PROPERTY = TLcdAISDataTypes.NDB.getDeclaredProperty("CollocatedDME");
  /**
   * The location is looked up on the Navaid type, not on NDB, so identity checks must use this
   * constant.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY = TLcdAISDataTypes.Navaid.getDeclaredProperty("location");

  private final TLcdDataType dataType;
  private ILcdDME collocatedDME;

  /**
   * Creates a new NDB based on the given NDB, taking over its data type.
   * The collocated DME is not copied.
   *
   * @param aNDB the NDB to start from.
   */
  public TLcdNDB(ILcdEditableNDB aNDB) {
    // Skips the data type check of the other constructor and takes over the type of aNDB as it is.
    super(aNDB);
    dataType = aNDB.getDataType();
  }

  /**
   * Creates a new NDB.
   *
   * @deprecated Use {@link TLcdNDB#TLcdNDB(TLcdDataType)} instead
   */
  @Deprecated
  public TLcdNDB() {
    this(TLcdUnknownDataTypes.UNKNOWN_TYPE);
  }

  /**
   * Creates a new NDB.
   *
   * @param aDataType the binding data type to use for this NDB. Pass in {@link TLcdUnknownDataTypes#UNKNOWN_TYPE} when unknown
   * @throws IllegalArgumentException when the provided data type cannot be resolved to NDB, unless it's the unknown data type.
   */
  public TLcdNDB(TLcdDataType aDataType) {
    // The unknown type is always accepted; any other type must be NDB or a type derived from it.
    if (aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.NDB.isAssignableFrom(aDataType)) {
      throw new IllegalArgumentException(TLcdAISDataTypes.NDB + " is not assignable from " + aDataType);
    }
    this.dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue(TLcdDataProperty aProperty) {
    if (aProperty == COLLOCATED_DME_PROPERTY) {
      return getCollocatedDME();
    } else if(aProperty == LOCATION_PROPERTY) {
      // A new object is created on every call, so hasValue is always true for the location.
      return new DelegatingEditablePoint3D(this);
    }
    return TLinAISDataObject.getIllegalValue(aProperty);
  }

  @Override
  public Object getValue(String aPropertyName) {
    return TLinDataObjectHelper.getValue(this, aPropertyName);
  }

  @Override
  public void setValue(TLcdDataProperty aProperty, Object aValue) {
    if (aProperty == COLLOCATED_DME_PROPERTY) {
      setCollocatedDME((ILcdDME) aValue);
      // Each branch returns so the illegal-value handler runs only for unmatched properties.
      return;
    } else if (aProperty == LOCATION_PROPERTY) {
      setLocation((ILcd3DEditablePoint) aValue);
      return;
    }
    TLinAISDataObject.setIllegalValue(aProperty);
  }

  @Override
  public void setValue(String aPropertyName, Object aValue) {
    TLinDataObjectHelper.setValue(this, aPropertyName, aValue);
  }


  @Override
  public ILcdDME getCollocatedDME() {
    return collocatedDME;
  }

  @Override
  public void setCollocatedDME(ILcdDME aDME) {
    // Stored as given; passing null clears it and makes hasValue false for the collocated DME
    // property.
    this.collocatedDME = aDME;
  }

  @Override
  public boolean hasValue(TLcdDataProperty aProperty) {
    return getValue(aProperty) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue(this, aPropertyName);
  }
}
