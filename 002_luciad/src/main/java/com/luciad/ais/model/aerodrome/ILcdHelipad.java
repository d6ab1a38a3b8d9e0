package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.aerodrome.type.TLcdHelipadType;
import com.luciad.ais.shape.ILcdGeoPath;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPolygon;

/**
 * The interface representing a helipad.
 */
public interface ILcdHelipad extends ILcdGeoPath, ILcdDataObject, ILcdPolygon {

  /**
   * Returns the helipad type.
   * @return the helipad type placeholder
   */
  TLcdHelipadType getHelipadType();

  /**
   * Returns the helipad width in meters.
   * @return the helipad geographic width in meters.
   */
  double getWidth();

  /**
   * Returns the helipad length in meters.
   * @return the helipad length in meters.
   */
  double getLength();

}
