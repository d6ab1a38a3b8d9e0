// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.ogc.sld.model;

import com.luciad.datamodel.TLcdDataObject;
import com.luciad.datamodel.TLcdDataType;

import java.util.List;

/**
 * A graphic: marks, with an opacity, a size and a rotation.
 */
public class TLcdSLDGraphic extends TLcdDataObject {

  /**
   * Creates an empty object of the given data type.
   */
  public TLcdSLDGraphic(TLcdDataType aDataType) {
    super(aDataType);
  }

  /**
   * Returns the first mark, or null.
   */
  public TLcdSLDMark getMark() {
    List<?> marks = (List<?>) getValue("Mark");
    return marks == null || marks.isEmpty() ? null : (TLcdSLDMark) marks.get(0);
  }

  /**
   * Returns the size, or null.
   */
  public TLcdSLDParameterValue getSize() {
    return (TLcdSLDParameterValue) getValue("Size");
  }
}
