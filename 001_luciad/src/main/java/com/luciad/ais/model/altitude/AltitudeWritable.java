package com.luciad.ais.model.altitude;

import com.luciad.shape.editable.EditableShape;
import com.luciad.util.AltitudeUnit;

/**
 * Defines an interface that can read and write altitude.
 */
public interface AltitudeWritable extends AltitudeAware, EditableShape {

  /**
   * Sets the given altitude.
   *
   * @param altitude The given altitude.
   */
  void setAltitude(Integer altitude);

  /**
   * Sets the given altitude unit of measure.
   *
   * @param altitudeUnit The given altitude unit of measure.
   */
  void setAltitudeUnit(AltitudeUnit altitudeUnit);
}
