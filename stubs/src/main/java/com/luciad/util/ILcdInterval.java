// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.util;

/**
 * A closed interval of numbers.
 */
public interface ILcdInterval {

  /**
   * Returns the lower end.
   */
  double getMin();

  /**
   * Returns the upper end.
   */
  double getMax();
}
