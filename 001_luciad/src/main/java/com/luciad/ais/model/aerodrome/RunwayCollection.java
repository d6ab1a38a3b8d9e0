package com.luciad.ais.model.aerodrome;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ShapeList;

/**
 * This interface represents an ordered set of {@link RunwayDataObject RunwayDataObjects}.
 */
public interface RunwayCollection extends ILcdDataObject, ShapeList {

  /**
   * Gives a <code>RunwayDataObject</code> of this <code>RunwayCollection</code>.
   *
   * @param aIndex the index of the requested runway.
   * @return       the requested <code>RunwayDataObject</code>.
   */
  public RunwayDataObject getRunway(int aIndex);

  /**
   * Gives the number of available <code>RunwayDataObjects</code> of this <code>RunwayCollection</code>.
   *
   * @return the number of <code>RunwayDataObjects</code> of this <code>RunwayCollection</code>.
   */
  public int getRunwayCount();

  /**
   * Gives the width of the runway surfaces.
   *
   * @return the width of this <code>RunwayCollection</code>'s runway surfaces.
   */
  public double getWidth();
}
