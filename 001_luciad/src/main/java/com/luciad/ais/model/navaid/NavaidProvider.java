package com.luciad.ais.model.navaid;

/**
 * A Navaid record.
 */
public interface NavaidProvider extends NavaidRecord {

  /**
   * The marker facility part of the Navaid record.
   *
   * @param aMarker The marker
   */
  public void setMarker(DataObjectShape aMarker);

  /**
   * The location facility part of the Navaid record.
   *
   * @param aLocation The location
   */
  public void setLocation(LocatedObject aLocation);

  /**
   * Adds a segment facility part of the Navaid record.
   *
   * @param aSegment The segment to add
   */
  public void addSegment(ShapedObject aSegment);

  /**
   * Removes a segment facility part of the Navaid record.
   *
   * @param aSegment the segment to remove
   */
  public void removeSegment(ShapedObject aSegment);

  /**
   * Sets the DME facility of the record. The marker, location and segments are read through
   * NavaidRecord.
   */
  public void setDme(DmeStation aDme);

}
