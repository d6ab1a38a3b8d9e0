package com.luciad.ais.model.service;

import com.luciad.shape.shape3D.ILcd3DEditablePoint;

/**
 * Represents an editable location-based aeronautical service data object.
 *
 * @see ILcdLocationBasedService for more information about location-based aeronautical service data objects.
 *
 */
public interface ILcdEditableLocationBasedService
    extends ILcdLocationBasedService, ILcd3DEditablePoint {
}
