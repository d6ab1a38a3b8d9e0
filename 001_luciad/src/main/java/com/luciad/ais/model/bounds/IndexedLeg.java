package com.luciad.ais.model.bounds;

/**
 * A leg whose index can be set.
 */
public interface IndexedLeg extends Leg {

  /**
   * Sets the index of this leg.
   * @param aIndex an index
   */
  void setIndex(int aIndex);

}
