package com.luciad.ais.model.ortca;

import com.luciad.shape.shape3D.ILcd3DEditablePolygon;

/**
 * This interface represents an editable ORTCA object.
 */
public interface ILcdEditableOrtca extends ILcdOrtca, ILcd3DEditablePolygon {
}
