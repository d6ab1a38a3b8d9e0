// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

/**
 * An object that has bounds.
 */
public interface ILcdBounded {

  /**
   * Returns the bounds of this object.
   *
   * @return the bounds; may be <code>null</code> for objects that have no geometry yet
   */
  ILcdBounds getBounds();
}
