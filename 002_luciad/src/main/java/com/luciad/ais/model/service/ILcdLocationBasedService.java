package com.luciad.ais.model.service;

import com.luciad.shape.ILcdPoint;

/**
 * Represents an aeronautical service data object that has a point location.
 *
 */
public interface ILcdLocationBasedService
    extends ILcdService, ILcdPoint {
}
