package com.luciad.ais.model.refuelingtrack;

import com.luciad.ais.model.TLcdAISDataTypes;
import com.luciad.ais.model.airspace.TLcdAirspace;
import com.luciad.datamodel.TLcdDataProperty;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.datamodel.TLcdUnknownDataTypes;

/**
 * This is a default implementation of a refueling airspace.
 *
 *
 */
public class TLcdRefuelingAirspace extends TLcdAirspace implements ILcdEditableRefuelingAirspace {

  /**
   * getValue and setValue match this property by identity, so callers must pass this exact
   * instance.
   */
  public static final TLcdDataProperty REFUELING_TRACK_PROPERTY = TLcdAISDataTypes.RefuelingAirspace.getDeclaredProperty( "RefuelingTrack" );

  private ILcdRefuelingTrack refuelingTrack;

  /**
   * Constructs a default <code>TLcdRefuelingAirspace</code>.
   *
   * @deprecated Use {@link #TLcdRefuelingAirspace(TLcdDataType)} with {@link com.luciad.datamodel.TLcdUnknownDataTypes#UNKNOWN_TYPE} instead.
   */
  @Deprecated
  public TLcdRefuelingAirspace() {
    this( TLcdUnknownDataTypes.UNKNOWN_TYPE );
  }

  /**
   * Constructs a default <code>TLcdRefuelingAirspace</code> that is compatible with the given data type.
   *
   * @param aDataType the type of the feature.
   */
  public TLcdRefuelingAirspace( TLcdDataType aDataType ) {
    // The superclass constructor runs before the check below, so an incompatible type reaches it
    // before the exception is thrown.
    super( aDataType );
    // Make sure the passed type is compatible with this object
    if ( ! ( aDataType == TLcdUnknownDataTypes.UNKNOWN_TYPE ||
             TLcdAISDataTypes.RefuelingAirspace.isAssignableFrom( aDataType ) ) ) {
      // Only UNKNOWN_TYPE or types assignable to RefuelingAirspace are accepted.
      throw new IllegalArgumentException( TLcdAISDataTypes.RefuelingAirspace + " is not assignable from " + aDataType );
    }
  }

  @Override
  public Object getValue( TLcdDataProperty aProperty ) {
    if ( aProperty == REFUELING_TRACK_PROPERTY ) {
      return getRefuelingTrack();
    }
    return super.getValue( aProperty );
  }

  @Override
  public void setValue( TLcdDataProperty aProperty, Object aValue ) {
    if ( aProperty == REFUELING_TRACK_PROPERTY ) {
      // A value that is not an ILcdRefuelingTrack throws ClassCastException. A null value is
      // accepted and clears the track.
      setRefuelingTrack( ( ILcdRefuelingTrack ) aValue );
    }
    else {
      super.setValue( aProperty, aValue );
    }
  }

  @Override
  public ILcdRefuelingTrack getRefuelingTrack() {
    return refuelingTrack;
  }

  @Override
  public void setRefuelingTrack( ILcdRefuelingTrack aRefuelingTrack ) {
    // Only this side of the link is set. The track's reference to its airspace is not changed
    // here.
    this.refuelingTrack = aRefuelingTrack;
  }
}
