// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.geodesy;

/**
 * Root finding for real functions.
 */
public final class TLinRealFunctionUtil {

  private static final double EPSILON = Math.ulp(1.0);

  private TLinRealFunctionUtil() {
  }

  /**
   * Finds a zero of a function in an interval with Brent's method (bisection, secant and inverse
   * quadratic interpolation). When the function changes sign over the interval, the result lies
   * within {@code 4 * ulp(x) + aTolerance} of a zero. When it does not, the search still runs and
   * ends at an end point or a point where the function is smallest, so callers should check the
   * function value at the result.
   *
   * @param aFunction the function
   * @param aA one end of the interval
   * @param aB the other end of the interval
   * @param aTolerance the accepted error on the argument
   * @return the approximate zero
   */
  public static double findZeroIn(ILinRealFunction aFunction, double aA, double aB, double aTolerance) {
    double a = aA;
    double b = aB;
    double fa = aFunction.eval(a);
    double fb = aFunction.eval(b);
    if (fa == 0) {
      return a;
    }
    if (fb == 0) {
      return b;
    }
    double c = a;
    double fc = fa;
    double d = b - a;
    double e = d;
    for (int iteration = 0; iteration < 200; iteration++) {
      if ((fb > 0 && fc > 0) || (fb < 0 && fc < 0)) {
        c = a;
        fc = fa;
        d = b - a;
        e = d;
      }
      if (Math.abs(fc) < Math.abs(fb)) {
        a = b;
        b = c;
        c = a;
        fa = fb;
        fb = fc;
        fc = fa;
      }
      double tolerance = 2 * EPSILON * Math.abs(b) + 0.5 * aTolerance;
      double middle = 0.5 * (c - b);
      if (Math.abs(middle) <= tolerance || fb == 0) {
        return b;
      }
      if (Math.abs(e) >= tolerance && Math.abs(fa) > Math.abs(fb)) {
        double p;
        double q;
        double s = fb / fa;
        if (a == c) {
          // Secant step.
          p = 2 * middle * s;
          q = 1 - s;
        } else {
          // Inverse quadratic interpolation.
          double r = fb / fc;
          q = fa / fc;
          p = s * (2 * middle * q * (q - r) - (b - a) * (r - 1));
          q = (q - 1) * (r - 1) * (s - 1);
        }
        if (p > 0) {
          q = -q;
        } else {
          p = -p;
        }
        if (2 * p < Math.min(3 * middle * q - Math.abs(tolerance * q), Math.abs(e * q))) {
          e = d;
          d = p / q;
        } else {
          d = middle;
          e = d;
        }
      } else {
        d = middle;
        e = d;
      }
      a = b;
      fa = fb;
      b += Math.abs(d) > tolerance ? d : Math.copySign(tolerance, middle);
      fb = aFunction.eval(b);
    }
    return b;
  }
}
