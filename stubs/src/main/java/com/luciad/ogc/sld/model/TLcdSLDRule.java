// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.ogc.filter.model.TLcdOGCFilter;

import java.util.List;

/**
 * A rule of a feature type style: a name and title, a filter or else-filter, a scale range
 * ({@code MinScaleDenominator}, {@code MaxScaleDenominator}) and the symbolizers that apply to the
 * objects that pass.
 */
public class TLcdSLDRule extends TLcdDataObject {

  /**
   * Creates an empty rule of the given data type.
   */
  public TLcdSLDRule(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the filter, or null when the rule applies to all objects.
   */
  public TLcdOGCFilter getFilter() {
    return (TLcdOGCFilter) getValue("Filter");
  }

  /**
   * Tells whether this rule applies to the objects that no other rule of the style applies to.
   */
  public boolean isElseFilter() {
    return Boolean.TRUE.equals(getValue("ElseFilter"));
  }

  /**
   * Returns the number of symbolizers.
   */
  public int getSymbolizerCount() {
    List<?> symbolizers = (List<?>) getValue("Symbolizer");
    return symbolizers == null ? 0 : symbolizers.size();
  }

  /**
   * Returns the symbolizer at the given index.
   */
  public ALcdSLDSymbolizer getSymbolizer(int aIndex) {
    return (ALcdSLDSymbolizer) ((List<?>) getValue("Symbolizer")).get(aIndex);
  }
}
