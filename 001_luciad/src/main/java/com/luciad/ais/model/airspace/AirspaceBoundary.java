package com.luciad.ais.model.airspace;

import com.luciad.ais.route.LegList;
import com.luciad.shape.Curve;
import com.luciad.shape.Polygon;

/**
 * The boundary of an airspace, defined by a list of <code>AirspaceLeg</code>s.
 */
public interface AirspaceBoundary extends LegList, AirspaceGeometry, Polygon, Curve {

  /**
   * Find an airspace leg by index.
   * <p/>
   * The airspace leg index is retrieved from <code>AirspaceLeg.getLegIndex</code>.
   *
   * @param aLegIndex the index of the leg
   * @return the airspace leg with the given index
   */
  AirspaceLeg findLegByIndex(int aLegIndex);

  /**
   * Get a leg using its index (start at zero).
   *
   * @param aLegIndex the index of the leg
   * @return the leg at the given position
   */
  AirspaceLeg getAirspaceLeg(int aLegIndex);

  /**
   * Returns the number of legs.
   *
   * @return the number of legs
   */
  int getAirspaceLegCount();

}
