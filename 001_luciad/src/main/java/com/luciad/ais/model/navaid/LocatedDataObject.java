package com.luciad.ais.model.navaid;

import com.luciad.datamodel.ILcdDataObject;

/**
 * A LocatedDataObject is the combination of a data object with a shape.
 *
 */
public interface LocatedDataObject extends ILcdDataObject, com.luciad.shape.D {
}
