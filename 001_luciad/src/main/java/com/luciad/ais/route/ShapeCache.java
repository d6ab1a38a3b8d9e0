/*
 * Keeps a fixed ring of polygon wrappers and rebinds the next one to a given point list on each
 * call, so callers get a shape view without building a new polygon.
 */
package com.luciad.ais.route;

import com.luciad.shape.PolygonShape;
import com.luciad.shape.shape2D.ArrayPointList2D;
import com.luciad.shape.shape2D.EditablePointList2D;

class ShapeCache {
  private int cursor = 0;
  private CachedShape[] wrappers;
  private EditablePointList2D[] pointLists;

  public ShapeCache(int maxHistory) {
    wrappers = new CachedShape[maxHistory];
    pointLists = new EditablePointList2D[maxHistory];
    for (int i = 0; i < maxHistory; i++) {
      pointLists[i] = new ArrayPointList2D();
      wrappers[i] = new CachedShape(pointLists[i]);
    }
  }

  public PolygonShape shapeFor(EditablePointList2D aNewPoints) {

    // The cursor moves before use: with two slots, calls use slots 1, 0, 1 and so on; zero slots
    // would divide by zero.
    cursor = (cursor + 1) % wrappers.length;
    pointLists[cursor] = aNewPoints;
    wrappers[cursor].set2DEditablePointList(pointLists[cursor]);
    wrappers[cursor].invalidateBounds();

    return wrappers[cursor];
  }

}
