package com.luciad.ais.model.airspace;

/**
 * Marker interface for the airspace model.
 */

interface AirspaceMarker {
}
