// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import java.util.List;

/**
 * A curve made of curves joined end to start.
 */
public interface ILcdCompositeCurve extends ILcdCurve {

  /**
   * Returns the curves, in order.
   *
   * @return the curves
   */
  List<ILcdCurve> getCurves();
}
