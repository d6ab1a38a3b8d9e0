package com.luciad.ais.model.aerodrome;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * The interface for editing an arresting gear.
 */
public interface ILcdEditableArrestingGear extends ILcdArrestingGear, ILcd3DEditablePoint {
}
