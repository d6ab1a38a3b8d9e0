// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;
import com.luciad.internal.ogc.sld.model.TLinSLDCssParameter;

/**
 * A fill: its {@code CssParameter}s (fill, fill-opacity).
 */
public class TLcdSLDFill extends TLcdDataObject {

  /**
   * Creates an empty object of the given data type.
   */
  public TLcdSLDFill(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the value of the {@code CssParameter} with the given name, or null.
   */
  public TLcdSLDParameterValue getCssParameter(String aName) {
    return TLinSLDCssParameter.getCssParameter(this, aName);
  }
}
