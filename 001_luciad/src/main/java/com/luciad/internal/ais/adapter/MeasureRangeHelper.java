/*
 * Sets lower and upper bounds on a range element from measures, storing both the measure and its
 * value converted to the standard unit.
 */
package com.luciad.internal.ais.adapter;

import com.luciad.ais.model.procedure.RangeElement;
import com.luciad.util.iso19103.TLcdISO19103Measure;
import com.luciad.util.iso19103.Measure;

/**
 * Helper class for applying a measure range to an element.
 */
public class MeasureRangeHelper {

  /**
   * A null measure, or one whose converted value is NaN, leaves the element's minimum untouched;
   * applyMaximum behaves the same for the maximum.
   */
  public static void applyMinimum(RangeElement aAirspaceElement, Measure aMinDim) {
    double min = (aMinDim != null ? aMinDim.getUnitOfMeasure().toStandardUnit(aMinDim.getValue()) : Double.NaN);
    if (!Double.isNaN(min)) {
      aAirspaceElement.setMinimum(aMinDim);
      aAirspaceElement.setMinimumValue(min);
    }
  }

  public static void applyMaximum(RangeElement aAirspaceElement, Measure aMaxDim) {
    double max = (aMaxDim != null ? aMaxDim.getUnitOfMeasure().toStandardUnit(aMaxDim.getValue()) : Double.NaN);
    if (!Double.isNaN(max)) {
      aAirspaceElement.setMaximum(aMaxDim);
      aAirspaceElement.setMaximumValue(max);
    }
  }

  /**
   * Swaps reversed bounds: min 5000 and max 3000 set the maximum to 5000 and the minimum to 3000.
   * A single non-null measure becomes both bounds; two nulls change nothing.
   */
  public static void applyRange(RangeElement aAirspaceElement, TLcdISO19103Measure aMinDim, TLcdISO19103Measure aMaxDim) {
    if (aMinDim != null && aMaxDim != null) {
      if (aMinDim.compareTo(aMaxDim) > 0) {
        applyMaximum(aAirspaceElement, aMinDim);
        applyMinimum(aAirspaceElement, aMaxDim);
      } else {
        applyMaximum(aAirspaceElement, aMaxDim);
        applyMinimum(aAirspaceElement, aMinDim);
      }
    } else if (aMinDim != null && aMaxDim == null) {
      applyMaximum(aAirspaceElement, aMinDim);
      applyMinimum(aAirspaceElement, aMinDim);
    } else if (aMinDim == null && aMaxDim != null) {
      applyMaximum(aAirspaceElement, aMaxDim);
      applyMinimum(aAirspaceElement, aMaxDim);
    }
  }

}
