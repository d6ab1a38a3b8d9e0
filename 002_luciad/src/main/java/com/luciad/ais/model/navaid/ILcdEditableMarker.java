package com.luciad.ais.model.navaid;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * A marker to be edited.
 * @see com.luciad.ais.model.navaid.ILcdMarker
 */
public interface ILcdEditableMarker extends ILcdMarker, ILcd3DEditablePoint {
}
