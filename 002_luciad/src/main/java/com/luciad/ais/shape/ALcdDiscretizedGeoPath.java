package com.luciad.ais.shape;

import com.luciad.shape.ILcdPolygon;

/**
 * A geo path that is also a polygon: its legs are discretized into the points of the polygon.
 * Subclasses compute the points, bounds and containment from the legs; this class holds the legs.
 */
public abstract class ALcdDiscretizedGeoPath extends TLcdGeoPath implements ILcdPolygon {

  /**
   * Creates a path without legs.
   */
  protected ALcdDiscretizedGeoPath() {
  }

  /**
   * Returns a copy of this path with copies of its legs.
   *
   * @return a copy of this path
   */
  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }
}
