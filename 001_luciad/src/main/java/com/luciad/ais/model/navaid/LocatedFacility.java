package com.luciad.ais.model.navaid;

/**
 * Facility that has a position.
 */
public interface LocatedFacility extends LocatedObject, com.luciad.shape.b.x {
}
