package com.luciad.ais.model.navaid;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * The editable glide path feature.
 */
public interface ILcdEditableGlidePath extends ILcdGlidePath, ILcd3DEditablePoint {
}
