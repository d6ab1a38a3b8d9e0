package com.luciad.ais.model.aerodrome;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ShapePoint;

/**
 * This <code>interface</code> represents the surface of a {@link RunwayDataObject RunwayDataObject}.
 */
public interface SurfaceObject extends ILcdDataObject, ShapePoint {
}
