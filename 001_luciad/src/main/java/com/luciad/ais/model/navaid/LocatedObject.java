package com.luciad.ais.model.navaid;

import com.luciad.datamodel.ILcdDataObject;

/**
 * A LocatedObject is the combination of a data object with a shape.
 *
 */
public interface LocatedObject extends ILcdDataObject, com.luciad.shape.D {
}
