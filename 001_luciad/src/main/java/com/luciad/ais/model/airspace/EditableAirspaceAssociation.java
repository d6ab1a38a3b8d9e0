package com.luciad.ais.model.airspace;

import com.luciad.ais.model.airspace.type.CompositionType;

public interface EditableAirspaceAssociation extends AirspaceAssociation {
  /**
   * If the border is left null, the border builder returns null for the whole airspace.
   */
  void setBorder(AirspaceGeometry aGeometry);

  void setType(CompositionType aType);

  /**
   * Sets the order number of this association.
   *
   * @param aIndex an integer representing the order in which this composition will be applied.
   */
  void setOrder(int aIndex);
}
