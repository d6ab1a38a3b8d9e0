package com.luciad.ais.model.route;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Describes an air route point which is editable.
 */
public interface ILcdEditableRoutePoint extends ILcdRoutePoint, ILcd3DEditablePoint {
}
