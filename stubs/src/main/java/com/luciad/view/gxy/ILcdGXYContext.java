// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

import com.luciad.transformation.ILcdModelXYWorldTransformation;

/**
 * What a painter needs to know about the 2D view it paints in: the layer, the model-to-world and
 * world-to-view transformations, a pen that draws through them, and the view location (for
 * example the mouse position) that touch and snap tests are made against.
 */
public interface ILcdGXYContext {

  /**
   * Returns the layer whose objects are painted.
   */
  TLcdGXYLayer getGXYLayer();

  /**
   * Returns the pen that maps model points to view pixels.
   */
  ILcdGXYPen getGXYPen();

  /**
   * Returns the transformation from model coordinates to world coordinates.
   */
  ILcdModelXYWorldTransformation getModelXYWorldTransformation();

  /**
   * Returns the transformation between world coordinates and view pixels.
   */
  ILcdGXYViewXYWorldTransformation getGXYViewXYWorldTransformation();

  /**
   * Returns the x coordinate, in view pixels, of the location touch and snap tests use.
   */
  int getX();

  /**
   * Returns the y coordinate, in view pixels, of the location touch and snap tests use.
   */
  int getY();
}
