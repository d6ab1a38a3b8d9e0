package com.luciad.ais.model.polygon;

/**
 * Marker interface.
 */

public interface RefuelingAnchor {
// nothing here
}
