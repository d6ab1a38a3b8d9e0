package com.luciad.ais.model.airspace;

/**
 * An editable airspace corridor.
 */
public interface ILcdEditableAirspaceCorridor extends ILcdAirspaceCorridor {

  /**
   * Add a segment to this corridor.
   *
   * @param aSegment a segment which should be added to this corridor
   */
  public void addSegment(ILcdAirspaceSegment aSegment);

  /**
   * Remove a segment from this corridor.
   *
   * @param aSegment a segment which should be removed from this corridor
   */
  public void removeSegment(ILcdAirspaceSegment aSegment);

  /**
   * Insert a segment at a given index.
   *
   * @param aSegment a segment which should be added to this corridor
   * @param anIndex  an index.
   */
  public void insertSegmentAt(ILcdAirspaceSegment aSegment,
                              int anIndex);

  /**
   * Remove a segment from this corridor at a given index.
   *
   * @param anIndex an index.
   */
  public void removeSegmentAt(int anIndex);

  /**
   * Set the width of the buffer.
   *
   * @param aWidth a width.
   */
  public void setWidth(double aWidth);
}
