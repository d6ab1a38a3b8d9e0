package com.luciad.ais.model.airspace;

/**
 * An editable airspace.
 */
public interface ILcdEditableAirspace extends ILcdAirspace {

  /**
   * Add a segment at the end of this airspace.
   *
   * @param aSegment the segment which should be added to the airspace.
   */
  public void addSegment(ILcdAirspaceSegment aSegment);

  /**
   * Remove a segment from the airspace.
   *
   * @param aSegment the segment which should be removed from the airspace.
   */
  public void removeSegment(ILcdAirspaceSegment aSegment);

  /**
   * Insert a segment at a given index.
   *
   * @param aSegment a segment.
   * @param anIndex  an index.
   */
  public void insertSegmentAt(ILcdAirspaceSegment aSegment,
                              int anIndex);

  /**
   * Remove a segment at a given index.
   *
   * @param anIndex an index.
   */
  public void removeSegmentAt(int anIndex);
}
