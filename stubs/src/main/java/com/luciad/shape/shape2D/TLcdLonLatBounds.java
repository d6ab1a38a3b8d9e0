// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.internal.shape.ALinBounds;

/**
 * 2D bounds in longitude/latitude degrees, treated as plane coordinates (no wrap at the
 * antimeridian).
 */
public class TLcdLonLatBounds extends ALinBounds {

  /**
   * Creates zero-size bounds at (0, 0).
   */
  public TLcdLonLatBounds() {
    super(new TLcdLonLatPoint());
  }

  /**
   * Creates zero-size bounds at the given point.
   *
   * @param aPoint the location
   */
  public TLcdLonLatBounds(ILcd2DEditablePoint aPoint) {
    this();
    move2D(aPoint);
  }
}
