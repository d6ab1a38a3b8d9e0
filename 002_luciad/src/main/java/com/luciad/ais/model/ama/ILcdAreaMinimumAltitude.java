package com.luciad.ais.model.ama;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPolygon;
import com.luciad.util.TLcdAltitudeUnit;

/**
 * A minimum altitude area.
 */
public interface ILcdAreaMinimumAltitude extends ILcdDataObject, ILcdPolygon {

  /**
   * Returns the minimum altitude value.
   *
   * @return the minimum altitude value
   */
  Integer getAltitude();

  /**
   * Returns the unit of the altitude.
   *
   * @return the unit of the altitude
   */
  TLcdAltitudeUnit getAltitudeUnit();

}
