package com.luciad.ais.model.navaid;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * An interface for a localizer.
 */
public interface ILcdLocalizer extends ILcdDataObject, ILcdPoint {
}
