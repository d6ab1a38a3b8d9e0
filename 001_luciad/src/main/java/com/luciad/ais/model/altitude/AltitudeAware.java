package com.luciad.ais.model.altitude;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.Shape;
import com.luciad.util.AltitudeUnit;

/**
 * Defines an interface of a class that has altitude.
 */
public interface AltitudeAware extends ILcdDataObject, Shape {

  /**
   * Returns the altitude.
   *
   * @return the altitude.
   */
  Integer getAltitude();

  /**
   * Returns the altitude unit of measure.
   *
   * @return the altitude unit of measure.
   */
  AltitudeUnit getAltitudeUnit();
}
