// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * An object with a public {@link #clone()}.
 */
public interface ILcdCloneable extends Cloneable {

  /**
   * Returns a copy of this object.
   */
  Object clone();
}
