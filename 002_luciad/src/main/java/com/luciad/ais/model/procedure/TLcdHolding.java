package com.luciad.ais.model.procedure;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;
import com.luciad.internal.datamodel.TLinDataObjectHelper;
import com.luciad.shape.ILcdPoint;

/**
 * AIS data type for holding data objects (ais:Holding). A holding is used to wait
 * for a a certain condition to be met. Usually this means circle around a given
 * fix until you get permission to land at the corresponding airport.
 */
public class TLcdHolding extends TLcdProcedure implements ILcdEditableHolding {

  /**
   * Resolved once, when the class is initialised, and matched by identity in getValue and
   * setValue.
   */
  public static final TLcdDataProperty SIGNIFICANT_POINT_PROPERTY = TLcdAISDataTypes.Holding.getDeclaredProperty( "SignificantPoint" );

  private ILcdPoint significantPoint;

  /**
   * Constructs a new <code>TLcdHolding</code>, using the data type <code>TLcdUnknownDataType.UNKNOWN_TYPE</code>.
   *
   * @deprecated Please use {@link #TLcdHolding(com.luciad.datamodel.TLcdDataType) TLcdHolding(TLcdAISDataTypes.Holding)} instead.
   */
  @Deprecated
  public TLcdHolding() {
    // The unknown type is exempt from the Holding type check in the other constructor.
    this( TLcdUnknownDataTypes.UNKNOWN_TYPE );
  }

  /**
   * Constructs a new <code>TLcdHolding</code>, using the given type.
   *
   * @param aDataType The data type of the data object.
   */
  public TLcdHolding( TLcdDataType aDataType ) {
    super( aDataType );
    // Any type other than unknown must be Holding or a subtype of it. The superclass constructor
    // has already run by the time a wrong type is rejected.
    if ( aDataType != TLcdUnknownDataTypes.UNKNOWN_TYPE &&
         !TLcdAISDataTypes.Holding.isAssignableFrom( aDataType ) ) {
      throw new IllegalArgumentException( TLcdAISDataTypes.Holding + " is not assignable from " + aDataType );
    }
  }

  public Object getValue( TLcdDataProperty aProperty ) {
    // Identity test: a property from another type that only shares the name is passed to the
    // superclass.
    if ( aProperty == SIGNIFICANT_POINT_PROPERTY ) {
      return getSignificantPoint();
    } else {
      return super.getValue( aProperty );
    }
  }

  public Object getValue( String aPropertyName ) {
    return TLinDataObjectHelper.getValue( this, aPropertyName );
  }

  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if ( aProperty == SIGNIFICANT_POINT_PROPERTY ) {
      // A value that is not an ILcdPoint throws ClassCastException. Null passes the cast and
      // clears the point.
      setSignificantPoint( ( ILcdPoint )aValue );
    } else {
      super.setValue( aProperty, aValue );
    }
  }

  public void setValue( String aPropertyName, Object aValue ) {
    TLinDataObjectHelper.setValue( this, aPropertyName, aValue );
  }

  public ILcdPoint getSignificantPoint() {
    return significantPoint;
  }

  public void setSignificantPoint( ILcdPoint aSignificantPoint ) {
    this.significantPoint = aSignificantPoint;
  }
}
