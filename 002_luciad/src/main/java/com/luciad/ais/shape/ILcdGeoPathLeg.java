package com.luciad.ais.shape;

import com.luciad.shape.ILcdPoint;

/**
 * Interface for a leg of a geographical path object.  A leg has a
 * connecting (next) leg, data point, and type.  If type is equal to POINT,
 * the data is the geographic position of the leg, thus this class extends ILcdPoint.
 * Otherwise, the path between this point and the next point is determined by the
 * data array.
 * 
 * @see ILcdGeoPath
 */
public interface ILcdGeoPathLeg extends ILcdPoint {

  /**
   * Corresponds to a geographic leg.
   */
  public static final int POINT          = 1;
  /**
   * Corresponds to a circle defined by points on it.
   */
  public static final int CIRCLE_POINT   = 2;
  /**
   * Corresponds to an center, radius leg (circle).
   */
  public static final int CIRCLE_RADIUS  = 3;
  /**
   * Corresponds to a great circle (geodesic) leg.
   */
  public static final int GEODESIC_LINE  = 4;
  /**
   * Corresponds to a rhumb line leg.
   */
  public static final int RHUMB_LINE     = 5;
  /**
   * Corresponds to an arc leg by a center, radius and sector.
   */
  public static final int ARC            = 6;
  /**
   * Corresponds to an arc leg by end points and radius.
   */
  public static final int ARC_BY_EDGE    = 7;
  /**
   * Corresponds to a sequence of points.
   */
  public static final int SUB_POINT_LIST = 8;

  /**
   * Returns the type of this leg.
   *
   * @return the type of this leg.
   * @see #POINT
   * @see #CIRCLE_POINT
   * @see #CIRCLE_RADIUS
   * @see #GEODESIC_LINE
   * @see #RHUMB_LINE
   * @see #ARC
   * @see #ARC_BY_EDGE
   * @see #SUB_POINT_LIST
   */
  public int    getType      ();

  /**
   * Returns the length of the data.
   *
   * @return the length of the data.
   */
  public int    getDataLength();

  /**
   * Retrieves the internal data SFCT.  Note that if there is no data, index 2
   * still needs to be filled (with zeroes) because all data array methods
   * internally treat the arrays as 3D locations, even if only 2D data is available.
   *
   * @param aData the array that receives the internal data.
   */
  public void   getDataSFCT  (double[] aData);

}
