package com.luciad.ais.model.airspace;

import com.luciad.ais.route.Leg;

/**
 * Extended leg definition to support airspace model.
 */
public interface AirspaceLeg extends Leg {

  /**
   * Returns the index of the leg.
   * The index will be used to retrieve legs using <code>findLegByIndex</code>.
   *
   * @return The index of the leg.
   */
  int getLegIndex();
}
