// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import java.util.List;

/**
 * An area bounded by an exterior ring, with holes bounded by interior rings.
 */
public interface ILcdSurface extends ILcdShape {

  /**
   * Returns the exterior ring.
   *
   * @return the exterior ring
   */
  ILcdRing getExteriorRing();

  /**
   * Returns the interior rings (the holes).
   *
   * @return the interior rings
   */
  List<ILcdRing> getInteriorRings();
}
