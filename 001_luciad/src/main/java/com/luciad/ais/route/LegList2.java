/*
 * Mutable leg list stored in a Vector, with position-based access and a clone that copies each
 * leg.
 */
package com.luciad.ais.route;

import java.util.Vector;

/**
 * Default mutable list of legs, backed by a vector.
 */
public class LegList2 implements MutableLegList {

  private Vector legs = new Vector();

  @Override
  public int getLegCount() {
    return legs.size();
  }

  @Override
  public Leg getLeg(int index) {
    return (Leg) legs.get(index);
  }

  @Override
  public void addLeg(Leg leg) {
    legs.add(leg);
  }

  public boolean removeLeg(Leg leg) {
    // Removes the first leg equal to the argument and reports whether one was found.
    return legs.remove(leg);
  }

  @Override
  public void insertLeg(Leg leg, int index) {
    legs.insertElementAt(leg, index);
  }

  @Override
  public void removeLegAt(int index) {
    legs.remove(index);
  }

  @Override
  protected Object clone() throws CloneNotSupportedException {
    // Clones the vector only to get one of the same type, then empties it and fills it with a
    // clone of every leg.
    LegList2 rtn = (LegList2) super.clone();
    rtn.legs = (Vector) legs.clone();
    rtn.legs.removeAllElements();
    for (int i = 0; i < getLegCount(); i++) {
      rtn.addLeg((Leg) getLeg(i).clone());
    }
    return rtn;
  }

}
