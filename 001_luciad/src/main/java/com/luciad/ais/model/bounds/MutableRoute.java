package com.luciad.ais.model.bounds;

/**
 * The MutableRoute interface defines a mutable route.
 */
public interface MutableRoute extends Route {

  /**
   * Appends a leg to this route.
   *
   * @param aLeg the leg to append to this route.
   */
  void addLeg(Leg aLeg);

}
