package com.luciad.ais.model.airway.attribute;

/**
 * An attribute for airways.
 *
 */
interface AirwayAttribute {
}
