package com.luciad.ais.model.navaid;

import com.luciad.datamodel.ILcdDataObject;

/**
 * A DataObjectShape is the combination of a data object with a shape.
 *
 */
public interface DataObjectShape extends ILcdDataObject, com.luciad.shape.D {
}
