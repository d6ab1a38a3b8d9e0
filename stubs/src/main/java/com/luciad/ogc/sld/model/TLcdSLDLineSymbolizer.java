// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.TLcdDataType;

/**
 * A line symbolizer: a stroke along the geometry.
 */
public class TLcdSLDLineSymbolizer extends ALcdSLDSymbolizer {

  /**
   * Creates an empty object of the given data type.
   */
  public TLcdSLDLineSymbolizer(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the stroke, or null.
   */
  public TLcdSLDStroke getStroke() {
    return (TLcdSLDStroke) getValue("Stroke");
  }
}
