package com.luciad.ais.model.route;

/**
 * A point that can be tagged in an airway.
 */
public interface AirwayTag {

}
