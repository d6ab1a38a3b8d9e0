// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.TLcdDataType;

/**
 * A text symbolizer: a label, with its font, fill, halo and placement. Its properties are those
 * of the SLD {@code TextSymbolizer} element: {@code Geometry}, {@code Label}, {@code Font},
 * {@code LabelPlacement}, {@code Halo} and {@code Fill}.
 */
public class TLcdSLDTextSymbolizer extends ALcdSLDSymbolizer {

  /**
   * Creates an empty text symbolizer of the given data type, which extends the SLD
   * {@code TextSymbolizerType}.
   */
  public TLcdSLDTextSymbolizer(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the label, or null.
   */
  public TLcdSLDParameterValue getLabel() {
    return (TLcdSLDParameterValue) getValue("Label");
  }

  /**
   * Returns the label placement, or null.
   */
  public TLcdSLDLabelPlacement getLabelPlacement() {
    return (TLcdSLDLabelPlacement) getValue("LabelPlacement");
  }
}
