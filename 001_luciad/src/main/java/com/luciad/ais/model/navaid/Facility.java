package com.luciad.ais.model.navaid;

/**
 * Marker interface.
 */
interface Facility {

}
