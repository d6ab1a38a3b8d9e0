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
 * <p>A VOR point.</p>
 * <h3>Properties and their data types</h3>
 * <p>The data type of an instance of this class can be any user-defined
 * subtype of <code>TLcdAISDataTypes.VOR</code> or a data type that is identical to
 * <code>TLcdAISDataTypes.VOR</code>.</p>
 * The model descriptor for this class can relate the following properties
 * to the class members:
 * <table border="1" summary="">
 * <thead>
 *     <tr>
 *         <td>Property name</td>
 *         <td>Member name</td>
 *         <td>Member type</td>
 *     </tr>
 * </thead>
 * <tbody>
 *     <tr>
 *         <td>TLcdVOR.COLLOCATED_DME_PROPERTY.getName()</td>
 *         <td>collocatedDME</td>
 *         <td>ILcdDME</td>
 *     </tr>
 *     <tr>
 *         <td>TLcdVOR.COLLOCATED_TACAN_PROPERTY.getName()</td>
 *         <td>collocatedTACAN</td>
 *         <td>ILcdTACAN</td>
 *     </tr>
 *     <tr>
 *         <td>TLcdVOR.LOCATION_PROPERTY.getName()</td>
 *         <td>position</td>
 *         <td>ILcd3DEditablePoint</td>
 *     </tr>
 * </tbody>
 * </table>
 *
 * @see ILcdVOR
 */
public class TLcdVOR extends TLcdAISPoint implements ILcdEditableVOR {

  /**
   * The {@link TLcdDataProperty} for the collocated DME of this VOR.
   */
  public static final TLcdDataProperty COLLOCATED_DME_PROPERTY =
      TLcdAISDataTypes.VOR.getDeclaredProperty("CollocatedDME");

  /**
   * The {@link TLcdDataProperty} for the collocated TACAN of this VOR.
   */
  public static final TLcdDataProperty COLLOCATED_TACAN_PROPERTY =
      TLcdAISDataTypes.VOR.getDeclaredProperty("CollocatedTACAN");

  /**
   * The {@link TLcdDataProperty} for the location of this VOR.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY =
      TLcdAISDataTypes.Navaid.getDeclaredProperty("location");

  private final TLcdDataType dataType;
  /**
   * Both links may be null and hold plain references; setting one does not update the linked TACAN
   * or DME.
   */
  private ILcdTACAN collocatedTACAN;
  private ILcdDME collocatedDME;

  /**
   * Instantiates a new <code>TLcdVOR</code> with an unknown data type.
   * @deprecated use {@link #TLcdVOR(TLcdDataType)} instead
   */
  @Deprecated
  public TLcdVOR() {
    this( TLcdUnknownDataTypes.UNKNOWN_TYPE );
  }

  /**
   * Instantiates a new <code>TLcdVOR</code> as a copy of the given VOR,
   * sharing its collocated DME and TACAN.
   */
  public TLcdVOR(TLcdVOR aVOR){
    // The data type is taken from the source without re-checking. DME and TACAN are shared rather
    // than cloned, so later changes to them show in both VORs.
    super(aVOR);
    dataType = aVOR.getDataType();
    this.setCollocatedDME(aVOR.getCollocatedDME());
    this.setCollocatedTACAN(aVOR.getCollocatedTACAN());
  }

  /**
   * Instantiates a new <code>TLcdVOR</code> from a data type.
   * @param aDataType the {@link TLcdDataType data type} of this VOR: the unknown data type,
   * <code>TLcdAISDataTypes.VOR</code> or a subtype of it
   * @throws IllegalArgumentException if the data type is not accepted
   */
  public TLcdVOR( TLcdDataType aDataType ) {
    // The unknown type is matched by identity and let through; any other type must be VOR or a
    // subtype of it.
    if ( aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.VOR.isAssignableFrom( aDataType ) )
      throw new IllegalArgumentException( TLcdAISDataTypes.VOR + " is not assignable from " + aDataType );
    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue( TLcdDataProperty aProperty ) {
    // Properties are matched by identity, so only these exact constants reach a member.
    if ( aProperty == COLLOCATED_DME_PROPERTY ) {
      return getCollocatedDME();
    } else if ( aProperty == COLLOCATED_TACAN_PROPERTY ) {
      return getCollocatedTACAN();
    } else if ( aProperty == LOCATION_PROPERTY ) {
      // A new wrapper on every call, never null, so hasValue always reports the location as
      // present.
      return new DelegatingEditablePoint3D( this );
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
    if ( aProperty == COLLOCATED_DME_PROPERTY ) {
      // A value of another type throws ClassCastException; null clears the link.
      setCollocatedDME( (ILcdDME) aValue );
    } else if ( aProperty == COLLOCATED_TACAN_PROPERTY ) {
      // Same rule as for the DME: wrong types throw ClassCastException and null clears.
      setCollocatedTACAN( (ILcdTACAN) aValue );
    } else if ( aProperty == LOCATION_PROPERTY ) {
      setLocation( (ILcd3DEditablePoint) aValue );
    } else {
      TLinAISDataObject.setIllegalValue( aProperty );
    }
  }

  @Override
  public void setValue( String aPropertyName, Object aValue ) {
    TLinDataObjectHelper.setValue( this, aPropertyName, aValue );
  }

  @Override
  public ILcdDME getCollocatedDME() {
    return collocatedDME;
  }

  @Override
  public ILcdTACAN getCollocatedTACAN() {
    return collocatedTACAN;
  }

  @Override
  public void setCollocatedDME( ILcdDME aDME ) {
    collocatedDME = aDME;
  }

  @Override
  public void setCollocatedTACAN( ILcdTACAN aTACAN ) {
    collocatedTACAN = aTACAN;
  }

  @Override
  public boolean hasValue( TLcdDataProperty aProperty ) {
    // Among the handled properties this is false only for an unset DME or TACAN; the location is
    // always present.
    return getValue( aProperty ) != null;
  }

  @Override
  public boolean hasValue( String aPropertyName ) {
    return TLinDataObjectHelper.hasValue( this, aPropertyName );
  }
}
