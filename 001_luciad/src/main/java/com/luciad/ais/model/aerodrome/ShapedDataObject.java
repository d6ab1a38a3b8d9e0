package com.luciad.ais.model.aerodrome;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ShapePoint;

/**
 * This interface represents a {@link ShapePoint} that is enriched with data.
 */
public interface ShapedDataObject extends ILcdDataObject, ShapePoint {
}
