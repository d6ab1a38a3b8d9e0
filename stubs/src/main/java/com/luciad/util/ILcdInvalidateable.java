// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * An object that caches derived state, which {@link #invalidateObject()} discards.
 */
public interface ILcdInvalidateable {

  /**
   * Discards the cached state of this object, after its content changed.
   */
  void invalidateObject();
}
