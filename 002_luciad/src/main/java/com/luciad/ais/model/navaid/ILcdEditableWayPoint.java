package com.luciad.ais.model.navaid;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * The editable waypoint feature.
 */
public interface ILcdEditableWayPoint extends ILcdWayPoint, ILcd3DEditablePoint {
}
