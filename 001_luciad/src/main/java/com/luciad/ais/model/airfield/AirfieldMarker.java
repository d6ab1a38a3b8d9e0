package com.luciad.ais.model.airfield;

/**
 * Marker interface for the airfield model.
 */
interface AirfieldMarker {
}
