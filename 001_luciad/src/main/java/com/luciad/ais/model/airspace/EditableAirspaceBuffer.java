package com.luciad.ais.model.airspace;

public interface EditableAirspaceBuffer extends AirspaceBuffer {
  void addLeg(AirspaceLeg aLeg);

  void removeLeg(AirspaceLeg aLeg);

  /**
   * anIndex is a position in the leg list, as in getAirspaceLeg.
   */
  void insertLeg(AirspaceLeg aLeg, int anIndex);

  void removeLegAt(int anIndex);

  /**
   * Set the buffer width.
   *
   * @param aWidth the buffer width
   */
  void setWidth(double aWidth);
}
