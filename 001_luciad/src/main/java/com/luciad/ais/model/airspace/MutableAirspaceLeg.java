package com.luciad.ais.model.airspace;

/**
 * Mutable extended leg definition to support airspace model.
 */
public interface MutableAirspaceLeg extends AirspaceLeg {

  /**
   * Set index of this leg. The index is used in <code>findLegByIndex</code> to retrieve legs.
   *
   * @param aIndex index of the leg
   */
  public void setLegIndex(int aIndex);
}
