package com.luciad.ais.model.boundary;

/**
 * Marker interface for boundary related elements.
 */
interface BoundaryMarker {}
