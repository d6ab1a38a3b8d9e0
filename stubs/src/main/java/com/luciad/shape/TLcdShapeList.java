// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

/**
 * A shape list over an array of shapes.
 */
public class TLcdShapeList extends ALcdShapeList {

  private ILcdShape[] fShapes;

  /**
   * Creates a shape list holding the given shapes (the array is copied, the shapes are not).
   *
   * @param aShapes the shapes
   */
  public TLcdShapeList(ILcdShape[] aShapes) {
    fShapes = aShapes.clone();
  }

  @Override
  public int getShapeCount() {
    return fShapes.length;
  }

  @Override
  public ILcdShape getShape(int aIndex) throws IndexOutOfBoundsException {
    return fShapes[aIndex];
  }

  /**
   * Returns a copy holding clones of the shapes.
   *
   * @return the copy
   */
  @Override
  public Object clone() {
    TLcdShapeList clone = (TLcdShapeList) super.clone();
    clone.fShapes = new ILcdShape[fShapes.length];
    for (int i = 0; i < fShapes.length; i++) {
      clone.fShapes[i] = (ILcdShape) fShapes[i].clone();
    }
    return clone;
  }
}
