// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape2D;

import com.luciad.shape.ILcdPolygon;

/**
 * A polygon whose points can be edited in x and y.
 */
public interface ILcd2DEditablePolygon extends ILcdPolygon, ILcd2DEditablePointList {
}
