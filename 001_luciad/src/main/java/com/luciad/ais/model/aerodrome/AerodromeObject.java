package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.airfield.AirportType;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ShapePoint;

/**
 * This <code>interface</code> represents an aerodrome: a {@link ShapePoint} with data, an
 * {@link AirportType} and a list of related aerodromes.
 */
public interface AerodromeObject extends ILcdDataObject, ShapePoint {

  /**
   * Returns the {@link AirportType} of this aerodrome.
   *
   * @return the type of this aerodrome.
   */
  public AirportType getAerodromeType();

  /**
   * Returns the number of aerodromes in the runway list of this aerodrome.
   *
   * @return the number of runways of this aerodrome.
   */
  public int getRunwayCount();

  /**
   * Returns an aerodrome from the runway list of this aerodrome.
   *
   * @param aIndex the index of the requested runway.
   * @return       the requested aerodrome.
   */
  public AerodromeObject getRunway(int aIndex);

}
