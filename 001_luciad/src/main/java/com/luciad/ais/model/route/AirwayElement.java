package com.luciad.ais.model.route;

/**
 * An element of an airway.
 */
public interface AirwayElement {
}
