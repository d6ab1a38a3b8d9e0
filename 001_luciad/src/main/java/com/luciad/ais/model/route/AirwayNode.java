package com.luciad.ais.model.route;

/**
 * An airway point or airway intersection.
 */
public interface AirwayNode
    extends AirwayTag {
}
