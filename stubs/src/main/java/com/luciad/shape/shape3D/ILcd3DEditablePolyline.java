// Stand-in for the absent platform SDK: written from its callers in this library.
package com.luciad.shape.shape3D;

import com.luciad.shape.ILcdPolyline;

/**
 * A polyline whose points can be edited in 3D.
 */
public interface ILcd3DEditablePolyline extends ILcdPolyline, ILcd3DEditablePointList {
}
