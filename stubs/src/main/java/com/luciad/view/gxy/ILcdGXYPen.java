// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.shape.ILcdPoint;
import com.luciad.shape.ILcdPointList;
import com.luciad.transformation.ILcdModelXYWorldTransformation;
import com.luciad.util.TLcdOutOfBoundsException;

/**
 * Maps model points through the model-to-world and world-to-view transformations to view pixels,
 * keeping the last position, and builds {@link ILcdAWTPath} paths from them.
 */
public interface ILcdGXYPen {

  /**
   * Moves the pen to the view location of a model point.
   *
   * @throws TLcdOutOfBoundsException when the point has no view location; the position is then
   *                                  unchanged
   */
  void moveTo(ILcdPoint aModelPoint, ILcdModelXYWorldTransformation aModelXYWorldTransformation,
              ILcdGXYViewXYWorldTransformation aGXYViewXYWorldTransformation) throws TLcdOutOfBoundsException;

  /**
   * Returns the x coordinate of the pen position, in view pixels.
   */
  int getX();

  /**
   * Returns the y coordinate of the pen position, in view pixels.
   */
  int getY();

  /**
   * Forgets the pen position.
   */
  void resetPosition();

  /**
   * Appends the view location of a model point to the current sub-path of the given path, and
   * moves the pen there. A point without view location is left out.
   */
  void appendLineTo(ILcdPoint aModelPoint, ILcdModelXYWorldTransformation aModelXYWorldTransformation,
                    ILcdGXYViewXYWorldTransformation aGXYViewXYWorldTransformation, ILcdAWTPath aAWTPath);

  /**
   * Appends the view locations of all points of a point list to the current sub-path of the given
   * path, as {@link #appendLineTo} does for each point.
   */
  void appendPointList(ILcdPointList aPointList, ILcdModelXYWorldTransformation aModelXYWorldTransformation,
                       ILcdGXYViewXYWorldTransformation aGXYViewXYWorldTransformation, ILcdAWTPath aAWTPath);
}
