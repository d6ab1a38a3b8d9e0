// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.internal.shape.ALin3DBounds;

/**
 * 3D bounds in longitude/latitude degrees and height, treated as plane coordinates (no wrap at
 * the antimeridian).
 */
public class TLcdLonLatHeightBounds extends ALin3DBounds {

  /**
   * Creates zero-size bounds at the origin.
   */
  public TLcdLonLatHeightBounds() {
    super(new TLcdLonLatHeightPoint());
  }

  /**
   * Creates zero-size bounds at the given point.
   *
   * @param aPoint the location
   */
  public TLcdLonLatHeightBounds(ILcd3DEditablePoint aPoint) {
    this();
    move3D(aPoint.getX(), aPoint.getY(), aPoint.getZ());
  }
}
