package com.luciad.ais.model.navaid;

/**
 * Base interface for LocatedProvider objects.
 *
 */
public interface LocatedProvider extends Navaid, com.luciad.shape.b.x {
}
