package com.luciad.ais.model.aerodrome;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * The <code>ILcdEditableRunwayClinePoint</code> gives write access to the data contained within an
 * <code>ILcdRunwayClinePoint</code> dataobject.
 */
public interface ILcdEditableRunwayClinePoint extends ILcdRunwayClinePoint, ILcd3DEditablePoint {
}
