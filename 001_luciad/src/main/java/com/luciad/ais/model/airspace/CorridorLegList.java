/*
 * A java.util.List view over a corridor's legs with no storage of its own. get, size, add and
 * remove call straight through to the corridor, whose insert and remove methods mark its geometry
 * for rebuilding. set is not overridden.
 */
package com.luciad.ais.model.airspace;

import java.util.AbstractList;

class CorridorLegList extends AbstractList {
  final AirspaceCorridor owner;

  CorridorLegList(AirspaceCorridor aOwner) {
    owner = aOwner;
  }

  public AirspaceLeg getLegAt(int index) {
    return owner.getLeg3(index);
  }

  @Override
  public int size() {
    return owner.getLegCount3();
  }

  public void insertLeg(int index, AirspaceLeg value) {
    owner.insertLeg(value, index);
  }

  public AirspaceLeg removeLegAt(int index) {
    // The leg is fetched before removal so it can be returned.
    AirspaceLeg leg = getLegAt(index);
    owner.removeLegAt(index);
    return leg;
  }

  @Override
  public Object remove(int index) {
    return removeLegAt(index);
  }

  @Override
  public void add(int index, Object element) {
    insertLeg(index, (AirspaceLeg) element);
  }

  @Override
  public Object get(int index) {
    return getLegAt(index);
  }
}
