package com.luciad.ais.model.navaid;

import com.luciad.datamodel.ILcdDataObject;

/**
 * A Navaid record.
 */
public interface NavaidRecord extends ILcdDataObject, com.luciad.shape.h {

  /**
   * The marker facility part of the Navaid record.
   *
   * @return The marker
   */
  public DataObjectShape getMarker();

  /**
   * The location facility part of the Navaid record.
   *
   * @return The location
   */
  public LocatedObject getLocation();

  /**
   * Retrieves the segment at the specified index.
   *
   * @param aIndex the index
   *
   * @return the segment facility
   */
  public ShapedObject getSegment(int aIndex);

  /**
   * Retrieves the number of segments.
   *
   * @return the number of segments
   */
  public int getCount();

  /**
   * The DME facility.
   *
   * @return The DME
   */
  public DmeStation getDmeType();

}
