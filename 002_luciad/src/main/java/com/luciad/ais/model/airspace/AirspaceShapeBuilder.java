package com.luciad.ais.model.airspace;

import com.luciad.shape.ILcdComplexPolygon;

/**
 * Implementers of this interface are capable of building complex polygons from a given
 * ILcdAssociationBasedAirspace.
 */
interface AirspaceShapeBuilder {

  /**
    * Builds complex polygons that represent the geometry defined by the ILcdAssociationBasedAirspace aAirspace.
    * @param aAirspace The ILcdAssociationBasedAirspace to derive the complex polygons from.
    * @return the computed complex polygons.
    */
  ILcdComplexPolygon[] buildComplexPolygons( ILcdAssociationBasedAirspace aAirspace );
}
