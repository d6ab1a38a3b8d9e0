package com.luciad.ais.model.ortca;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPolygon;

/**
 * This interface represents an ORTCA object.
 */
public interface ILcdOrtca extends ILcdDataObject, ILcdPolygon {
}
