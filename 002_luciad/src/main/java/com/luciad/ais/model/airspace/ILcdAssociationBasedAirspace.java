package com.luciad.ais.model.airspace;

import com.luciad.shape.ILcdShapeList;

/**
 * Represents an airspace shape, expressed as a collection of airspace
 * associations, together with some meta-data in the form of features.
 */
public interface ILcdAssociationBasedAirspace extends ILcdGenericAirspace, ILcdShapeList {

  /**
   * Returns the number of airspace associations.
   *
   * @return the number of airspace associations.
   */
  public int getAirspaceAssociationCount();

  /**
   * Returns the given airspace association.
   *
   * @param anIndex an index.
   * @return the given airspace association.
   */
  public ILcdAirspaceAssociation getAirspaceAssociation(int anIndex);
}
