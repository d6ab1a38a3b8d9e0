package com.luciad.ais.model;

/**
 * Marker interface for model classes.
 */
interface ModelMarker {
}
