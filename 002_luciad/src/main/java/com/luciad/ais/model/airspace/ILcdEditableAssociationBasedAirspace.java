package com.luciad.ais.model.airspace;

/**
 * An editable association based airspace.
 */
public interface ILcdEditableAssociationBasedAirspace extends ILcdAssociationBasedAirspace {

  /**
   * Add an airspace association to this airspace.
   *
   * @param aAirspaceAssociation an airspace association which should be added to this airspace.
   */
  public void addAirspaceAssociation(ILcdAirspaceAssociation aAirspaceAssociation);

  /**
   * Remove an airspace association from this airspace.
   *
   * @param aAirspaceAssociation an airspace association which should be removed from this airspace.
   */
  public void removeAirspaceAssociation(ILcdAirspaceAssociation aAirspaceAssociation);

  /**
   * Remove an airspace association at a given index.
   *
   * @param anIndex an index.
   */
  public void removeAirspaceAssociationAt(int anIndex);
}
