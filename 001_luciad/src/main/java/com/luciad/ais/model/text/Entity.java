package com.luciad.ais.model.text;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.I;

/**
 * This is the base interface for data model entities.
 */
public interface Entity extends ILcdDataObject, I {

  /**
   * Returns the activity status.
   * @return <code>true</code> if the entity is active, otherwise <code>false</code>.
   */
  boolean isActive();
}
