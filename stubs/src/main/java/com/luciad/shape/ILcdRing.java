// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

/**
 * A closed curve.
 */
public interface ILcdRing extends ILcdCurve {

  /**
   * Returns how many times the segment between two points crosses (or touches) this ring.
   *
   * @param aP1 the start of the segment
   * @param aP2 the end of the segment
   * @return the number of intersections
   */
  int getLineSegmentIntersectionCount(ILcdPoint aP1, ILcdPoint aP2);
}
