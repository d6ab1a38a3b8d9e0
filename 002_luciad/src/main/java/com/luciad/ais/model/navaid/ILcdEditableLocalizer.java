package com.luciad.ais.model.navaid;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * The editable localizer feature.
 */
public interface ILcdEditableLocalizer extends ILcdLocalizer, ILcd3DEditablePoint {

}
