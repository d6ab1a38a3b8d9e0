// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape;

/**
 * A shape made of other shapes.
 */
public interface ILcdShapeList extends ILcdShape {

  /**
   * Returns the number of shapes.
   *
   * @return the shape count
   */
  int getShapeCount();

  /**
   * Returns the shape at the given index.
   *
   * @param aIndex the index
   * @return the shape
   * @throws IndexOutOfBoundsException for an invalid index
   */
  ILcdShape getShape(int aIndex) throws IndexOutOfBoundsException;
}
