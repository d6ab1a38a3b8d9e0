// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

/**
 * The area within a given distance (the width) of a base shape. Its contour is computed from the
 * base shape, the width and the end cap style; joins are round.
 */
public interface ILcdGeoBuffer extends ILcdShape {

  /**
   * End cap style: the ends of the base line are rounded.
   */
  int END_CAP_ROUND = 1;

  /**
   * End cap style: the buffer is cut off flat at the ends of the base line.
   */
  int END_CAP_FLAT = 2;

  /**
   * Returns the shape that is buffered.
   *
   * @return the base shape
   */
  ILcdShape getBaseShape();

  /**
   * Returns the distance from the base shape to the contour, on each side.
   *
   * @return the width
   */
  double getWidth();

  /**
   * Returns the end cap style, END_CAP_ROUND or END_CAP_FLAT.
   *
   * @return the end cap style
   */
  int getEndCapStyle();
}
