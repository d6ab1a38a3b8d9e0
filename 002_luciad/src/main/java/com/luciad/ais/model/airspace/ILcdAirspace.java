package com.luciad.ais.model.airspace;

import com.luciad.ais.shape.ILcdGeoPath;
import com.luciad.shape.ILcdPolygon;

/**
 * Basic class for all airspaces, holding a geopath composed of the different segments.
 */
public interface ILcdAirspace extends ILcdGenericAirspace, ILcdGeoPath, ILcdPolygon {

  /**
   * Returns the segment corresponding with the given segment number.
   *
   * @param aSegmentNumber a segment number.
   * @return the segment corresponding with the given segment number.
   */
  ILcdAirspaceSegment getSegmentBySegmentNumber(int aSegmentNumber);

  /**
   * Returns the segment at the given index.
   *
   * @param anIndex a segment index.
   * @return the segment at the given index.
   */
  ILcdAirspaceSegment getSegment(int anIndex);

  /**
   * Returns the number of segments.
   *
   * @return the number of segments.
   */
  int getSegmentCount();
}
