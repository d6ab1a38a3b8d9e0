/*
 * Extends an airspace with operations to add and remove its associations, either by object or by
 * index.
 */
package com.luciad.ais.model.airspace;

public interface EditableAirspace extends Airspace{
  void addAssociation(AirspaceAssociation anAssociation);

  void removeAssociation(AirspaceAssociation anAssociation);

  void removeAssociationAt(int anAssociationIndex);
}
