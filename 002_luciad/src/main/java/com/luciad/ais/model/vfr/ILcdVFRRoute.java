package com.luciad.ais.model.vfr;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPolyline;

/**
 * Interface for a VFR Route.
 */
public interface ILcdVFRRoute extends ILcdDataObject, ILcdPolyline {

  /**
   * Returns true if the route is offset, false otherwise
   * @return true if the route is offset, false otherwise.
   */
  public boolean isOffset();
}
