/*
 * Presents a RouteData's legs as a java.util.List view. Size, get, add and remove go straight to
 * the route, so the list holds no legs of its own.
 */
package com.luciad.ais.model.bounds;

import java.util.AbstractList;

class LegList extends AbstractList {

  final RouteData route;

  LegList(RouteData aRoute) {
    route = aRoute;
  }

  public Leg getLeg(int aIndex) {
    return (Leg) route.getLeg(aIndex);
  }

  @Override
  public int size() {
    return route.getLegCount();
  }

  public boolean appendLeg(Leg aLeg) {
    route.addLeg(aLeg);
    return true;
  }

  public Leg removeLegAt(int aIndex) {
    Leg leg = (Leg) route.getLeg(aIndex);
    route.removeLeg(leg);
    return leg;
  }

  @Override
  public Object remove(int aIndex) {
    return removeLegAt(aIndex);
  }

  @Override
  public Object get(int aIndex) {
    return getLeg(aIndex);
  }

  @Override
  public boolean add(Object aObject) {
    // Anything that is not a Leg fails this cast with ClassCastException.
    return appendLeg((Leg) aObject);
  }

}
