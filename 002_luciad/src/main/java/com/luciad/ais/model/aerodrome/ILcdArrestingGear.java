package com.luciad.ais.model.aerodrome;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * The interface representing an arresting gear.
 */
public interface ILcdArrestingGear extends ILcdDataObject, ILcdPoint {
}
