package com.luciad.ais.model.ama;

import com.luciad.shape.shape3D.ILcd3DEditablePolygon;
import com.luciad.util.TLcdAltitudeUnit;

/**
 * Editable interface version of {@link ILcdAreaMinimumAltitude}.
 */
public interface ILcdEditableAreaMinimumAltitude extends ILcdAreaMinimumAltitude, ILcd3DEditablePolygon {
  /**
   * Sets the minimum altitude value.
   *
   * @param aAltitude the minimum altitude value.
   */
  void setAltitude(Integer aAltitude);

  /**
   * Sets the unit of the altitude.
   *
   * @param aAltitudeUnit the unit of the altitude.
   */
  void setAltitudeUnit(TLcdAltitudeUnit aAltitudeUnit);

}
