package com.luciad.ais.model.geoborder;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPolyline;

/**
 * A geopolitical border.
 */
public interface ILcdGeoborder extends ILcdDataObject, ILcdPolyline {
}
