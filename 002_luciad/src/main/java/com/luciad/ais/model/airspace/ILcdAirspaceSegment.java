package com.luciad.ais.model.airspace;

import com.luciad.ais.shape.ILcdGeoPathLeg;

/**
 * This interface represents an airspace segment.
 * Mainly, it is an extension of an ILcdGeoPathLeg
 * and therefore contains information about a leg of a geopath.
 * This leg is extended with the segment number.
 * The segment number is an identifier that is required to be unique within an airspace.
 * Each segment of an airspace will have a different identifier number.
 */
public interface ILcdAirspaceSegment extends ILcdGeoPathLeg {

  /**
   * Return the segment number of this airspace segment.
   *
   * @return the segment number.
   */
  public int getSegmentNumber();
}
