// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.internal.shape.ALinBounds;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;
import com.luciad.shape.shape3D.TLcdXYZBounds;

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

  @Override
  protected ILcd2DEditableBounds create2DBounds() {
    return new TLcdXYBounds();
  }

  @Override
  protected ILcd3DEditableBounds create3DBounds() {
    return new TLcdXYZBounds();
  }
}
