package com.luciad.ais.model.bounds;

import com.luciad.ais.route.LegSequence;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.H;
import com.luciad.shape.K;

/**
 * The Route interface defines a data object representing a route shape.
 */
public interface Route extends LegSequence, ILcdDataObject, H, K {

  /**
   * This method returns the leg in this route with the given index.
   *
   * @param aIndex the index of the leg to be extracted.
   * @return the leg with the given index, or <code>null</code> when there is
   *         no leg in this route with the given index.
   */
  Leg findLeg(int aIndex);

}
