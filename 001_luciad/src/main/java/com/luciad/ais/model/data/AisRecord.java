package com.luciad.ais.model.data;

import com.luciad.shape.ShapePoint;

/**
 * This interface serves as base interface for AIS data elements that are also points.
 *
 * It can be used whenever a ShapePoint is needed.
 */
public interface AisRecord extends AisDataObject, ShapePoint {
}
