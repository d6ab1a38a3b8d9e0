package com.luciad.ais.model.aerodrome;

import com.luciad.ais.model.airfield.HelipadType;
import com.luciad.ais.route.MutableLegList;

/**
 * This interface represents a mutable surface, which has a {@link HelipadType} category,
 * a width and a length.
 *
 * @see RunwayDimensions
 */
public interface MutableRunway extends MutableLegList, RunwayDimensions {

  /**
   * Changes the category of this surface.
   *
   * @param aCategory is the new category of this surface.
   */
  public void setRunwayCategory(HelipadType aCategory);

  /**
   * Changes the width of this surface.
   *
   * @param aWidth is the new width of this surface.
   * @see #getWidth
   */
  public void setWidth(double aWidth);

  /**
   * Changes the length of this surface.
   *
   * @param aLength is the new length of this surface.
   * @see #getLength
   */
  public void setLength(double aLength);
}
