/*
 * Extends an airspace boundary with operations to add, insert and remove legs, either by object or
 * by index.
 */
package com.luciad.ais.model.airspace;

public interface EditableAirspaceBoundary extends AirspaceBoundary {
  void addLeg(AirspaceLeg aLeg);

  void removeLeg(AirspaceLeg aLeg);

  void insertLeg(AirspaceLeg aLeg, int anIndex);

  void removeLegAt(int anIndex);
}
