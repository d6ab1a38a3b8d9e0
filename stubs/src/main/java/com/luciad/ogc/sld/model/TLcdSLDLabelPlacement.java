// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;

/**
 * The label placement of a text symbolizer: a point placement or a line placement.
 */
public class TLcdSLDLabelPlacement extends TLcdDataObject {

  /**
   * Creates an empty label placement of the given data type.
   */
  public TLcdSLDLabelPlacement(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the line placement (with its {@code PerpendicularOffset}), or null.
   */
  public ILcdDataObject getLinePlacement() {
    return (ILcdDataObject) getValue("LinePlacement");
  }
}
