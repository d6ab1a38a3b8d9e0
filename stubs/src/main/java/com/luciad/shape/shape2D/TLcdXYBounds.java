// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.internal.shape.ALinBounds;

/**
 * 2D bounds in plane x/y coordinates.
 */
public class TLcdXYBounds extends ALinBounds {

  /**
   * Creates zero-size bounds at (0, 0).
   */
  public TLcdXYBounds() {
    super(new TLcdXYPoint());
  }
}
