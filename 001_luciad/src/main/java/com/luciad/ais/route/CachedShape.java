/*
 * Polygon over an editable point list whose invalidateBounds is public, so ShapeCache can reset
 * its bounds after swapping the list.
 */
package com.luciad.ais.route;

import com.luciad.shape.shape2D.EditablePointList2D;
import com.luciad.shape.shape2D.Polygon2D;

class CachedShape extends Polygon2D {
  public CachedShape(EditablePointList2D pointList) {
    super(pointList);
  }

  @Override
  public void invalidateBounds() {
    super.invalidateBounds();
  }
}
