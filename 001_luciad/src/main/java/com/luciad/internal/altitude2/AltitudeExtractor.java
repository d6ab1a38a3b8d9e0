/*
 * Converts a route segment's minimum altitude to metres. It tries several property-name pairs in a
 * fixed order and uses the first pair whose value and unit properties are both declared on the
 * segment's data type and both hold a value. The value is scaled by the unit's to-metre factor.
 * When no pair matches, the result is null.
 */
package com.luciad.internal.altitude2;

import com.luciad.ais.model.route.ILcdRouteSegment;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.util.TLcdDistanceUnit;

public class AltitudeExtractor {

  private AltitudeExtractor() {

  }

  public static Double getMinimumAltitude( ILcdRouteSegment aAirwaySegment ) {
    Number value = null;
    TLcdDistanceUnit unit = null;

    // The order of the checks sets the priority: when several pairs are present, only the first
    // matching one is used.
    if ( hasValueAndUnit( aAirwaySegment, "Minimum_altitude", "Minimum_altitude_unit" ) ) {
      // Each pair is cast to the type it is expected to store (Integer here, Float for some other
      // pairs), so a value of another type throws ClassCastException.
      value = (Integer)aAirwaySegment.getValue( "Minimum_altitude" );
      unit = (TLcdDistanceUnit) aAirwaySegment.getValue( "Minimum_altitude_unit" );
    }
    else if ( hasValueAndUnit( aAirwaySegment, "Minimum_Limit", "Minimum_Limit_Unit" ) ) {
      value = (Float)aAirwaySegment.getValue( "Minimum_Limit" );
      unit = (TLcdDistanceUnit) aAirwaySegment.getValue( "Minimum_Limit_Unit" );
    }
    else if ( hasValueAndUnit( aAirwaySegment, "Minimum_Altitude_1", "Minimum_Altitude_Unit_1" ) ) {
      value = (Integer)aAirwaySegment.getValue( "Minimum_Altitude_1" );
      unit = (TLcdDistanceUnit) aAirwaySegment.getValue( "Minimum_Altitude_Unit_1" );
    }
    else if ( hasValueAndUnit( aAirwaySegment, "Lower_limit", "Lower_limit_unit" ) ) {
      value = (Integer)aAirwaySegment.getValue( "Lower_limit" );
      unit = (TLcdDistanceUnit) aAirwaySegment.getValue( "Lower_limit_unit" );
    }
    else if ( hasValueAndUnit( aAirwaySegment, "Lower_Limit", "Lower_Limit_Unit" ) ) {
      value = (Float)aAirwaySegment.getValue( "Lower_Limit" );
      unit = (TLcdDistanceUnit) aAirwaySegment.getValue( "Lower_Limit_Unit" );
    }

    if ( value != null && unit != null ) {
      // For example, a value of 3000 with a unit whose to-metre factor is 0.3048 gives 914.4.
      return value.doubleValue() * unit.getToMetreFactor();
    }
    return null;
  }

  private static boolean hasValueAndUnit( ILcdDataObject aDataObject, String aValue, String aUnit ) {
    // A property that is not declared on the data type makes the pair fail before hasValue is
    // asked about it, and a declared property without a value also gives false.
    if ( aDataObject.getDataType().getProperty( aValue ) == null || aDataObject.getDataType().getProperty( aUnit ) == null ) {
      return false;
    }
    return aDataObject.hasValue( aValue ) && aDataObject.hasValue( aUnit );
  }
}
