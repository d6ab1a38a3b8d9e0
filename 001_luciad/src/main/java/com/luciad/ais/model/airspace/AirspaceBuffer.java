package com.luciad.ais.model.airspace;

import com.luciad.ais.route.LegList;
import com.luciad.shape.Area;
import com.luciad.shape.BufferShape;
import com.luciad.shape.MultiShape;
import com.luciad.shape.Shape;
import com.luciad.shape.ShapePart;
import com.luciad.shape.ShapePoint;

/**
 * findLegByIndex matches on AirspaceLeg.getLegIndex, while getAirspaceLeg works by position. The
 * two can return different legs for the same number.
 */
public interface AirspaceBuffer extends LegList, AirspaceGeometry, BufferShape, MultiShape, Area {

  /**
   * Find an airspace leg by index.
   * <p/>
   * The airspace leg index is retrieved from <code>AirspaceLeg.getLegIndex</code>.
   *
   * @param aLegIndex the index of the leg
   * @return the airspace leg with the given index
   */
  AirspaceLeg findLegByIndex(int aLegIndex);

  /**
   * Get a leg using its index (start at zero).
   *
   * @param aLegIndex the index of the leg
   * @return the leg at the given position
   */
  AirspaceLeg getAirspaceLeg(int aLegIndex);

  /**
   * Returns the number of legs.
   *
   * @return the number of legs
   */
  public int getAirspaceLegCount();

  /**
   * Return the buffer width.
   *
   * @return the buffer width
   */
  public double getWidth();

  /**
   * Return the index of the first point used to compute the buffer of this point list.
   *
   * @return the start index
   */
  public int getStartIndex();

  /**
   * Return the index of the last point used to compute the buffer of this point list.
   *
   * @return the end index
   */
  public int getEndIndex();

  /**
   * Returns the center of this buffer.
   *
   * @return the center
   */
  public Shape getCenter();

  /**
   * Returns the base shape used to create this buffer.
   *
   * @return the base shape
   */
  public ShapePart getBaseShape();

  /**
   * @see com.luciad.shape.MultiShape#getPointCount()
   */
  @Override
  int getPointCount();

  /**
   * @see com.luciad.shape.MultiShape#getPoint(int)
   */
  @Override
  ShapePoint getPoint(int aIndex);

}
