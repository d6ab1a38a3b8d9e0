package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.airfield.AirportType;
import com.luciad.shape.editable.EditablePoint3D;

/**
 * This interface represents a mutable aerodrome object. See
 * {@link AerodromeObject} for a description of the function of an aerodrome object.
 */
public interface MutableAerodrome extends AerodromeObject, EditablePoint3D {

  /**
   * Sets the type of this aerodrome to the given <code>AirportType</code>.
   *
   * @param aAerodromeType the new type of this aerodrome.
   */
  public void setAerodromeType(AirportType aAerodromeType);

  /**
   * Adds the specified aerodrome to this aerodrome's list of runways.
   *
   * @param aAerodrome is the aerodrome to be added.
   */
  public void addRunway(AerodromeObject aAerodrome);

  /**
   * Removes the specified aerodrome from the list of runways of this aerodrome.
   *
   * @param aAerodrome is the aerodrome to be removed from the list of runways.
   */
  public void removeRunway(AerodromeObject aAerodrome);

}
