package com.luciad.ais.model.polygon;

/**
 * Marker interface.
 */
public interface RefuelingMarker {
// nothing here
}
