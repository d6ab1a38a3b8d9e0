/*
 * Resolves airspace label fields to display strings by reading fixed slots of the painter's labels
 * array each time resolve is called. Slot 0 holds the type, 1 the name and 2 the controlling
 * agency, while slots 3 to 5 and 6 to 8 hold the altitude, type and reference of the lower and
 * upper limits, which formatLimit joins into one string.
 */
package com.luciad.ais.symbology.icao;

import com.luciad.internal.aviation.style.paint.LabelField;
import com.luciad.internal.aviation.style.paint.ValueResolver;

/**
 * <p>Value provider implementation based on the labels given in an TLcdICAOAirspaceDetailedLabelPainter.</p>
 */
class AirspaceLabelValueProvider implements ValueResolver<LabelField> {

  TLcdICAOAirspaceDetailedLabelPainter airspacePainter;

  /**
   * Define the TLcdICAOAirspaceDetailedLabelPainter to use as a value provider.
   * @param aAirspacePainter the painter to use
   */
  public AirspaceLabelValueProvider( TLcdICAOAirspaceDetailedLabelPainter aAirspacePainter ) {
    airspacePainter = aAirspacePainter;
  }

  /**
   * Flight levels put the type first, so "FL", "100", "STD" gives "FL 100 STD"; any other type
   * follows the altitude, as in "1000 FT MSL".
   */
  private static String formatLimit( String aAltitude, String aType, String aReference ) {
    if ( "FL".equals( aType ) ) {
      return aType + " " + aAltitude + " " + aReference;
    } else {
      return aAltitude + " " + aType + " " + aReference;
    }
  }

  @Override
  public Object resolve( LabelField aField, Object aObject ) {
    String result = "";
    switch ( aField ) {
      case NAME:
        result = airspacePainter.labels[ 1 ];
        break;
      case TYPE:
        result = airspacePainter.labels[ 0 ];
        break;
      case LOWER_LIMIT_STRING:
        result = formatLimit( airspacePainter.labels[ 3 ], airspacePainter.labels[ 4 ], airspacePainter.labels[ 5 ] );
        break;
      case UPPER_LIMIT_STRING:
        result = formatLimit( airspacePainter.labels[ 6 ], airspacePainter.labels[ 7 ], airspacePainter.labels[ 8 ] );
        break;
      case CONTROLLING_AGENCY:
        result = airspacePainter.labels[ 2 ];
        break;
    }

    // A null slot yields an empty string rather than null, as does a field with no case above,
    // which keeps the initial value.
    return ( result != null ? result : "" );
  }

}
