package com.luciad.ais.model.aerodrome;

/**
 * Marker interface.
 */
interface AerodromeMarker {
}
