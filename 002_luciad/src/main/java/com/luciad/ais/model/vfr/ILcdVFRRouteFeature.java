package com.luciad.ais.model.vfr;

/**
 * Interface for a VFR Route feature.
 */
public interface ILcdVFRRouteFeature {
}
