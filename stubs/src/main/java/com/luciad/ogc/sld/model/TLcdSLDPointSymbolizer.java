// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.TLcdDataType;

/**
 * A point symbolizer: a graphic at the geometry.
 */
public class TLcdSLDPointSymbolizer extends ALcdSLDSymbolizer {

  /**
   * Creates an empty object of the given data type.
   */
  public TLcdSLDPointSymbolizer(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the graphic, or null.
   */
  public TLcdSLDGraphic getGraphic() {
    return (TLcdSLDGraphic) getValue("Graphic");
  }
}
