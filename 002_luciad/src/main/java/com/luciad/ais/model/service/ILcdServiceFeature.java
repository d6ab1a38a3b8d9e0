package com.luciad.ais.model.service;

/**
 * Represents a data object that can be linked to an aeronautical service.
 *
 */
public interface ILcdServiceFeature {
}
