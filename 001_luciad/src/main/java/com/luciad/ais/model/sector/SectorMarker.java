package com.luciad.ais.model.sector;

/**
 * A marker interface for sectors.
 */
public interface SectorMarker {

}
