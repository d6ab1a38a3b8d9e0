package com.luciad.ais.model.aerodrome;

import com.luciad.datamodel.ILcdDataObject;
import com.luciad.shape.ILcdPoint;

/**
 * The <code>ILcdRunwayClinePoint</code> gives you read access to the data contained within an
 * AIS Runway Centre Line Point dataobject.
 */
public interface ILcdRunwayClinePoint extends ILcdDataObject, ILcdPoint {
}
