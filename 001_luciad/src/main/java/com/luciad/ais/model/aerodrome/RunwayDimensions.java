package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.airfield.HelipadType;
import com.luciad.ais.route.LegList;
import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.Bounded;

/**
 * This interface represents the category and the dimensions of a surface.
 */
public interface RunwayDimensions extends LegList,
                                          ILcdDataObject,
                                          com.luciad.shape.Shape,
                                          Bounded {

  /**
   * Returns the category of this surface.
   *
   * @return the category of this surface.
   */
  public HelipadType getRunwayCategory();

  /**
   * Returns the width of this surface.
   *
   * @return the width of this surface.
   */
  public double getWidth();

  /**
   * Returns the length of this surface.
   *
   * @return the length of this surface.
   */
  public double getLength();
}
