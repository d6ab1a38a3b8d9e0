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
 * <p>A way point.</p>
 * <h3>Properties and their data types</h3>
 * <p>The data type of an instance of this class can be any user-defined
 * subtype of <code>TLcdAISDataTypes.WayPoint</code> or a data type that is identical to
 * <code>TLcdAISDataTypes.WayPoint</code>.</p>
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
 *         <td>TLcdWayPoint.LOCATION_PROPERTY.getName()</td>
 *         <td>position</td>
 *         <td>ILcd3DEditablePoint</td>
 *     </tr>
 * </tbody>
 * </table>
 *
 * @see ILcdWayPoint
 */
public class TLcdWayPoint extends TLcdAISPoint implements ILcdEditableWayPoint {

  /**
   * The {@link TLcdDataProperty} for the location of this way point.
   */
  public static final TLcdDataProperty LOCATION_PROPERTY =
      TLcdAISDataTypes.WayPoint.getDeclaredProperty("location");

  /**
   * Fixed at construction: the unknown type, TLcdAISDataTypes.WayPoint or a subtype, or the type
   * of the copied way point.
   */
  private final TLcdDataType dataType;

  /**
   * Instantiates a new <code>TLcdWayPoint</code> with an unknown data type.
   * @deprecated use {@link #TLcdWayPoint(TLcdDataType)} instead
   */
  @Deprecated
  public TLcdWayPoint() {
    // The unknown type is explicitly let through by the check in the data type constructor.
    this( TLcdUnknownDataTypes.UNKNOWN_TYPE );
  }

  /**
   * Instantiates a new <code>TLcdWayPoint</code> from an existing waypoint.
   * @param aWaypoint the waypoint to get the data type and the location from
   */
  public TLcdWayPoint( TLcdWayPoint aWaypoint ) {
    // Apart from what the superclass copies, the data type is the only state; it is taken over
    // without re-checking.
    super( aWaypoint );
    dataType = aWaypoint.getDataType();
  }

  /**
   * Instantiates a new <code>TLcdWayPoint</code> from a data type.
   * @param aDataType the {@link TLcdDataType data type} of this way point: the unknown data type,
   * <code>TLcdAISDataTypes.WayPoint</code> or a subtype of it
   * @throws IllegalArgumentException if the data type is not accepted
   */
  public TLcdWayPoint( TLcdDataType aDataType ) {
    // The unknown type is matched by identity and let through; any other type must be WayPoint or
    // a subtype of it.
    if ( aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE && !TLcdAISDataTypes.WayPoint.isAssignableFrom( aDataType ) )
      throw new IllegalArgumentException( TLcdAISDataTypes.WayPoint + " is not assignable from " + aDataType );
    dataType = aDataType;
  }

  @Override
  public TLcdDataType getDataType() {
    return dataType;
  }

  @Override
  public Object getValue( TLcdDataProperty aProperty ) {
    // Matched by identity against the property declared on the WayPoint type; the TACAN and VOR
    // location constants come from the Navaid type and match here only if they are the same
    // object.
    if ( aProperty == LOCATION_PROPERTY ) {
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
    if ( aProperty == LOCATION_PROPERTY ) {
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
    // Location is the only handled property, and for it this is always true.
    return getValue( aProperty ) != null;
  }

  @Override
  public boolean hasValue( String aPropertyName ) {
    return TLinDataObjectHelper.hasValue( this, aPropertyName );
  }

}
