package com.luciad.ais.model.airspace;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ShapePart;

/**
 * This marker interface makes a difference between geometries that belong to an airspace
 * and geometries that are part of a different model (e.g., a shape attribute)
 */
public interface AirspaceGeometry extends ILcdDataObject, ShapePart {
}
