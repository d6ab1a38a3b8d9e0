package com.luciad.ais.model.route;

/**
 * An airway route.
 */
public interface AirwayRoute
    extends AirwayElement {
}
