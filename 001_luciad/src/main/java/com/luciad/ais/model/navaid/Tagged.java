package com.luciad.ais.model.navaid;

/**
 * Marker interface.
 */
public interface Tagged {

}
