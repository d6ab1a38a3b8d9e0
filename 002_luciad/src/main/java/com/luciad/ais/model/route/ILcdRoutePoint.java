package com.luciad.ais.model.route;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * Describes an air route point.
 * The ILcdRoutePoint class is a subclass of an ILcdPoint.
 */
public interface ILcdRoutePoint extends ILcdDataObject, ILcdPoint {

}
