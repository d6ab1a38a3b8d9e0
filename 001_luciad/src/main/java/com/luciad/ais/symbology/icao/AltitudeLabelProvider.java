package com.luciad.ais.symbology.icao;

import com.luciad.ais.model.altitude.AltitudeAware;
import com.luciad.internal.aviation.style.paint.AltitudeField;
import com.luciad.internal.aviation.style.paint.ValueResolver;

/**
 * Resolves the altitude fields of the area minimum altitude label; expression 0 gives the value
 * and expression 1 gives its unit.
 */
class AltitudeLabelProvider implements ValueResolver {
  /** The conversion constant **/
  private static final int THOUSAND = 1000;
  final TLcdICAOAreaMinimumAltitudeLabelPainter painter;

  /**
   * Constructor used for the painter.
   */
  AltitudeLabelProvider(TLcdICAOAreaMinimumAltitudeLabelPainter pMinimumAltitudeLabelPainter) {
    this.painter = pMinimumAltitudeLabelPainter;
  }

  /**
   * Returns the altitude label for the given key and element.
   */
  public Object altitudeLabel(AltitudeField key, Object pElement) {
    // Get the label
    AltitudeAware aa = (AltitudeAware) pElement;
    switch (key) {
      case ALTITUDE_LARGE:
        // Thousands part: 12500 gives "12".
        return formatAltitude(painter.evaluateLabelExpression(aa, 0), painter.evaluateLabelExpression(aa, 1), THOUSAND);
      case ALTITUDE_SMALL:
        // Hundreds digit only: 12500 gives "5".
        return formatAltitude(painter.evaluateLabelExpression(aa, 0), painter.evaluateLabelExpression(aa, 1), 100);
      default:
        throw new IllegalArgumentException("Unexpected key " + key);
    }
  }

  /**
   * Formats the given altitude value and unit.
   */
  private String formatAltitude(Object pAltitudeValue, Object pAltitudeUnit, int pFactor) {
    
    int altitudeValue;
    if (pAltitudeValue != null &&
        pAltitudeValue instanceof Integer) {
      altitudeValue = (painter.convertAltitude(pAltitudeValue, pAltitudeUnit));
    } else {
      // A null or non-Integer value shows "UNK" in the small field and nothing in the large one.
      return pFactor == 100 ? "UNK" : "";
    }

    // Only keep the part below ten times the factor.
    if (pFactor < THOUSAND) {
      // Removes whole multiples of ten times the factor; with factor 100, 12500 becomes 500.
      while (altitudeValue >= (pFactor*10)) {
        altitudeValue = altitudeValue - pFactor * 10;
      }
    }
    return Integer.toString(altitudeValue / pFactor);
  }

  @Override
  public Object resolve(Object pKey, Object pElement) {
    return altitudeLabel((AltitudeField) pKey, pElement);
  }
}
