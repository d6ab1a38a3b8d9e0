// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.shape.shape2D.ILcd2DEditablePolygon;

/**
 * A polygon whose points can be edited in 3D.
 */
public interface ILcd3DEditablePolygon extends ILcd2DEditablePolygon, ILcd3DEditablePointList {
}
