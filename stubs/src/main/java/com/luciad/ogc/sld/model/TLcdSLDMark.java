// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;

/**
 * A mark: a well-known shape (square, circle, triangle...) with a fill and a stroke.
 */
public class TLcdSLDMark extends TLcdDataObject {

  /**
   * Creates an empty object of the given data type.
   */
  public TLcdSLDMark(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the well-known name, or null.
   */
  public String getWellKnownName() {
    return (String) getValue("WellKnownName");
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
