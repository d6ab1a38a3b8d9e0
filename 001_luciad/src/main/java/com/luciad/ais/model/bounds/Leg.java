package com.luciad.ais.model.bounds;

/**
 * A leg that has an index.
 */
public interface Leg extends com.luciad.ais.route.Leg {

  /**
   * Returns the index of this leg.
   *
   * @return an index
   */
  int getIndex();


}
