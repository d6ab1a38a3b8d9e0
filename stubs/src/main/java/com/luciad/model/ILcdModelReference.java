// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.model;

import com.luciad.shape.ILcdPoint;

/**
 * The reference (coordinate system) in which the coordinates of a model's objects are given.
 */
public interface ILcdModelReference {

  /**
   * Creates a new, editable point of the kind this reference uses.
   */
  ILcdPoint makeModelPoint();
}
