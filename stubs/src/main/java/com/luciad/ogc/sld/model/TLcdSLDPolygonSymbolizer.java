// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.TLcdDataType;

/**
 * A polygon symbolizer: a fill and a stroke of the geometry.
 */
public class TLcdSLDPolygonSymbolizer extends ALcdSLDSymbolizer {

  /**
   * Creates an empty object of the given data type.
   */
  public TLcdSLDPolygonSymbolizer(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the fill, or null.
   */
  public TLcdSLDFill getFill() {
    return (TLcdSLDFill) getValue("Fill");
  }

  /**
   * Returns the stroke, or null.
   */
  public TLcdSLDStroke getStroke() {
    return (TLcdSLDStroke) getValue("Stroke");
  }
}
