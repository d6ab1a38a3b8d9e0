// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import com.luciad.internal.shape.TLinShapeUtil;
import com.luciad.shape.shape2D.ILcd2DEditablePoint;

/**
 * A closed area bounded by its points; the edge from the last to the first point is implied. As a
 * ring it runs from point 0 around back to point 0; the ring defaults work in the plane of the
 * coordinates.
 */
public interface ILcdPolygon extends ILcdPointList, ILcdRing {

  /**
   * Orientation of a polygon whose points run clockwise.
   */
  int CLOCKWISE = 0;

  /**
   * Orientation of a polygon whose points run counterclockwise.
   */
  int COUNTERCLOCKWISE = 1;

  /**
   * Orientation of a polygon without area.
   */
  int INVALID_ORIENTATION = -1;

  /**
   * Returns the orientation of the points, CLOCKWISE or COUNTERCLOCKWISE (in the x/y plane, y up).
   *
   * @return the orientation
   */
  default int getOrientation() {
    return TLinShapeUtil.orientation(this);
  }

  /**
   * Even-odd test in the plane of the coordinates; locations on the outline count as inside.
   *
   * @param aX the x
   * @param aY the y
   * @return true if the polygon contains the location
   */
  @Override
  default boolean contains2D(double aX, double aY) {
    return TLinShapeUtil.polygonContains2D(this, aX, aY);
  }

  /**
   * Tells whether the polygon contains the x and y, and z lies within the z range of the points.
   *
   * @param aX the x
   * @param aY the y
   * @param aZ the z
   * @return true if the polygon contains the location
   */
  @Override
  default boolean contains3D(double aX, double aY, double aZ) {
    ILcdBounds bounds = getBounds();
    double minZ = bounds.getLocation().getZ();
    return aZ >= minZ && aZ <= minZ + bounds.getDepth() && contains2D(aX, aY);
  }

  /**
   * Returns the first point.
   *
   * @return point 0
   */
  @Override
  default ILcdPoint getStartPoint() {
    return getPoint(0);
  }

  /**
   * Returns the end of the ring, which is its first point.
   *
   * @return point 0
   */
  @Override
  default ILcdPoint getEndPoint() {
    return getPoint(0);
  }

  /**
   * Returns the plane length of the outline between two parameters.
   *
   * @param aParameter1 the start parameter
   * @param aParameter2 the end parameter
   * @return the length
   */
  @Override
  default double getLength2D(double aParameter1, double aParameter2) {
    return Math.abs(aParameter2 - aParameter1) * TLinShapeUtil.length2D(this, true);
  }

  /**
   * Moves the point to the location at the given fraction of the outline's plane length.
   *
   * @param aParameter the parameter, from 0 to 1
   * @param aPointSFCT the point to move
   */
  @Override
  default void computePointSFCT(double aParameter, ILcd2DEditablePoint aPointSFCT) {
    TLinShapeUtil.pointAt2D(this, true, aParameter, aPointSFCT);
  }

  /**
   * Counts the edges, the closing edge included, that intersect the segment.
   *
   * @param aP1 the start of the segment
   * @param aP2 the end of the segment
   * @return the number of intersections
   */
  @Override
  default int getLineSegmentIntersectionCount(ILcdPoint aP1, ILcdPoint aP2) {
    return TLinShapeUtil.segmentIntersectionCount(this, true, aP1, aP2);
  }
}
