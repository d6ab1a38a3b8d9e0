package com.luciad.ais.model.bounds;

/**
 * Marker interface for route data objects.
 */
public interface RouteMarker {

}
