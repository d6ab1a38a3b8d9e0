package com.luciad.ais.model.navaid;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/*
   EditableNavaid is a navigational aid whose location can be edited as a 3D point.
 */
public interface ILcdEditableNavaid extends ILcdNavaid, ILcd3DEditablePoint {
}
