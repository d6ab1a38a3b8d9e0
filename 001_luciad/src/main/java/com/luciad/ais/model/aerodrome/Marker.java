package com.luciad.ais.model.aerodrome;

/**
 * Marker interface.
 */
public interface Marker {
}
