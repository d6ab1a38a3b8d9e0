package com.luciad.ais.model.curve;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.D;

/**
 * A data object representing a point that may be lighted.
 */
public interface LightableDataObject extends ILcdDataObject, D {

  /**
   * Returns the lighted state.
   *
   * @return The lighted state.
   */
  boolean isLighted();

}
