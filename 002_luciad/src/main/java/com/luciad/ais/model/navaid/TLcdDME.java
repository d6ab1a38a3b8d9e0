package com.luciad.ais.model.navaid;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.shape.TLcdAISPoint;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.ais.model.TLinAISDataObject;
import com.luciad.internal.ais.model.DelegatingEditablePoint3D;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Basic implementation of a DME.
 * Instances of this class represent a distance measuring equipment.
 *
 */
public class TLcdDME extends TLcdAISPoint implements ILcdEditableDME {

  /**
   * Property for obtaining the collocated VOR.
   */
  public static final TLcdDataProperty COLLOCATED_VOR_PROPERTY = TLcdAISDataTypes.DME.getDeclaredProperty( "CollocatedVOR" );

  /**
   * Property for obtaining the collocated NDB.
   */
  public static final TLcdDataProperty COLLOCATED_NDB_PROPERTY = TLcdAISDataTypes.DME.getDeclaredProperty( "CollocatedNDB" );

  /**
   * The location property of a navaid.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY = TLcdAISDataTypes.Navaid.getDeclaredProperty("location");

  /**
   * These are plain references, so the copy constructor makes both DMEs point at the same VOR and
   * NDB objects.
   */
  private ILcdVOR collocatedVOR;
  private ILcdNDB collocatedNDB;

  private final TLcdDataType dataType;

  /**
   * Creates a new instance of TLcdDME.
   * Caution when using this constructor: this instance's data type will be unknown.
   * @deprecated a valid data type should always be known, use {@link #TLcdDME(TLcdDataType)} or {@link #TLcdDME(ILcdEditableNavaid)}.
   */
  @Deprecated
  public TLcdDME() {
    // UNKNOWN_TYPE is the one type that bypasses the DME assignability check in the typed
    // constructor.
    this( TLcdUnknownDataTypes.UNKNOWN_TYPE );
  }

  /**
   * Creates a new instance of TLcdDME that is located at the location of the given navaid
   * and uses the "DME" type of the given navaid's data model.
   * @param aNavaid a navaid whose data model is used for the new instance
   */
  public TLcdDME(ILcdEditableNavaid aNavaid) {
    super(aNavaid);
    // The type is looked up by the name "DME" in the navaid's data model. A model without it falls
    // back to UNKNOWN_TYPE instead of failing. Collocations are not taken from aNavaid.
    TLcdDataType dmeType = aNavaid.getDataType().getDataModel().getDeclaredType( "DME" );
    dataType = dmeType != null ? dmeType : TLcdUnknownDataTypes.UNKNOWN_TYPE;
  }

  /**
   * Creates a new instance of TLcdDME that is a clone of the given DME.
   * @param aDME the dme to clone
   */
  public TLcdDME( TLcdDME aDME ) {
    super( aDME );
    dataType = aDME.getDataType();
    setCollocatedVOR( aDME.getCollocatedVOR() );
    setCollocatedNDB( aDME.getCollocatedNDB() );
  }

  /**
   * Creates a new instance of TLcdDME with the given data type.
   * @param aDataType the data type for this instance, must be assignable to
   * {@link TLcdAISDataTypes#DME}
   */
  public TLcdDME( TLcdDataType aDataType ) {
    // UNKNOWN_TYPE is exempt. Any other type must be DME or a subtype of it, otherwise an
    // IllegalArgumentException is thrown.
    if (aDataType!=TLcdUnknownDataTypes.UNKNOWN_TYPE){
      if (!TLcdAISDataTypes.DME.isAssignableFrom( aDataType )) {
        throw new IllegalArgumentException(TLcdAISDataTypes.DME + " is not assignable from " + aDataType);
      }
    }
    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue( TLcdDataProperty aProperty ) {
    // Properties are matched by identity, so only these static instances are recognised. Anything
    // else goes to getIllegalValue.
    if (aProperty == COLLOCATED_NDB_PROPERTY) {
      return getCollocatedNDB();
    } else if (aProperty == COLLOCATED_VOR_PROPERTY) {
      return getCollocatedVOR();
    } else if (aProperty == LOCATION_PROPERTY) {
      // Every call builds a new wrapper around this DME, so two calls never return the same
      // object.
      return new DelegatingEditablePoint3D(this);
    } else {
      return TLinAISDataObject.getIllegalValue( aProperty );
    }
  }

  @Override
  public Object getValue( String aPropertyName ) {
    return TLinDataObjectHelper.getValue( this, aPropertyName );
  }

  @Override
  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if (aProperty == COLLOCATED_NDB_PROPERTY) {
      // The casts throw ClassCastException for a value of the wrong type; null passes through and
      // clears the field.
      setCollocatedNDB( (ILcdNDB) aValue );
    } else if (aProperty == COLLOCATED_VOR_PROPERTY) {
      setCollocatedVOR( (ILcdVOR)aValue );
    } else if (aProperty == LOCATION_PROPERTY) {
      setLocation( (ILcd3DEditablePoint)aValue );
    } else {
      TLinAISDataObject.setIllegalValue( aProperty );
    }
  }

  @Override
  public void setValue( String aPropertyName, Object aValue ) {
    TLinDataObjectHelper.setValue( this, aPropertyName, aValue );
  }

  @Override
  public boolean hasValue( TLcdDataProperty aProperty ) {
    // Location always yields a wrapper, so hasValue(LOCATION_PROPERTY) is always true. The
    // collocations count only when set.
    return getValue( aProperty ) != null;
  }

  @Override
  public boolean hasValue(String aPropertyName) {
    return TLinDataObjectHelper.hasValue( this, aPropertyName );
  }

  @Override
  public ILcdVOR getCollocatedVOR() {
    return collocatedVOR;
  }

  @Override
  public ILcdNDB getCollocatedNDB() {
    return collocatedNDB;
  }

  @Override
  public void setCollocatedVOR( ILcdVOR aVOR ) {
    collocatedVOR = aVOR;
  }

  @Override
  public void setCollocatedNDB( ILcdNDB aNDB ) {
    collocatedNDB = aNDB;
  }

}
