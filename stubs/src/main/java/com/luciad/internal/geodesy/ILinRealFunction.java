// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.geodesy;

/**
 * A real function of one real variable, as searched by {@link TLinRealFunctionUtil}.
 */
public interface ILinRealFunction {

  /**
   * Evaluates the function.
   *
   * @param aX the argument
   * @return the function value at {@code aX}
   */
  double eval(double aX);
}
