package com.luciad.ais.model.navaid;

import com.luciad.datamodel.ILcdDataObject;

/**
 * A ShapedObject is the combination of a data object with a shape.
 *
 */
public interface ShapedObject extends ILcdDataObject, com.luciad.shape.D {
}
