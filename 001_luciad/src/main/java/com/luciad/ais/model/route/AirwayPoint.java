package com.luciad.ais.model.route;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.D;

/**
 * A point of an airway.
 */
public interface AirwayPoint extends ILcdDataObject, D {

}
