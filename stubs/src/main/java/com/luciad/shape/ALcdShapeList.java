// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

import com.luciad.internal.shape.TLinShapeUtil;
import com.luciad.shape.shape3D.ILcd3DEditableBounds;

/**
 * Base class for shape lists. Subclasses provide getShapeCount and getShape; this class gives the
 * bounds (the union of the bounds of the shapes, computed on each call), containment (any shape
 * contains the location) and a focus point that is computed once by calculateFocusPoint and kept
 * until invalidateBounds is called.
 */
public abstract class ALcdShapeList implements ILcdShapeList {

  private ILcdPoint fFocusPoint;

  /**
   * Returns new bounds holding the bounds of all shapes, or null when there are no shapes with
   * bounds.
   *
   * @return the bounds, or null
   */
  @Override
  public ILcdBounds getBounds() {
    ILcd3DEditableBounds result = null;
    for (int i = 0; i < getShapeCount(); i++) {
      ILcdBounds bounds = getShape(i).getBounds();
      if (bounds == null) {
        continue;
      }
      if (result == null) {
        result = bounds.cloneAs3DEditableBounds();
      } else {
        result.setTo3DUnion(bounds);
      }
    }
    return result;
  }

  /**
   * Returns the focus point, calling calculateFocusPoint when it is not known yet.
   *
   * @return the focus point, or null for a list without bounds
   */
  @Override
  public ILcdPoint getFocusPoint() {
    if (fFocusPoint == null) {
      calculateFocusPoint();
    }
    return fFocusPoint;
  }

  /**
   * Computes the focus point: the centre of the bounds.
   */
  protected void calculateFocusPoint() {
    ILcdBounds bounds = getBounds();
    fFocusPoint = bounds == null ? null : TLinShapeUtil.centre(bounds);
  }

  /**
   * Forgets the computed focus point; subclasses call this when their shapes change.
   */
  public void invalidateBounds() {
    fFocusPoint = null;
  }

  @Override
  public boolean contains2D(double aX, double aY) {
    for (int i = 0; i < getShapeCount(); i++) {
      if (getShape(i).contains2D(aX, aY)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean contains3D(double aX, double aY, double aZ) {
    for (int i = 0; i < getShapeCount(); i++) {
      if (getShape(i).contains3D(aX, aY, aZ)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns a field-by-field copy without the computed focus point; subclasses copy their shapes.
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    try {
      ALcdShapeList clone = (ALcdShapeList) super.clone();
      clone.fFocusPoint = null;
      return clone;
    } catch (CloneNotSupportedException e) {
      throw new InternalError("Clone not supported by " + getClass().getName());
    }
  }
}
