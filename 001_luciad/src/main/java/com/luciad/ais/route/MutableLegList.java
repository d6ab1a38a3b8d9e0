/*
 * Adds appending, inserting at an index and removing by index to a leg list.
 */
package com.luciad.ais.route;

public interface MutableLegList extends LegList {
  void addLeg(Leg aLeg);

  void insertLeg(Leg aLeg, int aLegIndex);

  void removeLeg(int aLegIndex);
}
