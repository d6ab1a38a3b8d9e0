package com.luciad.ais.model.vfr;

/**
 * Interface for a VFR Route Point feature.
 */
public interface ILcdVFRRoutePointFeature {
}
