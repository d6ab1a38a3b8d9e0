package com.luciad.ais.model.airspace;

import com.luciad.shape.CompositeShape;

/**
 * The shape is composed from associations. Index 0 is the base, and the border builder applies the
 * later ones in index order.
 */
public interface Airspace extends AirspaceGeometry, CompositeShape {
  /**
   * Returns the number of associations making part of the airspace.
   *
   * @return the number of associations
   */
  int getAssociationCount();

  /**
   * Get the indexed association.
   *
   * @param anAssociationIndex the index of the association
   * @return the association
   */
  AirspaceAssociation getAssociation(int anAssociationIndex);
}
