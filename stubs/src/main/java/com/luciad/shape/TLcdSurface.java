// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import java.util.ArrayList;
import java.util.List;

/**
 * A surface: an exterior ring with a modifiable list of interior rings (holes).
 */
public class TLcdSurface implements ILcdSurface {

  private ILcdRing fExteriorRing;
  private List<ILcdRing> fInteriorRings = new ArrayList<ILcdRing>();

  /**
   * Sets the exterior ring.
   *
   * @param aExteriorRing the exterior ring
   */
  public void setExteriorRing(ILcdRing aExteriorRing) {
    fExteriorRing = aExteriorRing;
  }

  @Override
  public ILcdRing getExteriorRing() {
    return fExteriorRing;
  }

  /**
   * Returns the live list of interior rings; rings added to it become holes.
   *
   * @return the interior rings
   */
  @Override
  public List<ILcdRing> getInteriorRings() {
    return fInteriorRings;
  }

  /**
   * Returns the bounds of the exterior ring.
   *
   * @return the bounds, or null without exterior ring
   */
  @Override
  public ILcdBounds getBounds() {
    return fExteriorRing == null ? null : fExteriorRing.getBounds();
  }

  /**
   * Returns the focus point of the exterior ring.
   *
   * @return the focus point, or null without exterior ring
   */
  @Override
  public ILcdPoint getFocusPoint() {
    return fExteriorRing == null ? null : fExteriorRing.getFocusPoint();
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    if (fExteriorRing == null || !fExteriorRing.contains2D(aX, aY)) {
      return false;
    }
    for (ILcdRing ring : fInteriorRings) {
      if (ring.contains2D(aX, aY)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    return contains2D(aX, aY) && fExteriorRing.contains3D(aX, aY, aZ);
  }

  /**
   * Returns a copy holding clones of the rings.
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    try {
      TLcdSurface clone = (TLcdSurface) super.clone();
      clone.fExteriorRing = fExteriorRing == null ? null : (ILcdRing) fExteriorRing.clone();
      clone.fInteriorRings = new ArrayList<ILcdRing>();
      for (ILcdRing ring : fInteriorRings) {
        clone.fInteriorRings.add((ILcdRing) ring.clone());
      }
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }
}
