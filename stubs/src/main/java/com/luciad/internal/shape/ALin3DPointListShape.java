// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.internal.shape;

import com.luciad.shape.shape3D.ILcd3DEditablePointList;

/**
 * Base of the 3D polyline and polygon classes: adds the 3D edits of the wrapped 3D point list.
 */
public abstract class ALin3DPointListShape extends ALinPointListShape {

  /**
   * Creates a shape over the given 3D point list, which it keeps and edits.
   *
   * @param aPointList the point list
   * @param aLonLat true for lon/lat/height shapes, false for XYZ shapes
   */
  protected ALin3DPointListShape(ILcd3DEditablePointList aPointList, boolean aLonLat) {
    super(aPointList, aLonLat);
  }

  private ILcd3DEditablePointList getPointList3D() {
    return (ILcd3DEditablePointList) getPointList();
  }

  /**
   * Inserts a point.
   *
   * @param aIndex the index of the new point
   * @param aX the x
   * @param aY the y
   * @param aZ the z
   */
  public void insert3DPoint(int aIndex, double aX, double aY, double aZ) {
    getPointList3D().insert3DPoint(aIndex, aX, aY, aZ);
    changed();
  }

  /**
   * Moves a point.
   *
   * @param aIndex the index of the point
   * @param aX the new x
   * @param aY the new y
   * @param aZ the new z
   */
  public void move3DPoint(int aIndex, double aX, double aY, double aZ) {
    getPointList3D().move3DPoint(aIndex, aX, aY, aZ);
    changed();
  }

  /**
   * Shifts a point.
   *
   * @param aIndex the index of the point
   * @param aDeltaX the shift along x
   * @param aDeltaY the shift along y
   * @param aDeltaZ the shift along z
   */
  public void translate3DPoint(int aIndex, double aDeltaX, double aDeltaY, double aDeltaZ) {
    getPointList3D().translate3DPoint(aIndex, aDeltaX, aDeltaY, aDeltaZ);
    changed();
  }

  /**
   * Shifts all points.
   *
   * @param aDeltaX the shift along x
   * @param aDeltaY the shift along y
   * @param aDeltaZ the shift along z
   */
  public void translate3D(double aDeltaX, double aDeltaY, double aDeltaZ) {
    getPointList3D().translate3D(aDeltaX, aDeltaY, aDeltaZ);
    changed();
  }
}
