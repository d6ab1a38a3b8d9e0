package com.luciad.ais.model.airspace;

import com.luciad.shape.Shape;

/**
 * Callers get an instance per thread through BorderBuilderHolder. The implementation changes its
 * own converter settings on each call.
 */
interface AirspaceBorderBuilder {
  /**
   * Calculates the border of the airspace.
   *
   * @param aAirspace The airspace of which to calculate the border.
   * @return The airspace's border as an array of shapes, or <code>null</code> if it could not be built.
   */
  Shape[] buildBorder(Airspace aAirspace);

}
