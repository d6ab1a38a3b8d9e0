// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import java.awt.Graphics;

/**
 * A path in view pixels made of sub-paths, each an ordered list of integer points.
 */
public interface ILcdAWTPath {

  /**
   * Removes all sub-paths.
   */
  void reset();

  /**
   * Appends a point to the current sub-path; starts a new sub-path when the previous one was ended.
   * A point equal to the last one of the sub-path is not added again.
   */
  void lineTo(int aX, int aY);

  /**
   * Ends the current sub-path; the next point starts a new one.
   */
  void breakPolygon();

  /**
   * Ends the current polygon; the next point starts a new sub-path.
   */
  void closePolygon();

  /**
   * Returns the number of sub-paths.
   */
  int subPathCount();

  /**
   * Returns the number of points of the given sub-path.
   */
  int subPathLength(int aSubPath);

  /**
   * Returns the x coordinate of a point of a sub-path.
   */
  int getX(int aSubPath, int aIndex);

  /**
   * Returns the y coordinate of a point of a sub-path.
   */
  int getY(int aSubPath, int aIndex);

  /**
   * Draws the outline of every sub-path as a closed polygon.
   */
  void drawPolygon(Graphics aGraphics);
}
