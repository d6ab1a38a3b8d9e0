// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.view.gxy;

/**
 * Gives the painter to use for an object.
 */
public interface ILcdGXYPainterProvider {

  /**
   * Returns a painter for the given object, with the object already set on it, or null when the
   * object cannot be painted.
   */
  ILcdGXYPainter getGXYPainter(Object aObject);
}
