// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

/**
 * An area bounded by several polygons (an outer one and holes, or separate parts): a location is
 * inside when an odd number of the polygons contain it. As a point list it lists the points of all
 * polygons in turn.
 */
public interface ILcdComplexPolygon extends ILcdPointList {

  /**
   * Returns the number of polygons.
   *
   * @return the polygon count
   */
  int getPolygonCount();

  /**
   * Returns the polygon at the given index.
   *
   * @param aIndex the index
   * @return the polygon
   */
  ILcdPolygon getPolygon(int aIndex);
}
