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
 * <p>A TACAN point.</p>
 * <h3>Properties and their data types</h3>
 * <p>The data type of an instance of this class can be any user-defined
 * subtype of <code>TLcdAISDataTypes.TACAN</code> or a data type that is identical to
 * <code>TLcdAISDataTypes.TACAN</code>.</p>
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
 *         <td>TLcdTACAN.COLLOCATED_VOR_PROPERTY.getName()</td>
 *         <td>collocatedVOR</td>
 *         <td>ILcdVOR</td>
 *     </tr>
 *     <tr>
 *         <td>TLcdTACAN.LOCATION_PROPERTY.getName()</td>
 *         <td>position</td>
 *         <td>ILcd3DEditablePoint</td>
 *     </tr>
 * </tbody>
 * </table>
 *
 * @see ILcdTACAN
 */
public class TLcdTACAN extends TLcdAISPoint implements ILcdEditableTACAN {

  /**
   * The {@link TLcdDataProperty} for the collocated VOR of this TACAN.
   */
  public static final TLcdDataProperty COLLOCATED_VOR_PROPERTY =
      TLcdAISDataTypes.TACAN.getDeclaredProperty("CollocatedVOR");

  /**
   * The {@link TLcdDataProperty} for the location of this TACAN.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY =
      TLcdAISDataTypes.Navaid.getDeclaredProperty("location");

  /**
   * Fixed at construction: the unknown type, TLcdAISDataTypes.TACAN or a subtype, or the type of
   * the copied TACAN.
   */
  private final TLcdDataType dataType;
  /**
   * May be null. Only this reference is kept; nothing here sets the VOR's own link back to this
   * TACAN.
   */
  private ILcdVOR collocatedVOR;

  /**
   * Instantiates a new <code>TLcdTACAN</code> with an unknown data type.
   * @deprecated use {@link #TLcdTACAN(TLcdDataType)} instead
   */
  @Deprecated
  public TLcdTACAN() {
    this( TLcdUnknownDataTypes.UNKNOWN_TYPE );
  }

  /**
   * Instantiates a new <code>TLcdTACAN</code> as a copy of the given TACAN,
   * with a clone of its collocated VOR.
   */
  public TLcdTACAN( TLcdTACAN aTACAN ) throws CloneNotSupportedException {
    // The data type is copied without the check in the data type constructor. The collocated VOR
    // is cloned, whereas the TLcdVOR copy constructor shares its TACAN; a failing clone propagates
    // CloneNotSupportedException.
    super( aTACAN );
    dataType = aTACAN.getDataType();
    ILcdVOR vor = aTACAN.getCollocatedVOR();
    this.setCollocatedVOR( vor == null ? null : (ILcdVOR) vor.clone() );
  }

  /**
   * Instantiates a new <code>TLcdTACAN</code> from a data type.
   * @param aDataType the {@link TLcdDataType data type} of this TACAN: the unknown data type,
   * <code>TLcdAISDataTypes.TACAN</code> or a subtype of it
   * @throws IllegalArgumentException if the data type is not accepted
   */
  public TLcdTACAN( TLcdDataType aDataType ) {
    // The unknown type is matched by identity and let through; any other type must be TACAN or a
    // subtype of it.
    if ( aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.TACAN.isAssignableFrom( aDataType ) )
      throw new IllegalArgumentException( TLcdAISDataTypes.TACAN + " is not assignable from " + aDataType );
    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue( TLcdDataProperty aProperty ) {
    // Properties are matched by identity, so only these exact constants reach a member.
    if ( aProperty == COLLOCATED_VOR_PROPERTY ) {
      return getCollocatedVOR();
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
    if ( aProperty == COLLOCATED_VOR_PROPERTY ) {
      // A value of another type throws ClassCastException; null clears the link.
      setCollocatedVOR( (ILcdVOR) aValue );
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
  public boolean hasValue( TLcdDataProperty aProperty ) {
    // For the collocated VOR this is false while it is unset; for the location it is always true.
    return getValue( aProperty ) != null;
  }

  @Override
  public boolean hasValue( String aPropertyName ) {
    return TLinDataObjectHelper.hasValue( this, aPropertyName );
  }

  @Override
  public ILcdVOR getCollocatedVOR() {
    return collocatedVOR;
  }

  @Override
  public void setCollocatedVOR( ILcdVOR aVOR ) {
    collocatedVOR = aVOR;
  }
}
