package com.luciad.ais.model.refuelingtrack;

/**
 * Marker interface to be implemented by classes for which some or all properties can be considered "features".
 */
public interface ILcdRefuelingAirspaceFeature {
}
