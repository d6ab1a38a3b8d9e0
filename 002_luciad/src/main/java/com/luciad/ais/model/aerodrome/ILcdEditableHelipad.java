package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.aerodrome.type.TLcdHelipadType;
import com.luciad.ais.shape.ILcdEditableGeoPath;

/**
 * Interface for editing a helipad.
 */
public interface ILcdEditableHelipad extends ILcdHelipad, ILcdEditableGeoPath {

  /**
   * Sets the helipad type.
   * @param aHelipadType A helipad type.
   */
  void setHelipadType(TLcdHelipadType aHelipadType);

  /**
   * Sets the width of the helipad.
   * @param aWidth A width.
   */
  void setWidth(double aWidth);

  /**
   * Sets the length of the helipad.
   * @param aLength A length.
   */
  void setLength(double aLength);
}
