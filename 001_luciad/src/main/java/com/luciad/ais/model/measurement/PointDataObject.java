package com.luciad.ais.model.measurement;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.H;

/**
 * A data object with a shape.
 */
public interface PointDataObject extends ILcdDataObject, H {

}
