package com.luciad.ais.model.navaid;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * An interface for a marker.
 */
public interface ILcdMarker extends ILcdDataObject, ILcdPoint {
}
