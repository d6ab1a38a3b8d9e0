// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.internal.shape.ALin3DBounds;
import com.luciad.shape.ILcdBounds;
import com.luciad.shape.ILcdPoint;

/**
 * 3D bounds in plane x/y/z coordinates.
 */
public class TLcdXYZBounds extends ALin3DBounds {

  /**
   * Creates zero-size bounds at the origin.
   */
  public TLcdXYZBounds() {
    super(new TLcdXYZPoint());
  }

  /**
   * Creates bounds equal to the given bounds (depth 0 and z 0 for 2D bounds).
   *
   * @param aBounds the bounds to copy
   */
  public TLcdXYZBounds(ILcdBounds aBounds) {
    this();
    ILcdPoint location = aBounds.getLocation();
    move3D(location.getX(), location.getY(), location.getZ());
    setWidth(aBounds.getWidth());
    setHeight(aBounds.getHeight());
    setDepth(aBounds.getDepth());
  }
}
